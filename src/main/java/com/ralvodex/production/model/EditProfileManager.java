package com.ralvodex.production.model;

/**
 * Holds the client whose profile is open; the order screens read the client's codes from it.
 */
public class EditProfileManager {
    public static GetClientDetail.ClientCreationBean clientCreationBean;

    public static GetClientDetail.ClientCreationBean getClientCreationBean() {
        return clientCreationBean;
    }

    public static void setClientCreationBean(GetClientDetail.ClientCreationBean bean) {
        clientCreationBean = bean;
    }
}
