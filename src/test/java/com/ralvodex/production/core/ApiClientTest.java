/*
 * Sends a token request through ApiClient to the backend replacement and checks that each outcome
 * reaches the matching ApiCallback method. The outcomes are a 200 reply, an error status and a
 * call that never connects. A recording callback keeps the kind of callback, the request code and
 * activity passed back, the HTTP status, the body and whether it ran on the main thread.
 * requestToken blocks until one of these is recorded. The server address read from the api.server
 * property is saved when each test starts and set back afterwards, because the failure test points
 * it at a port where nothing listens.
 */
package com.ralvodex.production.core;

import android.app.Activity;
import android.os.Looper;

import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.Wait;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.retrofitClient.ApiClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** ApiClient against the backend replacement through api.server: each outcome reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The activity handed to ApiClient, which must come back unchanged in the callback.
     */
    private Activity activity;
    private String server;
    private final Recorder recorder = new Recorder();

    /**
     * Keeps only the last callback. Its body is read inside the callback because a ResponseBody
     * can be read only once; a failure records status 0 and no body.
     */
    static class Recorder implements ApiCallback {
        String kind, body;
        int code, status;
        Activity activity;
        boolean mainThread;

        private void record(String kind, int code, Activity activity, int status, ResponseBody rb) {
            this.kind = kind;
            this.code = code;
            this.activity = activity;
            this.status = status;
            // Compares loopers to record whether the callback ran on the main thread.
            this.mainThread = Looper.myLooper() == Looper.getMainLooper();
            try {
                body = rb == null ? null : rb.string();
            } catch (Exception e) {
                body = null;
            }
        }

        @Override
        public void onResponse(Response<ResponseBody> response, int code, Activity activity) {
            // A successful reply is read from body(), an error reply from errorBody().
            record("response", code, activity, response.code(), response.body());
        }

        @Override
        public void onError(Response<ResponseBody> response, int code, Activity activity) {
            record("error", code, activity, response.code(), response.errorBody());
        }

        @Override
        public void onFailure(Throwable t, int code, Activity activity) {
            record("failure", code, activity, 0, null);
        }
    }

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    @After
    public void restore() {
        Wait.answered();
        // Restored even if the test failed, so later tests reach the real backend.
        System.setProperty("api.server", server);
    }

    /**
     * Builds the token request body around the login, passes the stamp and password hash, and
     * blocks until the recorder is filled; the code is not used by the request, it only travels to
     * the callback.
     */
    private void requestToken(String login, String password, String stamp, int code) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"Email_Mob\":\"" + login + "\",\"Uid\":\"10001\",\"Soc_Id\":\"\",\"DeviceId\":\"d1\"}");
        new ApiClient().apiRequest(ApiClient.getClient().getRefreshToken(body, stamp, password), recorder, code,
                activity, "ApiClientTest", null, "token");
        Wait.until(() -> recorder.kind != null);
    }

    @Test
    public void aTwoHundredReplyComesToOnResponse() throws Exception {
        String stamp = "20261217101500";
        // The password is hashed, the stamp appended, and the result hashed again with
        // convert_sha256_2X; the same stamp goes with the request, so the two match.
        String hash = Utility.convert_sha256_2X(Utility.convert_sha256("Demo@2024") + stamp);
        requestToken("asha.mehta@partner.example", hash, stamp, 11112);
        assertEquals("response", recorder.kind);
        assertEquals(11112, recorder.code);
        assertSame(activity, recorder.activity);
        assertTrue(recorder.mainThread);
        JSONObject reply = new JSONObject(recorder.body);
        // A 200 reply carries its own status_code of 200 and a non-empty Token.
        assertEquals(200, reply.getJSONObject("response").getInt("status_code"));
        assertFalse(reply.getString("Token").isEmpty());
    }

    @Test
    public void anErrorStatusComesToOnError() {
        // An empty login gets a 400, which goes to onError with the error body.
        requestToken("", "x", "20261217101500", 7);
        assertEquals("error", recorder.kind);
        assertEquals(400, recorder.status);
        assertEquals(7, recorder.code);
        assertSame(activity, recorder.activity);
        assertTrue(recorder.mainThread);
        assertNotNull(recorder.body);
    }

    @Test
    public void aFailedCallComesToOnFailure() {
        // Port 1 on localhost has no listener, so the call fails before any reply and goes to
        // onFailure.
        System.setProperty("api.server", "http://127.0.0.1:1");
        requestToken("asha.mehta@partner.example", "x", "1", 9);
        assertEquals("failure", recorder.kind);
        assertEquals(9, recorder.code);
        assertSame(activity, recorder.activity);
        assertTrue(recorder.mainThread);
    }
}
