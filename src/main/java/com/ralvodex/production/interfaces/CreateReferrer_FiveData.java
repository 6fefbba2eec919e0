package com.ralvodex.production.interfaces;

/**
 * Step five's answer to performActionFive: whether the declaration box is ticked, the page position and the
 * ids of the documents picked so far.
 */
public interface CreateReferrer_FiveData {
    void dataFive(boolean isChecked, int position, String documents);
}
