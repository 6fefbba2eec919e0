package com.ralvodex.production.interfaces;

import org.json.JSONObject;

/**
 * Step one's answer to performActionOne: hasError when a field is empty, the page position and the
 * fields under the keys Create_Referrer_Activity reads.
 */
public interface CreateReferrer_OneData {
    void dataOne(boolean hasError, int position, JSONObject data);
}
