package com.ralvodex.production.model;

import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;

/**
 * Holds the client whose profile is open; the order screens read the client's codes from it.
 */
public class EditProfileManager {
    public static ClientCreationBean clientCreationBean;

    public static ClientCreationBean getClientCreationBean() {
        return clientCreationBean;
    }

    public static void setClientCreationBean(ClientCreationBean bean) {
        clientCreationBean = bean;
    }
}
