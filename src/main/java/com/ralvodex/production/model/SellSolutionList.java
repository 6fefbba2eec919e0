package com.ralvodex.production.model;

/**
 * A solution offered for a redemption reason; Action is "Sell", "Switch" or "SaveCallLog".
 */
public class SellSolutionList {
    private int Id;
    private String Solution;
    private String Action;

    public int getId() {
        return Id;
    }

    public String getSolution() {
        return Solution;
    }

    public String getAction() {
        return Action;
    }
}
