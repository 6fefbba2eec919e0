package com.ralvodex.production.interfaces;

/**
 * Create_Referrer_Activity asks step four for its result through this; the page validates its fields and
 * answers through the activity's data callback.
 */
public interface CreateReferrer_FourAction {
    void performActionFour();
}
