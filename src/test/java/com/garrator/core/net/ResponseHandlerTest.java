/*
 * Robolectric tests of how ResponseHandler delivers callbacks. A RecordingHandler logs each
 * callback as text, and the tests compare that list with the expected order. When the handler is
 * made on the main thread, sends only queue messages, and the callbacks run once the test idles
 * the main looper. When it is made on a thread with no looper, they run at once on the sending
 * thread.
 */
package com.garrator.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    /** Writes each callback it gets, with the thread it ran on. */
    static class RecordingHandler extends ResponseHandler {
        /**
         * Entries appear in the order the callbacks ran.
         */
        final List<String> events = new ArrayList<String>();

        @Override
        public void onStart() {
            // The thread name shows which thread onStart ran on.
            events.add("start on " + Thread.currentThread().getName());
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            events.add("progress " + bytesWritten + "/" + totalSize);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            events.add("success " + statusCode + " " + new String(responseBody));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Casts the error, so a failure that does not carry an HttpResponseException would
            // make this callback throw ClassCastException.
            events.add("failure " + statusCode + " " + new String(responseBody) + " "
                    + ((HttpResponseException) error).getStatusCode());
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    /**
     * Builds a response without a network; the entity length equals the body's byte count, so
     * "moved" later gives progress 5/5.
     */
    private static BasicHttpResponse response(int code, String body) throws IOException {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, "reason");
        response.setEntity(new StringEntity(body));
        return response;
    }

    @Test
    public void okResponseFromARealRequestReachesOnSuccessOnceTheMainLooperRuns() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Declared length 5 matches the five bytes of "hello", so progress is expected as
                // 5/5.
                exchange.sendResponseHeaders(200, 5);
                exchange.getResponseBody().write("hello".getBytes());
                exchange.close();
            }
        });
        server.start();
        RecordingHandler handler = new RecordingHandler();
        // The request runner's part, as in the README.
        CloseableHttpClient client = HttpClients.custom().setConnectionManager(
                new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
        HttpGet get = new HttpGet("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Start, response, finish is the order in which a request runner sends them.
        handler.sendStartMessage();
        CloseableHttpResponse response = client.execute(get);
        try {
            handler.sendResponseMessage(response);
        } finally {
            response.close();
            client.close();
            server.stop(0);
        }
        handler.sendFinishMessage();

        // Nothing has run yet: every callback is still queued on the main looper.
        assertTrue(handler.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // onStart ran on the test thread, which is the main looper's thread here.
        assertEquals(Arrays.asList("start on " + Thread.currentThread().getName(), "progress 5/5",
                "success 200 hello", "finish"), handler.events);
    }

    @Test
    public void redirectAndClientErrorReachOnFailureWithTheirCode() throws Exception {
        RecordingHandler handler = new RecordingHandler();
        // Both a 302 and a 404 reach onFailure, each after one progress line for its body: 5 bytes
        // for "moved", 7 for "missing".
        handler.sendResponseMessage(response(302, "moved"));
        handler.sendResponseMessage(response(404, "missing"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("progress 5/5", "failure 302 moved 302",
                "progress 7/7", "failure 404 missing 404"), handler.events);
    }

    @Test
    public void withoutALooperCallbacksRunAtOnceOnTheSendingThread() throws Exception {
        final List<String> seen = new ArrayList<String>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Made on a thread without a looper, so each send calls back directly.
                RecordingHandler handler = new RecordingHandler();
                handler.sendStartMessage();
                try {
                    handler.sendResponseMessage(response(200, "ok"));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                // Read after join, which makes the worker's writes visible to the test thread.
                seen.addAll(handler.events);
            }
        }, "worker");
        worker.start();
        worker.join();
        // No finish entry, since this worker never calls sendFinishMessage.
        assertEquals(Arrays.asList("start on worker", "progress 2/2", "success 200 ok"), seen);
    }
}
