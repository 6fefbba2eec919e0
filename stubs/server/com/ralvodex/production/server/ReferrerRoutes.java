/*
 * Backend replacement (stand-in): the endpoints of the create advisor / referrer jobs; see BackendServer.
 * GetSubBrokerDropDownData answers the lists of data/referrer.json, SubBrokerCreation keeps the record under a new
 * id, UploadFile keeps each document under that id.
 */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReferrerRoutes {
    private static final JSONObject SEED = BackendServer.seed("referrer.json");
    /** The created advisors / referrers by id, each with its "Documents" by Document_ID. */
    private static final Map<String, JSONObject> SUB_BROKERS = new LinkedHashMap<>();
    private static int nextId = SEED.optInt("firstSubBrokerId", 1);

    private ReferrerRoutes() {
    }

    /** A copy of the record kept under the id (null when there is none). */
    public static synchronized JSONObject record(String id) {
        try {
            JSONObject r = SUB_BROKERS.get(id);
            return r == null ? null : new JSONObject(r.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id of the last record created (null before any). */
    public static synchronized String lastId() {
        String last = null;
        for (String id : SUB_BROKERS.keySet()) last = id;
        return last;
    }

    static void register() {
        BackendServer.route("GetSubBrokerDropDownData", request -> new JSONObject()
                .put("Response", status(200, "success"))
                .put("stateList", SEED.getJSONArray("stateList"))
                .put("branchList", SEED.getJSONArray("branchList"))
                .put("documentList", SEED.getJSONArray("documentList"))
                .put("rmList", SEED.getJSONArray("rmList"))
                .put("partnercategoryList", SEED.getJSONArray("partnercategoryList")));
        BackendServer.route("SubBrokerCreation", request -> create(request.json()));
        BackendServer.route("UploadFile", ReferrerRoutes::upload);
    }

    private static JSONObject status(int code, String message) throws JSONException {
        return new JSONObject().put("status_code", code).put("message", message);
    }

    private static synchronized JSONObject create(JSONObject body) throws JSONException {
        String type = body.optString("Type");
        int typeId = body.optInt("TypeId");
        if (!("Advisor".equals(type) && typeId == 3) && !("Referrer".equals(type) && typeId == 4)) {
            return status(400, "Please choose whether to create an advisor or a referrer");
        }
        if (!CoreRoutes.partner().getString("Code").equals(body.optString("Code"))) {
            return status(403, "Unknown partner code " + body.optString("Code"));
        }
        String name = body.optString("Name").trim(), mobile = body.optString("Mobile_No").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            return status(400, "Name and mobile number are required");
        }
        if ("Advisor".equals(type) && body.optString("ARN_No").trim().isEmpty()) {
            return status(400, "An advisor needs an ARN number");
        }
        for (JSONObject other : SUB_BROKERS.values()) {
            if (type.equals(other.optString("Type")) && mobile.equals(other.optString("Mobile_No"))) {
                return status(409, ("Advisor".equals(type) ? "An advisor" : "A referrer") + " with mobile number " + mobile + " already exists");
            }
        }
        String id = String.valueOf(nextId++);
        JSONObject record = new JSONObject(body.toString()).put("SubbrokerCode", id).put("Documents", new JSONObject());
        SUB_BROKERS.put(id, record);
        return status(200, type + " created successfully," + id);
    }

    private static Object upload(BackendServer.Request request) throws JSONException {
        String id = request.param("SubbrokerCode"), documentId = request.param("Document_ID");
        BackendServer.Part part = request.files.get("image");
        JSONObject document = null;
        JSONArray documents = SEED.getJSONArray("documentList");
        for (int i = 0; i < documents.length(); i++) {
            if (documents.getJSONObject(i).getString("Document_ID").equals(documentId)) document = documents.getJSONObject(i);
        }
        synchronized (ReferrerRoutes.class) {
            JSONObject record = id == null ? null : SUB_BROKERS.get(id);
            if (record == null) return status(404, "No advisor or referrer with code " + id);
            if (document == null) return status(400, "Unknown document " + documentId);
            if (part == null || part.bytes.length == 0) return status(400, "Please choose the " + document.getString("DocumentName"));
            String type = URLConnection.guessContentTypeFromName(part.fileName);
            String url = BackendServer.putFile("subbroker/" + id + "/" + documentId + "/" + part.fileName,
                    type == null ? "application/octet-stream" : type, part.bytes);
            record.getJSONObject("Documents").put(documentId, new JSONObject().put("DocumentName", document.getString("DocumentName"))
                    .put("FileName", part.fileName).put("Size", part.bytes.length).put("Url", url));
            return status(200, document.getString("DocumentName") + " uploaded");
        }
    }
}
