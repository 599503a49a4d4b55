/*
 * Sets two headers on each outgoing request of the REST client, then passes it on down the
 * interceptor chain.
 */
package com.qualalor.haolan.common;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import java.io.IOException;

public class HeaderInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution chain) throws IOException {
        HttpHeaders headers = request.getHeaders();
        // add appends beside any existing Accept-Charset, while set replaces any Connection value
        // with Close.
        headers.add("Accept-Charset", "UTF-8");
        headers.set("Connection", "Close");
        return chain.execute(request, body);
    }
}
