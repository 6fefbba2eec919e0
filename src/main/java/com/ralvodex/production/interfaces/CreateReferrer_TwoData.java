package com.ralvodex.production.interfaces;

import org.json.JSONObject;

/**
 * Step two's answer to performActionTwo: hasError when a field is empty, the page position and the
 * fields under the keys Create_Referrer_Activity reads.
 */
public interface CreateReferrer_TwoData {
    void dataTwo(boolean hasError, int position, JSONObject data);
}
