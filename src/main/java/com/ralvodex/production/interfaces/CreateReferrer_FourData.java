package com.ralvodex.production.interfaces;

import org.json.JSONObject;

/**
 * Step four's answer to performActionFour: hasError when a field is empty, the page position and the
 * fields under the keys Create_Referrer_Activity reads.
 */
public interface CreateReferrer_FourData {
    void dataFour(boolean hasError, int position, JSONObject data);
}
