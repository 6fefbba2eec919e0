package com.ralvodex.production.model;

/**
 * Reply to an SWP order, kept with its scheme; a status other than 200 lets the sell form restore the order.
 */
public class RecurringResponseBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
