/* Stand-in for the maker's framework: an HTTP response; the header "status" holds the status code. */
package com.braletor.framework.util.http.full;

import java.util.Map;
import java.util.Optional;

public class FullHttpResponse {

    private final Map<String, String> headers;

    private final String body;

    public FullHttpResponse(Map<String, String> headers, String body) {
        this.headers = headers;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public Optional<String> showBody() {
        return Optional.ofNullable(body).filter(b -> !b.isEmpty());
    }
}
