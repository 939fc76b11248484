/*
 * Stand-in for the maker's framework: sends a real HTTP request with the JDK's client. The queries go
 * into the URL (a form body for POST, PUT and PATCH); the response headers get "status". A host that
 * cannot be reached gives a response with no headers and an empty body.
 */
package com.braletor.framework.util.http.full;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import com.braletor.framework.core.exception.HandleException;

public class FullHttpRequest {

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private final HttpMethod method;

    private final String url;

    public FullHttpRequest(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public FullHttpResponse execute(Map<String, String> headers, Map<String, String> queries) {
        String query = queries.entrySet().stream()
                .map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
                .collect(Collectors.joining("&"));
        boolean body = method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH;
        String target = body || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(target)).timeout(Duration.ofSeconds(30));
        headers.forEach(builder::header);
        if (body) {
            builder.header("Content-Type", "application/x-www-form-urlencoded");
        }
        builder.method(method.name(), body ? HttpRequest.BodyPublishers.ofString(query) : HttpRequest.BodyPublishers.noBody());
        try {
            HttpResponse<String> response = CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            Map<String, String> responseHeaders = new LinkedHashMap<>();
            response.headers().map().forEach((key, values) -> responseHeaders.put(key, String.join(",", values)));
            responseHeaders.put("status", String.valueOf(response.statusCode()));
            return new FullHttpResponse(responseHeaders, response.body());
        } catch (IOException e) {
            // The host could not be reached: no status header and an empty body.
            return new FullHttpResponse(new LinkedHashMap<>(), "");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new HandleException(e, "请求被中断:[%s]", url);
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
