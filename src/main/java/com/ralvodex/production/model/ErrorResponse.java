package com.ralvodex.production.model;

/**
 * A failed request as the base classes report it to onErrorResponse: the HTTP status (0 when no reply came), the
 * reply body or failure text, and the URL.
 */
public class ErrorResponse {
    private final int statusCode;
    private final String message;
    private final String url;

    public ErrorResponse(int statusCode, String message, String url) {
        this.statusCode = statusCode;
        this.message = message;
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
