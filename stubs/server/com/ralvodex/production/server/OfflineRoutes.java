/* Backend replacement (stand-in): the endpoints of the offline transactions jobs; see BackendServer. */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

final class OfflineRoutes {
    private static final JSONObject SEED = BackendServer.seed("offline.json");
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final long MAX_FILE = 5L * 1024 * 1024;
    /** Saved transactions, as sent, in the order they came. */
    static final List<JSONObject> SAVED = new CopyOnWriteArrayList<>();
    /** Uploaded documents: file name to the URL it is served at. */
    static final Map<String, String> UPLOADED = new ConcurrentHashMap<>();

    private OfflineRoutes() {
    }

    static void register() {
        BackendServer.route("GetSubBrokerClientList_Web", r -> clientList(r.param("code")));
        BackendServer.route("GetProductMaster", r -> reply(200, "Success").put("DataObject", SEED.getJSONArray("products").toString()));
        BackendServer.route("GetOfflinetransStatusDropDownData", r -> !tokenOk(r) ? denied()
                : reply(200, "Success").put("DataObject", SEED.getJSONArray("statuses")));
        BackendServer.route("GetAMCMasterByProductId", OfflineRoutes::amcs);
        BackendServer.route("GetClientDetailV2_S", OfflineRoutes::clientDetail);
        BackendServer.route("PanCheck_S", OfflineRoutes::panCheck);
        BackendServer.route("UploadOfflineTransFile", OfflineRoutes::upload);
        BackendServer.route("SaveOfflineTransactions", OfflineRoutes::save);
        BackendServer.route("GetOfflineTransactionData", OfflineRoutes::report);
    }

    /** The partner's sub-brokers (the partner itself first) and its clients. */
    private static Object clientList(String code) throws Exception {
        JSONObject partner = Partners.byCode(code);
        if (partner == null) return BackendServer.Reply.status(404, reply(404, "No partner " + code));
        JSONArray brokers = new JSONArray().put(broker(partner));
        for (JSONObject sub : Partners.subBrokersOf(code)) brokers.put(broker(sub));
        JSONArray clients = new JSONArray();
        for (JSONObject c : Partners.clientsOf(code)) {
            clients.put(new JSONObject().put("Client_code", Partners.clientCode(c)).put("Client_name", Partners.clientName(c))
                    .put("HoldingType", c.optString("Holding", "SI")).put("Status", 1));
        }
        return new JSONObject().put("SubBrokerList_Web", brokers).put("ClientList_Web", clients);
    }

    private static JSONObject broker(JSONObject partner) throws Exception {
        return new JSONObject().put("SubBroker_Code", Partners.code(partner)).put("Name", Partners.name(partner));
    }

    private static Object amcs(BackendServer.Request r) throws Exception {
        if (!tokenOk(r)) return denied();
        String productId = r.json().optString("ProductId");
        JSONArray list = new JSONArray();
        for (JSONObject amc : each(SEED.getJSONArray("amcs"))) {
            if (String.valueOf(amc.getInt("ProductId")).equals(productId)) {
                list.put(new JSONObject().put("AMCCode", amc.getString("AMCCode")).put("AMCName", amc.getString("AMCName")));
            }
        }
        return list.length() == 0 ? reply(404, "No company for product " + productId).put("DataObject", list)
                : reply(200, "Success").put("DataObject", list);
    }

    private static Object clientDetail(BackendServer.Request r) throws Exception {
        if (!tokenOk(r)) return denied();
        String code = r.json().optString("ClientCode");
        JSONObject client = Partners.client(code);
        if (client == null) return reply(404, "No client " + code).put("ObjectResponse", new JSONObject());
        JSONObject master = new JSONObject().put("CLIENTCODE", code).put("CLIENTAPPNAME1", Partners.clientName(client))
                .put("CLIENTPAN", Partners.clientPan(client)).put("CLIENTHOLDING", client.optString("Holding", "SI"));
        JSONObject details = new JSONObject().put("Mobile", Partners.clientMobile(client))
                .put("Email", Partners.clientEmail(client)).put("ClientMasterMFD", master);
        return reply(200, "Success").put("ObjectResponse", new JSONObject().put("ClientDetails", details));
    }

    /** 200 for a well-formed PAN that is new or belongs to the partner's own client; else why not. */
    private static Object panCheck(BackendServer.Request r) throws Exception {
        if (!tokenOk(r)) return denied();
        JSONObject body = r.json();
        String pan = pan(body.optString("PanNumber"));
        if (!PAN.matcher(pan).matches()) return reply(400, "Invalid PAN " + pan);
        String owner = Partners.partnerOfPan(pan);
        if (owner != null && !owner.equals(body.optString("SubBrokerCode"))) {
            return reply(409, "PAN " + pan + " is registered with another partner");
        }
        return reply(200, owner == null ? "PAN " + pan + " is not registered yet" : "PAN " + pan + " belongs to your client");
    }

    /** A PAN as the check and the save both read it: trimmed, in capitals. */
    private static String pan(String typed) {
        return typed.trim().toUpperCase(Locale.ROOT);
    }

    private static Object upload(BackendServer.Request r) throws Exception {
        if (!tokenOk(r)) return new JSONObject().put("status_code", 401).put("message", "Session expired");
        String name = r.form.get("FileName");
        BackendServer.Part file = r.files.get("image");
        if (name == null || name.isEmpty() || file == null || file.bytes.length == 0) {
            return new JSONObject().put("status_code", 400).put("message", "No file received");
        }
        if (file.bytes.length >= MAX_FILE) return new JSONObject().put("status_code", 413).put("message", "File is larger than 5 MB");
        String url = BackendServer.putFile(name, name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? "application/pdf" : "image/jpeg", file.bytes);
        UPLOADED.put(name, url);
        return new JSONObject().put("status_code", 200).put("message", "File uploaded").put("FileName", name).put("url", url);
    }

    private static Object save(BackendServer.Request r) throws Exception {
        if (!tokenOk(r)) return denied();
        JSONObject t = r.json();
        t.put("PAN", pan(t.optString("PAN")));
        String problem = Partners.byCode(t.optString("SubBrokerCode")) == null ? "Unknown sub broker"
                : !PAN.matcher(t.optString("PAN")).matches() ? "Invalid PAN"
                : !t.optString("mobileNo").matches("[6-9][0-9]{9}") ? "Invalid mobile number"
                : product(t.optString("Product")) == null ? "Unknown product"
                : amc(t.optString("Product"), t.optString("CompanyName")) == null ? "Unknown company for the product"
                : t.optDouble("Amount", 0) <= 0 ? "Amount must be more than zero"
                : t.optInt("Tenure", 0) <= 0 ? "Tenure must be more than zero"
                : date(t.optString("SubmissionDate")) == null ? "Invalid submission date"
                : statusName(t.optString("status")) == null ? "Unknown status" : null;
        if (problem != null) return reply(400, problem);
        String ref = String.format(Locale.ROOT, "OT%05d", SAVED.size() + 1);
        SAVED.add(new JSONObject(t.toString()).put("Reference", ref));
        return reply(200, "Success").put("Message", "Transaction " + ref + " saved for " + t.optString("ClientName"));
    }

    /** The partner's saved transactions submitted between the two dates (both included). */
    private static Object report(BackendServer.Request r) throws Exception {
        if (!tokenOk(r)) return denied();
        String code = r.param("SubBrokerCode");
        Date from = date(r.param("FromDate")), to = date(r.param("TODate"));
        if (from == null || to == null) return reply(400, "Invalid date range");
        JSONArray rows = new JSONArray();
        for (JSONObject t : SAVED) {
            Date d = date(t.getString("SubmissionDate"));
            if (!str(t, "SubBrokerCode").equals(code) || d.before(from) || d.after(to)) continue;
            JSONObject client = Partners.client(str(t, "ClientCode"));
            String percent = str(t, "PayoutPercent");
            rows.put(new JSONObject().put("SubBrokerCode", code).put("SubBroker_name", Partners.name(Partners.byCode(code)))
                    .put("ClientCode", t.opt("ClientCode")).put("Client_Name", client != null ? Partners.clientName(client) : str(t, "ClientName"))
                    .put("PAN", str(t, "PAN")).put("mobileNo", str(t, "mobileNo")).put("Email", str(t, "Email"))
                    .put("Product", product(str(t, "Product")).getString("ProductName"))
                    .put("CompanyName", amc(str(t, "Product"), str(t, "CompanyName")).getString("AMCName"))
                    .put("Tenure", t.getInt("Tenure")).put("Amount", Math.round(t.getDouble("Amount")))
                    .put("PayoutPercent", percent.matches("[0-9.]+") ? Double.valueOf(percent) : null)
                    .put("SubmissionDate", t.getString("SubmissionDate")).put("status", statusName(str(t, "status")))
                    .put("Remarks", str(t, "Remarks")).put("courier_no", str(t, "courier_no"))
                    .put("Application_Name", document(str(t, "Application_Name")))
                    .put("ReceivingDoc_name", document(str(t, "ReceivingDoc_name"))));
        }
        return reply(200, rows.length() + " transactions").put("DataObject", rows);
    }

    /** A text field of a saved transaction, "" when it was sent empty or null. */
    private static String str(JSONObject t, String key) {
        return t.isNull(key) ? "" : t.optString(key);
    }

    /** A kept document's URL; the name as it is when no such file came. */
    private static String document(String name) {
        return UPLOADED.getOrDefault(name, name);
    }

    private static JSONObject product(String id) throws Exception {
        for (JSONObject p : each(SEED.getJSONArray("products"))) {
            if (String.valueOf(p.getInt("ID")).equals(id) && p.getBoolean("IsBuyOptionPresent")) return p;
        }
        return null;
    }

    private static JSONObject amc(String productId, String code) throws Exception {
        for (JSONObject a : each(SEED.getJSONArray("amcs"))) {
            if (a.getString("AMCCode").equals(code) && String.valueOf(a.getInt("ProductId")).equals(productId)) return a;
        }
        return null;
    }

    private static String statusName(String id) throws Exception {
        for (JSONObject s : each(SEED.getJSONArray("statuses"))) {
            if (String.valueOf(s.getInt("OffTransId")).equals(id)) return s.getString("OffTransStatus");
        }
        return null;
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
            f.setLenient(false);
            return f.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static List<JSONObject> each(JSONArray array) throws Exception {
        List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static JSONObject reply(int status, String message) throws Exception {
        return new JSONObject().put("response", new JSONObject().put("status_code", status).put("message", message));
    }

    private static Object denied() throws Exception {
        return BackendServer.Reply.status(401, reply(401, "Session expired"));
    }

    private static boolean tokenOk(BackendServer.Request r) {
        return CoreRoutes.tokenOk(r);
    }

    /** The demo partner and its clients (data/partner.json), and the other partners of offline.json. */
    static final class Partners {
        private Partners() {
        }

        static List<JSONObject> all() throws Exception {
            List<JSONObject> list = new java.util.ArrayList<>();
            JSONObject demo = new JSONObject(CoreRoutes.partner().toString());
            JSONArray clients = new JSONArray(CoreRoutes.data().getJSONArray("clients").toString());
            list.add(demo.put("Clients", clients));
            for (JSONObject p : each(SEED.getJSONArray("partners"))) {
                // an entry with the demo partner's code adds clients to it
                if (!p.getString("Code").equals(demo.getString("Code"))) list.add(p);
                else for (JSONObject c : each(p.getJSONArray("Clients"))) clients.put(c);
            }
            return list;
        }

        static JSONObject byCode(String code) throws Exception {
            for (JSONObject p : all()) if (p.getString("Code").equals(code)) return p;
            return null;
        }

        static List<JSONObject> subBrokersOf(String code) throws Exception {
            List<JSONObject> list = new java.util.ArrayList<>();
            for (JSONObject p : all()) if (code.equals(p.optString("Master"))) list.add(p);
            return list;
        }

        static List<JSONObject> clientsOf(String code) throws Exception {
            JSONObject p = byCode(code);
            return p == null ? new java.util.ArrayList<>() : each(p.getJSONArray("Clients"));
        }

        static JSONObject client(String clientCode) throws Exception {
            for (JSONObject p : all()) for (JSONObject c : each(p.getJSONArray("Clients"))) {
                if (c.getString("ClientCode").equalsIgnoreCase(String.valueOf(clientCode))) return c;
            }
            return null;
        }

        /** The code of the partner whose client has that PAN, or null. */
        static String partnerOfPan(String pan) throws Exception {
            for (JSONObject p : all()) for (JSONObject c : each(p.getJSONArray("Clients"))) {
                if (c.optString("PAN").equalsIgnoreCase(pan)) return p.getString("Code");
            }
            return null;
        }

        static String code(JSONObject partner) throws Exception {
            return partner.getString("Code");
        }

        static String name(JSONObject partner) throws Exception {
            return partner.getString("Name");
        }

        static String clientCode(JSONObject client) throws Exception {
            return client.getString("ClientCode");
        }

        static String clientName(JSONObject client) throws Exception {
            return client.getString("Name");
        }

        static String clientPan(JSONObject client) throws Exception {
            return client.optString("PAN");
        }

        static String clientMobile(JSONObject client) throws Exception {
            return client.optString("Mobile");
        }

        static String clientEmail(JSONObject client) throws Exception {
            return client.optString("Email");
        }
    }
}
