/*
 * Builds one OkHttp request from the method, body and token, and queues it. On the reply it
 * decides between success and error and hands the result to the listener on the main thread. Every
 * failed path (a network error, a non-2xx status or an unparsable body) is logged through
 * Utils.captureErrorResponse before onError is called.
 */
package com.ralvodex.production.util;

import android.os.Handler;
import android.os.Looper;

import com.ralvodex.production.model.ErrorResponse;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The JSON request behind the base classes' executeJsonObjectRequest_Encrypt: the body goes as JSON (method 1 = POST,
 * 0 = GET) on the app's one OkHttp client with the session token; the reply JSONObject, or the failure, comes back on
 * the main thread. This part of the program holds no cipher for that traffic, so nothing is enciphered.
 */
public final class JsonRequest {
    public interface Listener {
        void onSuccess(JSONObject reply);

        void onError(ErrorResponse error);
    }

    /**
     * OkHttp runs callbacks on its own worker threads; posting through this handler lets listeners
     * touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private JsonRequest() {
    }

    public static void send(int method, final String url, String body, String token, final String screen,
                            final String tag, final Listener listener) {
        Utils.showLog(screen, tag + " -> " + url + " " + body);
        Request.Builder rb = new Request.Builder().url(url);
        // A null or empty token sends no token header.
        if (token != null && !token.isEmpty()) rb.header("token", token);
        // Only 0 means GET. Any other method value posts the body, and a null body is sent as
        // empty.
        if (method == 0) rb.get();
        else rb.post(RequestBody.create(JSON, body == null ? "" : body));
        Utility.getOkHttpClient().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.captureErrorResponse(screen, body, String.valueOf(e), tag, url);
                // Status 0 marks a call that got no HTTP reply at all.
                MAIN.post(() -> listener.onError(new ErrorResponse(0, String.valueOf(e), url)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the response closed on the worker thread, since only the
                // text and the code are needed on the main thread.
                String text = response.body() == null ? "" : response.body().string();
                int code = response.code();
                response.close();
                MAIN.post(() -> {
                    // Integer division keeps only the class of the status: 404 gives 4 and goes to
                    // onError, while 204 gives 2 and reaches parsing.
                    if (code / 100 != 2) {
                        Utils.captureErrorResponse(screen, body, text, tag, url);
                        listener.onError(new ErrorResponse(code, text, url));
                        return;
                    }
                    JSONObject reply;
                    try {
                        // A 2xx reply whose text is empty, a JSON array or not JSON fails here,
                        // and is reported as an error carrying the 2xx code.
                        reply = new JSONObject(text);
                    } catch (Exception e) {
                        Utils.captureErrorResponse(screen, body, text, tag, url);
                        listener.onError(new ErrorResponse(code, text, url));
                        return;
                    }
                    listener.onSuccess(reply);
                });
            }
        });
    }
}
