package com.ralvodex.production.model;

/**
 * Request of getBuyMoreSchemeDetailsForSTP_V1: the target scheme and client, sent as JSON.
 */
public class getBuyMoreSchemeDetailsForSTP {
    private String SchemeCode;
    private String ClientCode;
    private UserRequest UserRequest;

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public void setUserRequest(UserRequest userRequest) {
        UserRequest = userRequest;
    }
}
