package com.ralvodex.production.interfaces;

import android.app.Activity;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Outcome of an ApiClient request, on the main thread, with the request code and Activity it was sent with.
 */
public interface ApiCallback {
    /** A 2xx reply. */
    void onResponse(Response<ResponseBody> response, int requestCode, Activity activity);

    /** A reply with another status. */
    void onError(Response<ResponseBody> response, int requestCode, Activity activity);

    /** No reply: the call failed. */
    void onFailure(Throwable t, int requestCode, Activity activity);
}
