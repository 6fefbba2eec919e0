/* Stand-in for Fast Android Networking's ANError (not served here): a failed call or an error status. */
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;
    private Response response;

    public ANError(Throwable cause) {
        super(cause);
        errorDetail = "connectionError";
    }

    public ANError(Response response, String errorBody) {
        super("HTTP " + response.code());
        this.response = response;
        this.errorBody = errorBody;
        this.errorCode = response.code();
        this.errorDetail = "responseFromServerError";
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
        errorDetail = "parseError";
    }

    public String getErrorBody() {
        return errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public Response getResponse() {
        return response;
    }
}
