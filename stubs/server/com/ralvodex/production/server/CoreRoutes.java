/*
 * Backend replacement (stand-in): the session tokens every route checks, and the token endpoint GetToken_V2; see
 * BackendServer. The demo partner and its clients come from data/partner.json.
 */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreRoutes {
    /** Live tokens and the partner code each was issued to. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static JSONObject partnerData;

    private CoreRoutes() {
    }

    static void register() {
        BackendServer.route("GetToken_V2", CoreRoutes::getToken);
    }

    /** The seed data/partner.json (partner, rm, clients with banks, folios and holdings), read once. */
    public static synchronized JSONObject data() {
        if (partnerData == null) partnerData = BackendServer.seed("partner.json");
        return partnerData;
    }

    public static JSONObject partner() throws JSONException {
        return data().getJSONObject("partner");
    }

    /** The client with that code, or null. */
    public static JSONObject client(String clientCode) throws JSONException {
        JSONArray clients = data().getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            if (clients.getJSONObject(i).getString("ClientCode").equalsIgnoreCase(String.valueOf(clientCode))) {
                return clients.getJSONObject(i);
            }
        }
        return null;
    }

    /** Issues a new token for the partner code. */
    public static String issueToken(String partnerCode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, partnerCode);
        return token;
    }

    /** True when the request's "token" header is a live token. */
    public static boolean tokenOk(BackendServer.Request request) {
        String token = request.header("token");
        return token != null && TOKENS.containsKey(token);
    }

    /** The partner code the request's token belongs to, or null. */
    public static String partnerOf(BackendServer.Request request) {
        String token = request.header("token");
        return token == null ? null : TOKENS.get(token);
    }

    /** Ends every session, as when tokens expire; the app must ask GetToken_V2 for a new one. */
    public static void expireTokens() {
        TOKENS.clear();
    }

    /** {"status_code": code, "message": message}, the status block of every reply. */
    public static JSONObject status(int code, String message) throws JSONException {
        return new JSONObject().put("status_code", code).put("message", message);
    }

    /**
     * GetToken_V2: body {Email_Mob, Uid, Soc_Id, DeviceId}, headers time_stamp and Password, where Password is
     * sha256hex(sha256hex(sha256hex(password) + time_stamp)). A match issues a new token; a mismatch answers status
     * 401 in the reply; a request without those values is refused with HTTP 400.
     */
    private static Object getToken(BackendServer.Request request) throws Exception {
        JSONObject body = request.json();
        JSONObject p = partner();
        String login = body.optString("Email_Mob");
        if (login.isEmpty() || request.header("time_stamp") == null || request.header("Password") == null) {
            return BackendServer.Reply.status(400, new JSONObject().put("Message", "Email_Mob, time_stamp and Password are required"));
        }
        boolean known = login.equalsIgnoreCase(p.getString("Email")) || login.equals(p.getString("Phone"));
        String stamp = request.header("time_stamp");
        String expected = sha256(sha256(sha256(p.getString("Password")) + stamp));
        if (!known || !expected.equalsIgnoreCase(String.valueOf(request.header("Password")))) {
            return new JSONObject().put("response", status(401, "Sign-in details do not match")).put("Token", "");
        }
        return new JSONObject().put("response", status(200, "Token issued")).put("Token", issueToken(p.getString("Code")));
    }

    static String sha256(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
