/*
 * Callbacks a request runner invokes on a response handler to report a request's start, response,
 * failure, retry and finish, plus setters for the request's URI and headers.
 */
package com.garrator.core.net;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 请求执行方调用的响应处理接口
 */
public interface ResponseHandlerInterface {

    void sendResponseMessage(HttpResponse response) throws IOException;

    void sendStartMessage();

    void sendFinishMessage();

    void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    void sendRetryMessage();

    void setRequestURI(URI requestURI);

    void setRequestHeaders(Header[] requestHeaders);
}
