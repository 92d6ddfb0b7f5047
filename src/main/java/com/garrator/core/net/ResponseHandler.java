package com.garrator.core.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 接口请求响应
 */
public class ResponseHandler implements ResponseHandlerInterface {
    /**
     * Charset for decoding response bodies into Strings. getCharset falls back to UTF-8 if this is
     * null.
     */
    private String charset = "UTF-8";
    private Boolean useSynchronousMode = false;
    /**
     * Stays null when the object is built on a thread without a Looper. Every message is then
     * handled directly on the thread that sends it.
     */
    private Handler handler;
    // Request URI
    private URI requestURI = null;
    private Header[] requestHeaders = null;

    /**
     * 在创建者线程的 Looper 上把响应消息交给 handleMessage 处理
     */
    private static class UiHandler extends Handler {
        /**
         * Holds the response handler weakly so queued messages do not keep it alive. If it has
         * been collected, pending messages are dropped without any callback.
         */
        private final WeakReference<ResponseHandler> mResponse;

        public UiHandler(ResponseHandler r) {
            mResponse = new WeakReference<ResponseHandler>(r);
        }

        @Override
        public void handleMessage(Message msg) {
            ResponseHandler response = mResponse.get();
            if (response != null) {
                // Any throwable from a callback is caught here so the Looper thread keeps running.
                // The stack trace is printed only when DebugFlags.debug is set.
                try {
                    response.handleMessage(msg);
                } catch (Throwable e) {
                    if (DebugFlags.debug) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public ResponseHandler() {
        // Binds callbacks to the constructing thread's Looper, so they run on that thread rather
        // than on the thread doing the request.
        if (Looper.myLooper() != null) {
            handler = new UiHandler(this);
        }
    }

    /**
     * Creates a message for use in sendMessage method
     *
     * @param responseMessage specified message id
     * @param response        object to be passed to message receiver
     * @return Message instance
     */
    protected Message obtainMessage(int responseMessage, Object response) {
        Message msg;
        // A handler-obtained message has the handler as its target. The pooled fallback has no
        // target and is only ever passed straight to handleMessage.
        if (handler != null) {
            msg = this.handler.obtainMessage(responseMessage, response);
        } else {
            msg = Message.obtain();
            if (msg != null) {
                msg.what = responseMessage;
                msg.obj = response;
            }
        }
        return msg;
    }

    /**
     * Fired when the request progress, override to handle in your own code
     *
     * @param bytesWritten offset from start of file
     * @param totalSize    total size of file
     */
    public void onProgress(int bytesWritten, int totalSize) {
    }

    /**
     * Fired when the request is started, override to handle in your own code
     */
    public void onStart() {
    }

    /**
     * Fired in all cases when the request is finished, after both success and failure, override to handle in your own code
     */
    public void onFinish() {
    }

    /**
     * Fired when a request returns successfully, override to handle in your own code
     *
     * @param statusCode   the status code of the response
     * @param response     the response body, if any
     * @deprecated Use {@link #onSuccess(int, Header[], byte[])}
     */
    @Deprecated
    public void onSuccess(int statusCode, String response) {
        onSuccess(response);
    }

    /**
     * Fired when a request fails and needs to be retried, override to handle in your own code
     */
    public void onRetry() {
    }

    /**
     * Fired when a request returns successfully, override to handle in your own code
     *
     * @param statusCode   the status code of the response
     * @param response     the response body, if any
     * @deprecated Use {@link #onSuccess(int, Header[], byte[])}
     */
    @Deprecated
    public void onSuccess(int statusCode, Header[] headers, String response) {
        onSuccess(statusCode, response);
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param responseBody the response body, if any
     * @deprecated Use {@link #onFailure(int, Header[], byte[], Throwable)}
     */
    @Deprecated
    public void onFailure(int statusCode, Throwable error, String responseBody) {
        onFailure(error, responseBody);
    }

    /**
     * Fired when a request returns successfully, override to handle in your own code
     *
     * @param statusCode   the status code of the response
     * @param headers      the headers of the HTTP response
     * @param responseBody the body of the HTTP response from the server
     */
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // A null body stays null rather than becoming an empty String.
            String responseString = responseBody == null ? null : new String(responseBody, getCharset());
            onSuccess(statusCode, headers, responseString);
        } catch (UnsupportedEncodingException e) {
            onFailure(statusCode, headers, e, null);
        }
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param headers      the headers of the HTTP response
     * @param responseBody the response body, if any
     * @param error        the underlying cause of the failure
     * @deprecated Use {@link #onFailure(int, Header[], byte[], Throwable)}
     */
    @Deprecated
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody) {
        onFailure(statusCode, error, responseBody);
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param statusCode   the status code of the response
     * @param headers      the headers of the HTTP response
     * @param responseBody the body of the HTTP response from the server
     * @param error        the underlying cause of the failure
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        try {
            String responseString = responseBody == null ? null : new String(responseBody, getCharset());
            onFailure(statusCode, headers, error, responseString);
        } catch (UnsupportedEncodingException e) {
            onFailure(statusCode, headers, e, null);
        }
    }

    /**
     * Dispatches a response message to the matching callback
     *
     * @param msg message created by obtainMessage
     */
    protected void handleMessage(Message msg) {
        Object[] response;
        // Message codes are 0 success, 1 failure, 2 start, 3 finish, 4 progress and 5 retry, and
        // must match the send methods below. A null or too-short payload array is ignored without
        // a callback.
        switch (msg.what) {
            case 0:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 3) {
                    // Element 0 is unboxed, so a null status code would throw here. On the posted
                    // path UiHandler catches it; in direct dispatch it reaches the sender.
                    onSuccess((Integer) response[0], (Header[]) response[1], (byte[]) response[2]);
                }
                break;
            case 1:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 4) {
                    onFailure((Integer) response[0], (Header[]) response[1], (byte[]) response[2], (Throwable) response[3]);
                }
                break;
            case 2:
                onStart();
                break;
            case 3:
                onFinish();
                break;
            case 4:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 2) {
                    // In direct dispatch this catch keeps a throwing progress callback from
                    // aborting the read loop in getResponseData.
                    try {
                        onProgress((Integer) response[0], (Integer) response[1]);
                    } catch (Throwable t) {
                        // errors thrown by progress callbacks are ignored
                    }
                }
                break;
            case 5:
                onRetry();
                break;
            default:
                break;
        }
    }

    /**
     * Fired when a request returns successfully, override to handle in your own code
     *
     * @param responseBody the response body, if any
     * @deprecated Use {@link #onSuccess(int, Header[], byte[])}
     */
    @Deprecated
    public void onSuccess(String responseBody) {
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param error the underlying cause of the failure
     * @deprecated Use {@link #onFailure(int, Header[], byte[], Throwable)}
     */
    @Deprecated
    public void onFailure(Throwable error) {
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param error        the underlying cause of the failure
     * @param responseBody the response body, if any
     * @deprecated Use {@link #onFailure(int, Header[], byte[], Throwable)}
     */
    @Deprecated
    public void onFailure(Throwable error, String responseBody) {
        // By default, call the deprecated onFailure(Throwable) for compatibility
        onFailure(error);
    }

    /**
     * Stores the headers that were sent with the request.
     *
     * @param requestHeaders the headers that were sent with the request
     */
    @Override
    public void setRequestHeaders(Header[] requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    /**
     * Stores the URI of the originating request.
     *
     * @param requestURI the URI of the originating request
     */
    @Override
    public void setRequestURI(URI requestURI) {
        this.requestURI = requestURI;
    }

    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        // An interrupted thread means the request was cancelled, so the body is not read at all.
        if (!Thread.currentThread().isInterrupted()) {
            StatusLine status = response.getStatusLine();
            byte[] responseBody = getResponseData(response.getEntity());
            // Checked again because the read loop also stops on interruption. A partially read
            // body is then never reported.
            if (!Thread.currentThread().isInterrupted()) {
                // Any status of 300 or above, including redirects, is reported as a failure. The
                // body is still attached, and the exception carries the code and reason phrase.
                if (status.getStatusCode() >= 300) {
                    sendFailureMessage(status.getStatusCode(), response.getAllHeaders(), responseBody, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
                } else {
                    sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), responseBody);
                }
            }
        }
    }

    /**
     * Whether responses are handled directly on the calling thread instead of
     * being posted to the handler
     *
     * @return boolean detailing if response should be processed synchronously in same thread
     */
    public boolean isUseSynchronousMode() {
        return useSynchronousMode;
    }

    /**
     * Returns byte array of response HttpEntity contents
     *
     * @param entity can be null
     * @return response entity body or null
     * @throws IOException if reading entity or creating byte array failed
     */
    byte[] getResponseData(HttpEntity entity) throws IOException {
        byte[] responseBody = null;
        if (entity != null) {
            InputStream instream = entity.getContent();
            if (instream != null) {
                long contentLength = entity.getContentLength();
                // The buffer is sized and indexed by int, so a declared length above
                // Integer.MAX_VALUE is refused before anything is read.
                if (contentLength > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                }
                // An unknown length (-1) becomes 4096. That value is also sent as the progress
                // total, so progress can exceed it. For example, a 10000-byte body of unknown
                // length read in full 4096-byte chunks reports 4096/4096, 8192/4096, then
                // 10000/4096.
                if (contentLength < 0) {
                    contentLength = 4096;
                }
                try {
                    ByteArrayBuffer buffer = new ByteArrayBuffer((int) contentLength);
                    try {
                        byte[] tmp = new byte[4096];
                        // Reading ends at end of stream or on interruption. In the second case the
                        // bytes read so far are returned as the body.
                        int l, count = 0;
                        // do not send messages if request has been cancelled
                        while ((l = instream.read(tmp)) != -1 && !Thread.currentThread().isInterrupted()) {
                            count += l;
                            buffer.append(tmp, 0, l);
                            sendProgressMessage(count, (int) contentLength);
                        }
                    } finally {
                        // Closed even when a read or a progress callback throws.
                        instream.close();
                    }
                    responseBody = buffer.toByteArray();
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError while buffering is rethrown as an IOException so callers
                    // treat it like a failed read. System.gc is only a hint.
                    System.gc();
                    throw new IOException("File too large to fit into available memory");
                }
            }
        }
        return responseBody;
    }

    /**
     * Returns the charset used when converting byte array into String, UTF-8 if none is set.
     *
     * @return String charset name, never null
     */
    public String getCharset() {
        return this.charset == null ? "UTF-8" : this.charset;
    }

    // Methods wrapping sending message to Handler

    /**
     * Sends a progress message
     *
     * @param progress  bytes read so far
     * @param totalSize expected total length of the data
     */
    public final void sendProgressMessage(int progress, int totalSize) {
        // totalSize is the declared content length, or 4096 when unknown.
        sendMessage(obtainMessage(4, new Object[]{progress, totalSize}));
    }


    public final void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        sendMessage(obtainMessage(0, new Object[]{statusCode, headers, responseBody}));
    }

    /**
     * Sends the callback message when request fails
     *
     * @param responseBody response bytes (where provided)
     * @param error        the cause of failure
     */
    @Override
    public final void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        sendMessage(obtainMessage(1, new Object[]{statusCode, headers, responseBody, error}));
    }

    protected void sendMessage(Message msg) {
        // In synchronous mode or without a Looper, messages are dispatched at once on the current
        // thread, even if it has been interrupted.
        if (this.isUseSynchronousMode() || handler == null) {
            handleMessage(msg);
        } else if (!Thread.currentThread().isInterrupted()) { // do not send messages if request has been cancelled
            // Posted messages are handled later on the Looper thread, in the order they were sent.
            handler.sendMessage(msg);
        }
    }

    /**
     * Fired when the request starts
     */
    @Override
    public final void sendStartMessage() {
        sendMessage(obtainMessage(2, null));
    }

    /**
     * Fired when the request finishes
     */
    @Override
    public final void sendFinishMessage() {
        sendMessage(obtainMessage(3, null));
    }

    /**
     * Fired when the request is retried
     */
    @Override
    public final void sendRetryMessage() {
        sendMessage(obtainMessage(5, null));
    }
}
