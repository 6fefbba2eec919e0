package com.ralvodex.production.model.subBrokerDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The partner's figures on the dashboard: assets under management over all its clients' holdings and the number of
 * those clients.
 */
public class DashboardFigures {

    @Expose
    @SerializedName("TotalAUM")
    private double totalAUM;
    @Expose
    @SerializedName("ClientCount")
    private int clientCount;

    public double getTotalAUM() {
        return totalAUM;
    }

    public int getClientCount() {
        return clientCount;
    }
}
