/*
 * Gson model of the list reply. Both lists start empty, so a reply that omits either key gives an
 * empty list from the getter rather than null.
 */
package com.ralvodex.production.model.viewreportmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reply of GetSubBrokerClientList_Web: the sub-brokers and the clients.
 */
public class SubbrokerListModel {

    @Expose
    @SerializedName("SubBrokerList_Web")
    private ArrayList<SubBrokerListWeb> subBrokerList_Web = new ArrayList<>();
    @Expose
    @SerializedName("ClientList_Web")
    private ArrayList<ClientListWeb> clientList_Web = new ArrayList<>();

    /**
     * Returns the live list, so changes made by a caller show in this model.
     */
    public ArrayList<SubBrokerListWeb> getSubBrokerList_Web() {
        return subBrokerList_Web;
    }

    public ArrayList<ClientListWeb> getClientList_Web() {
        return clientList_Web;
    }
}
