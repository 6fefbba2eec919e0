/*
 * Backend replacement (stand-in): the endpoints of the STP and sell / SWP order forms (folio bank details, the
 * bank / mobile / email check, STP scheme details, call logs, capital gains, the redemption questionnaire and its
 * answers); see BackendServer. Clients, their banks, folios (a folio's RegisteredBank / RegisteredMobile /
 * RegisteredEmail: what the RTA holds when it differs from the client's) and holdings come from data/partner.json;
 * scheme limits, purchase lots and the questionnaire from data/order.json.
 */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OrderRoutes {
    /** Call logs and questionnaire answers saved so far, in order; their ids follow on from the seed's. */
    public static final List<JSONObject> CALL_LOGS = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> ANSWERS = new CopyOnWriteArrayList<>();

    private OrderRoutes() {
    }

    static void register() {
        JSONObject order = BackendServer.seed("order.json");
        BackendServer.route("GetInitialBankDetailsAsPerFolio", r -> bankDetails(r));
        // The encrypted requests carry the session token; the call logs (AndroidNetworking) carry none.
        BackendServer.route("AuthenticateTransaction", r -> CoreRoutes.tokenOk(r) ? authenticate(r.json()) : reply(401, "Invalid token"));
        BackendServer.route("getBuyMoreSchemeDetailsForSTP_V1", r -> CoreRoutes.tokenOk(r) ? stpSchemeDetails(order, r.json()) : reply(401, "Invalid token"));
        BackendServer.route("SaveCallLog_V2", r -> saveCallLog(order, r.json()));
        BackendServer.route("GetCapitalGainForSellV2", r -> capitalGain(order, r));
        BackendServer.route("GetReedemptionQuestionaire", r -> CoreRoutes.tokenOk(r) ? questionnaire(order, r.json()) : reply(401, "Invalid token"));
        BackendServer.route("SaveSellQuestionaireGoal", r -> CoreRoutes.tokenOk(r) ? saveAnswer(order, r.json()) : reply(401, "Invalid token"));
    }

    static JSONObject status(int code, String message) throws Exception {
        return new JSONObject().put("status_code", code).put("Message", message);
    }

    static JSONObject reply(int code, String message) throws Exception {
        return new JSONObject().put("response", status(code, message)).put("Message", code == 200 ? null : message);
    }

    // ---------------------------------------------------------------- data of data/partner.json

    /** The folio with its client, {folio, client}, or null. */
    static JSONObject[] folio(String folioNo) throws Exception {
        JSONArray clients = CoreRoutes.data().getJSONArray("clients");
        for (int i = 0; folioNo != null && i < clients.length(); i++) {
            JSONArray folios = clients.getJSONObject(i).optJSONArray("Folios");
            for (int j = 0; folios != null && j < folios.length(); j++) {
                if (folioNo.equalsIgnoreCase(folios.getJSONObject(j).getString("FolioNo"))) {
                    return new JSONObject[]{folios.getJSONObject(j), clients.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    /** The bank the folio is registered with: its RegisteredBank when the RTA holds another, else the client's bank it names. */
    static JSONObject bankOf(JSONObject folio, JSONObject client) throws Exception {
        JSONObject registered = folio.optJSONObject("RegisteredBank");
        return registered != null ? registered : client.getJSONArray("Banks").getJSONObject(folio.optInt("Bank"));
    }

    /** The client's profile as the client-detail reply carries it ({"ClientMasterMFD": ...}). */
    public static JSONObject clientProfile(String clientCode) throws Exception {
        JSONObject c = CoreRoutes.client(clientCode);
        return new JSONObject().put("ClientMasterMFD", new JSONObject().put("CLIENTCODE", c.getString("ClientCode"))
                .put("CLIENTAPPNAME1", c.getString("Name")).put("CLIENTPAN", c.getString("PAN"))
                .put("CLIENTHOLDING", c.getString("Holding")).put("CLIENTTYPE", c.getString("ClientType"))
                .put("CLIENTDEFAULTDP", c.getString("DefaultDP")).put("UmsId", c.getString("UmsId")));
    }

    /** The client's holding in the folio, or null. */
    public static JSONObject holding(String folioNo) throws Exception {
        JSONObject[] found = folio(folioNo);
        JSONArray holdings = found == null ? null : found[1].optJSONArray("Holdings");
        for (int i = 0; holdings != null && i < holdings.length(); i++) {
            if (holdings.getJSONObject(i).getString("FolioNo").equalsIgnoreCase(folioNo)) return holdings.getJSONObject(i);
        }
        return null;
    }

    // ---------------------------------------------------------------- endpoints

    /** Form field Foliono, header token: the bank and contact details the folio is registered with. */
    static Object bankDetails(BackendServer.Request r) throws Exception {
        if (!CoreRoutes.tokenOk(r)) return reply(401, "Invalid token");
        JSONObject[] found = folio(r.param("Foliono"));
        if (found == null) return reply(404, "No such folio");
        JSONObject bank = bankOf(found[0], found[1]);
        String account = bank.optString("BankAccountNo");
        return reply(200, null).put("ObjectResponse", new JSONObject()
                .put("content", "Bank details registered with folio " + found[0].getString("FolioNo"))
                .put("Bank_Name", bank.optString("Bank_Name"))
                .put("BankAccountNo", account.length() > 4 ? "XXXX" + account.substring(account.length() - 4) : account)
                .put("Bank_Branch", bank.optString("Bank_Branch"))
                .put("Mobile", found[0].optString("RegisteredMobile", found[1].getString("Mobile")))
                .put("Email", found[0].optString("RegisteredEmail", found[1].getString("Email"))));
    }

    /** {SchemeCode, FolioNo, AMCCode, clientcode}: whether the folio's bank, mobile and email are the client's. */
    static Object authenticate(JSONObject body) throws Exception {
        JSONObject[] found = folio(body.optString("FolioNo"));
        if (found == null || !found[1].optString("ClientCode").equalsIgnoreCase(body.optString("clientcode"))) {
            return reply(404, "No such folio for this client");
        }
        JSONObject folio = found[0], client = found[1];
        boolean bank = false;
        JSONArray banks = client.getJSONArray("Banks");
        for (int i = 0; i < banks.length(); i++) {
            bank |= banks.getJSONObject(i).getString("BankAccountNo").equals(bankOf(folio, client).getString("BankAccountNo"));
        }
        boolean mobile = folio.optString("RegisteredMobile", client.getString("Mobile")).equals(client.getString("Mobile"));
        boolean email = folio.optString("RegisteredEmail", client.getString("Email")).equalsIgnoreCase(client.getString("Email"));
        JSONObject o = new JSONObject().put("BankAuthenticated", bank).put("MobileAuthenticated", mobile)
                .put("EmailAuthenticated", email);
        if (!bank) {
            o.put("BankNotMatchedMessage", "The bank account of folio <b>" + folio.getString("FolioNo")
                    + "</b> is not among the client's banks. Tap here to update the bank.");
        }
        if (!mobile || !email) {
            o.put("EmailOrMobileNotMatchedMessage", "The " + (!mobile && !email ? "mobile and email" : !mobile ? "mobile" : "email")
                    + " of folio <b>" + folio.getString("FolioNo") + "</b> do not match the client's. Tap here to raise a request.");
        }
        return reply(200, null).put("ObjectResponse", o);
    }

    /**
     * {SchemeCode, ClientCode, UserRequest}: the target scheme with, per frequency, its limits and its next dates
     * (a first order today moves the first instalment a month out), and the client's folio with that AMC.
     */
    static Object stpSchemeDetails(JSONObject order, JSONObject body) throws Exception {
        JSONObject scheme = order.getJSONObject("schemes").optJSONObject(body.optString("SchemeCode"));
        JSONObject client = CoreRoutes.client(body.optString("ClientCode"));
        if (scheme == null || client == null) return reply(404, "No such scheme or client");
        JSONArray amcFolios = new JSONArray();
        JSONArray folios = client.getJSONArray("Folios");
        for (int i = 0; folios != null && i < folios.length(); i++) {
            if (folios.getJSONObject(i).optString("AMCCode").equals(scheme.getString("AMCCode"))) {
                amcFolios.put(folios.getJSONObject(i).getString("FolioNo"));
            }
        }
        return reply(200, null).put("FolioNo", amcFolios.length() > 0 ? amcFolios.getString(0) : "")
                .put("ClientCode", client.getString("ClientCode"))
                .put("SchemeList", new JSONArray().put(schemeJson(body.optString("SchemeCode"), scheme)
                        .put("TransactionFolioNo", amcFolios)));
    }

    /** A scheme of order.json in the shape the app's Scheme reads; one without "frequencies" sends no SIP details (null). */
    public static JSONObject schemeJson(String code, JSONObject scheme) throws Exception {
        JSONArray details = new JSONArray();
        JSONArray freqs = scheme.optJSONArray("frequencies");
        for (int i = 0; freqs != null && i < freqs.length(); i++) {
            JSONObject f = freqs.getJSONObject(i);
            JSONArray days = f.getJSONArray("days");
            JSONArray dates = new JSONArray();
            for (int d = 0; d < days.length(); d++) {
                dates.put(new JSONObject().put("SIPFREQUENCY", f.getString("name")).put("SIPDATES", String.valueOf(days.get(d)))
                        .put("FirstOrderSIPDATES", nextDates(days, 30)).put("WithoutFirstOrderSIPDates", nextDates(days, 7)));
            }
            details.put(new JSONObject().put("SIPFREQUENCY", dates).put("SipSchemeDetails", new JSONObject()
                    .put("SIPFREQUENCY", f.getString("name")).put("SchemeCode", code)
                    .put("SIPMINIMUMINSTALLMENTAMOUNT", f.getString("minAmount"))
                    .put("SIPMAXIMUMINSTALLMENTAMOUNT", f.getString("maxAmount"))
                    .put("SIPMINIMUMINSTALLMENTNUMBERS", f.getString("minCount"))
                    .put("SIPMAXIMUMINSTALLMENTNUMBERS", f.getString("maxCount"))));
        }
        return new JSONObject().put("SchemeCode", code).put("SchemeName", scheme.getString("SchemeName"))
                .put("AMCCode", scheme.getString("AMCCode")).put("NAVValue", scheme.getDouble("NAVValue"))
                .put("AdditionalPurchaseAmountMultiple", scheme.getDouble("AdditionalPurchaseAmountMultiple"))
                .put("RedemptionAmountMinimum", scheme.opt("RedemptionAmountMinimum"))
                .put("SipSchemeDetailsList", freqs == null ? JSONObject.NULL : details);
    }

    /** The next six dates (dd/MM/yyyy) falling on one of the days, at least the given number of days ahead. */
    static JSONArray nextDates(JSONArray days, int ahead) throws Exception {
        JSONArray out = new JSONArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, ahead);
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        for (int n = 0; n < 400 && out.length() < 6; n++, c.add(Calendar.DATE, 1)) {
            for (int d = 0; d < days.length(); d++) {
                if (days.getInt(d) == c.get(Calendar.DAY_OF_MONTH)) out.put(f.format(c.getTime()));
            }
        }
        return out;
    }

    /** Keeps a call log (a client code and description are needed) and answers its number. */
    static Object saveCallLog(JSONObject order, JSONObject body) throws Exception {
        if (body.optString("Code").isEmpty() || body.optString("Description").isEmpty()) {
            return new JSONObject().put("response", status(400, "Code and Description are required"))
                    .put("ObjectResponse", new JSONObject());
        }
        int id;
        synchronized (CALL_LOGS) {
            id = order.getInt("firstCallLogId") + CALL_LOGS.size();
            CALL_LOGS.add(new JSONObject(body.toString()).put("LogId", id));
        }
        return new JSONObject().put("response", status(200, null)).put("ObjectResponse",
                new JSONObject().put("Result", "Your request " + id + " is logged for client " + body.getString("Code") + "."));
    }

    /**
     * {SchemeCode, ClientCode, FolioNo, ...}, header token: the gain on the holding's units, lot by lot at today's
     * NAV, short term for lots held under a year
     * (each seed lot says how many days it has been held).
     */
    static Object capitalGain(JSONObject order, BackendServer.Request r) throws Exception {
        if (!CoreRoutes.tokenOk(r)) return reply(401, "Invalid token");
        JSONObject body = r.json();
        JSONObject holding = holding(body.optString("FolioNo"));
        if (holding == null || !holding.getString("RTASchemeCode").equals(body.optString("SchemeCode"))) {
            return reply(404, "No such holding");
        }
        JSONArray lots = order.getJSONObject("lots").optJSONArray(body.optString("FolioNo") + "/" + body.optString("SchemeCode"));
        double nav = holding.getDouble("NAV"), shortGain = 0, longGain = 0;
        for (int i = 0; lots != null && i < lots.length(); i++) {
            JSONObject lot = lots.getJSONObject(i);
            double gain = lot.getDouble("units") * (nav - lot.getDouble("nav"));
            if (lot.getInt("heldDays") < 365) shortGain += gain;
            else longGain += gain;
        }
        JSONObject texts = order.getJSONObject("capitalGainTexts");
        return new JSONObject().put("response", status(200, null)).put("ObjectResponse", new JSONObject()
                .put("Disclaimer", new JSONObject().put("Disclaimer", texts.getString("disclaimer")))
                .put("CapitalGainForSellInvestmentList", new JSONArray()
                        .put(new JSONObject().put("Lable", "Short Term Gain").put("Note", texts.getString("short"))
                                .put("Amount", String.format(Locale.ROOT, "%.2f", shortGain)))
                        .put(new JSONObject().put("Lable", "Long Term Gain").put("Note", texts.getString("long"))
                                .put("Amount", String.format(Locale.ROOT, "%.2f", longGain)))));
    }

    /** {SchemeCode, RedemptionAmount, FolioNo, RoleId, ClientCode}: the questions, or none below the threshold. */
    static Object questionnaire(JSONObject order, JSONObject body) throws Exception {
        JSONObject q = order.getJSONObject("questionnaire");
        double amount = Double.parseDouble(body.optString("RedemptionAmount", "0"));
        if (amount < q.getDouble("threshold")) {
            return new JSONObject().put("response", status(200, null)).put("Message", "Questions Not Required");
        }
        return new JSONObject().put("response", status(200, null)).put("QuestionList", q.getJSONArray("QuestionList"));
    }

    /** {GoalId, SolutionId, Action, ClientCode, ...}: keeps the answer (the solution must belong to the goal). */
    static Object saveAnswer(JSONObject order, JSONObject body) throws Exception {
        JSONArray questions = order.getJSONObject("questionnaire").getJSONArray("QuestionList");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (!q.getJSONObject("Question").getString("QuestionId").equals(body.optString("GoalId"))) continue;
            JSONArray solutions = q.getJSONArray("SolutionLists");
            for (int j = 0; j < solutions.length(); j++) {
                if (String.valueOf(solutions.getJSONObject(j).getInt("Id")).equals(body.optString("SolutionId"))) {
                    int id;
                    synchronized (ANSWERS) {
                        id = order.getInt("firstAnswerId") + ANSWERS.size();
                        ANSWERS.add(new JSONObject(body.toString()).put("Id", id));
                    }
                    return new JSONObject().put("response", status(200, null)).put("Message", String.valueOf(id));
                }
            }
        }
        return new JSONObject().put("response", status(400, "No such goal or solution")).put("Message", "");
    }
}
