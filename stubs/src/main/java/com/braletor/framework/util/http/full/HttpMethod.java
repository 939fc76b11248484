/* Stand-in for the maker's framework: HTTP methods. */
package com.braletor.framework.util.http.full;

public enum HttpMethod {
    GET, POST, PUT, DELETE, PATCH, HEAD, OPTIONS
}
