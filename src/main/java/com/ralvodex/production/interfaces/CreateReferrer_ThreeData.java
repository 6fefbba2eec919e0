package com.ralvodex.production.interfaces;

import org.json.JSONObject;

/**
 * Step three's answer to performActionThree: hasError when a field is empty, the page position and the
 * fields under the keys Create_Referrer_Activity reads.
 */
public interface CreateReferrer_ThreeData {
    void dataThree(boolean hasError, int position, JSONObject data);
}
