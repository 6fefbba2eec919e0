package com.ralvodex.production.util.retrofitClient;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.interfaces.ApiInterface;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit on the app's one OkHttp client, and the request runner that hands each outcome to an ApiCallback.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.fundhub.example/api/";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ApiInterface apiInterface;

    public static synchronized ApiInterface getClient() {
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(Utility.getOkHttpClient())
                    .callbackExecutor(MAIN::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * Sends the call; onResponse on a 2xx reply, onError on another status, onFailure when the call fails, each on
     * the main thread with the request code and Activity given. screen, logBody and tag only go to the log.
     */
    public void apiRequest(Call<ResponseBody> call, final ApiCallback callback, final int requestCode,
                           final Activity activity, final String screen, final JSONObject logBody, final String tag) {
        Utils.showLog(screen, tag + " -> " + call.request().url() + " " + (logBody == null ? "" : logBody));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onResponse(response, requestCode, activity);
                } else {
                    Utils.captureErrorResponse(screen, String.valueOf(logBody), "HTTP " + response.code(), tag,
                            String.valueOf(c.request().url()));
                    callback.onError(response, requestCode, activity);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                Utils.captureErrorResponse(screen, String.valueOf(logBody), String.valueOf(t), tag,
                        String.valueOf(c.request().url()));
                callback.onFailure(t, requestCode, activity);
            }
        });
    }
}
