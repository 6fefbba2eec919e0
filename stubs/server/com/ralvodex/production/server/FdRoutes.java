/* Backend replacement (stand-in): the endpoints of the Shriram FD workflow jobs; see BackendServer. Seed: data/fd.json. */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FdRoutes {
    private static final JSONObject SEED = BackendServer.seed("fd.json");
    /** Workflow instances by id: client, steps, the forms sent so far, the deposit and its payment. */
    private static final Map<Integer, JSONObject> INSTANCES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> BY_QVALUE = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(7001);

    private FdRoutes() {
    }

    static void register() {
        BackendServer.route("StartWorkflow", r -> CoreRoutes.tokenOk(r) ? startWorkflow(r.json()) : status(401, "Your session has expired"));
        BackendServer.route("GetRoiDetails", r -> {
            if (!CoreRoutes.tokenOk(r)) return BackendServer.Reply.status(401, status(401, "Invalid token"));
            JSONObject rates = new JSONObject().put("FetchSchemeRatesResult", new JSONArray().put(SEED.getJSONObject("rates")));
            return JSONObject.quote(rates.toString());
        });
        BackendServer.route("CalculateMaturityamount", r -> {
            if (!CoreRoutes.tokenOk(r)) return BackendServer.Reply.status(401, status(401, "Invalid token"));
            return maturity(r.json());
        });
        BackendServer.route("GetNextForm", r -> CoreRoutes.tokenOk(r) ? nextForm(r.json()) : status(401, "Your session has expired"));
        BackendServer.route("FDPayment", r -> paymentPage(r.param("Qvalue")));
        BackendServer.route("CustomerPaymentResponse", r -> paid(r.param("Qvalue"), r.param("Status")));
        BackendServer.route("GetPaymentStatus", r -> CoreRoutes.tokenOk(r) ? paymentStatus(r.json()) : status(401, "Your session has expired"));
        BackendServer.route("GetIFSC_Autofill", r -> {
            String prefix = r.param("prefix") == null ? "" : r.param("prefix").trim().toUpperCase(Locale.ROOT);
            JSONArray codes = new JSONArray();
            JSONArray table = SEED.getJSONArray("ifsc");
            for (int i = 0; i < table.length() && !prefix.isEmpty(); i++) {
                String code = table.getJSONObject(i).getString("IFSC");
                if (code.startsWith(prefix)) codes.put(code);
            }
            return codes.length() > 0 ? status(200, "Success").put("IFSCCodes", codes) : status(404, "No IFSC code starts with " + prefix);
        });
        BackendServer.route("GetbankNames", r -> {
            if (!CoreRoutes.tokenOk(r)) return BackendServer.Reply.status(401, status(401, "Invalid token"));
            JSONArray found = new JSONArray();
            JSONArray table = SEED.getJSONArray("ifsc");
            for (int i = 0; i < table.length(); i++) {
                JSONObject row = table.getJSONObject(i);
                if (row.getString("IFSC").equalsIgnoreCase(String.valueOf(r.param("bankname")).trim())) {
                    found.put(new JSONObject().put("BnkDescr", row.get("BnkDescr")).put("BankBranch", row.get("BankBranch")));
                }
            }
            return JSONObject.quote(new JSONObject().put("IFSCCODEServiceResult", found).toString());
        });
    }

    private static JSONObject status(int code, String message) throws Exception {
        return new JSONObject().put("Response", new JSONObject().put("StatusCode", code).put("Message", message));
    }

    private static JSONObject form(int formId) throws Exception {
        return new JSONObject(SEED.getJSONObject("forms").getJSONObject(String.valueOf(formId)).toString());
    }

    private static JSONObject startWorkflow(JSONObject body) throws Exception {
        JSONObject wf = SEED.getJSONObject("workflow");
        if (body.optInt("WorkFlowId") != wf.getInt("WorkflowId")) {
            return status(404, "No workflow " + body.opt("WorkFlowId"));
        }
        String client = body.optString("ClientCode", "");
        if (client.isEmpty() || "null".equals(client) || CoreRoutes.client(client) == null) {
            return status(400, "Please select a client before buying a fixed deposit");
        }
        JSONObject profile = SEED.getJSONObject("profiles").optJSONObject(client);
        // Clients whose KYC documents are on file skip the address-proof step.
        boolean kyc = profile != null && profile.optBoolean("KycOnFile");
        JSONArray steps = new JSONArray().put(201).put(302);
        if (!kyc) steps.put(503);
        int id = NEXT_ID.getAndIncrement();
        JSONObject instance = new JSONObject().put("id", id).put("client", client).put("steps", steps)
                .put("createdBy", body.optString("CreatedBy")).put("forms", new JSONObject());
        INSTANCES.put(id, instance);

        JSONArray progress = new JSONArray();
        String[] names = {"Deposit", "Personal details", "Documents"};
        for (int i = 0; i < steps.length(); i++) {
            progress.put(new JSONObject().put("StepNo", i + 1).put("StepName", names[i]));
        }
        progress.put(new JSONObject().put("StepNo", steps.length() + 1).put("StepName", "Payment"));
        String logo = BackendServer.putFile("fd_logo.png", "image/png", Logo.PNG);
        return status(200, "Success")
                .put("workflow", new JSONObject().put("Name", wf.get("Name")).put("Description", wf.get("Description")).put("ImageLink", logo))
                .put("FormProgressDetails", progress)
                .put("Form", form(201))
                .put("WorkflowId", wf.getInt("WorkflowId"))
                .put("WorkflowInstanceModel", new JSONObject().put("WorkflowInstanceId", id).put("CreatedBy", body.optString("CreatedBy")));
    }

    /** Amount at ROI for Tenure years: compounded quarterly for Cumulative, the principal back otherwise. */
    private static JSONObject maturity(JSONObject body) throws Exception {
        BigDecimal amount;
        double roi;
        try {
            amount = new BigDecimal(body.optString("Amount").replace(",", "").trim());
            roi = Double.parseDouble(body.optString("ROI").trim());
        } catch (NumberFormatException e) {
            return status(400, "Amount and ROI must be numbers").put("MaturityAmount", "");
        }
        int years = body.optInt("Tenure");
        if (years <= 0) return status(400, "Tenure must be 1 to 5 years").put("MaturityAmount", "");
        BigDecimal result = amount;
        if ("Cumulative".equalsIgnoreCase(body.optString("IntrestPayout"))) {
            result = amount.multiply(BigDecimal.valueOf(Math.pow(1 + roi / 400.0, 4 * years)));
        }
        return status(200, "Success").put("MaturityAmount", result.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private static String value(JSONObject form, int fieldId) throws Exception {
        JSONArray fields = form.optJSONArray("FormFieldModel");
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject f = fields.getJSONObject(i);
            if (f.optInt("FormFieldID") == fieldId) return f.isNull("FieldValue") ? "" : f.optString("FieldValue").trim();
        }
        return "";
    }

    /** The rate of the seed table for a payout and a tenure in months ("" when there is none). */
    private static String rate(String payout, String months) throws Exception {
        JSONObject rates = SEED.getJSONObject("rates");
        boolean cumulative = "Cumulative".equalsIgnoreCase(payout);
        JSONArray table = rates.getJSONArray(cumulative ? "SchemeFetchSDR" : "SchemeFetchFDR");
        String column = "Annual".equalsIgnoreCase(payout) ? "Yearly" : payout;
        for (int i = 0; i < table.length(); i++) {
            JSONObject row = table.getJSONObject(i);
            if (row.getString("Perdmonth").equals(months)) return row.optString(cumulative ? "Rate" : column, "");
        }
        return "";
    }

    /** Why a step's form can't be kept, or null when it can. */
    private static String check(int formId, JSONObject form) throws Exception {
        JSONObject seedForm = form(formId);
        JSONArray fields = seedForm.getJSONArray("FormFieldModel");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject f = fields.getJSONObject(i);
            if (f.optBoolean("IsMandotoryField") && value(form, f.getInt("FormFieldID")).isEmpty()) {
                return "Please fill " + (f.isNull("FieldLable") ? f.get("FormFieldID") : f.getString("FieldLable"));
            }
        }
        if (formId == 201) {
            if (!value(form, 20291).replace(",", "").matches("\\d+(\\.\\d+)?") || !value(form, 20294).matches("\\d+(\\.\\d+)?")) {
                return "The amount and the rate must be numbers";
            }
            BigDecimal amount = new BigDecimal(value(form, 20291).replace(",", ""));
            if (amount.compareTo(BigDecimal.valueOf(SEED.getJSONObject("workflow").getInt("MinAmount"))) < 0) {
                return "The minimum deposit is Rs. " + SEED.getJSONObject("workflow").getInt("MinAmount");
            }
            String expected = rate(value(form, 20292), value(form, 20293));
            if (expected.isEmpty() || Double.parseDouble(expected) != Double.parseDouble(value(form, 20294))) {
                return "The rate does not match the payout and tenure";
            }
        } else if (formId == 302) {
            if (!value(form, 30302).isEmpty() && value(form, 30303).isEmpty()) return "Please fill Joint Holder Name";
        } else if (formId == 503) {
            String type = value(form, 50298);
            if ("Aadhar Card".equalsIgnoreCase(type) ? !isImage(value(form, 60293)) || !isImage(value(form, 60294)) : !isImage(value(form, 50299))) {
                return "Please upload the " + type;
            }
            if (!isImage(value(form, 60295))) return "Please upload the PAN card";
        }
        return null;
    }

    private static boolean isImage(String dataUri) throws Exception {
        int comma = dataUri.indexOf(";base64,");
        return dataUri.startsWith("data:image/") && comma > 0 && dataUri.length() > comma + 8 && !dataUri.endsWith(",null");
    }

    private static JSONObject nextForm(JSONObject body) throws Exception {
        JSONObject model = body.optJSONObject("WorkflowInstanceModel");
        JSONObject instance = model == null ? null : INSTANCES.get(model.optInt("WorkflowInstanceId"));
        JSONObject form = body.optJSONObject("Form");
        if (instance == null || form == null) return status(404, "No such workflow instance");
        int formId = form.optInt("FormID");
        JSONArray steps = instance.getJSONArray("steps");
        int index = -1;
        for (int i = 0; i < steps.length(); i++) if (steps.getInt(i) == formId) index = i;
        if (index < 0) return status(400, "Form " + formId + " is not a step of this workflow");
        String problem = check(formId, form);
        if (problem != null) return status(422, problem);
        instance.getJSONObject("forms").put(String.valueOf(formId), form);

        JSONObject reply = status(200, "Success").put("WorkflowId", body.opt("WorkflowId"))
                .put("WorkflowInstanceModel", new JSONObject().put("WorkflowInstanceId", instance.getInt("id")).put("CreatedBy", instance.optString("createdBy")));
        if (index + 1 < steps.length()) {
            int next = steps.getInt(index + 1);
            JSONObject nextForm = form(next);
            if (next == 302) prefill(nextForm, instance.getString("client"));
            return reply.put("Form", nextForm);
        }
        // The last data step is in: the deposit is priced and its payment page named.
        JSONObject deposit = instance.getJSONObject("forms").getJSONObject("201");
        String qValue = "Q" + instance.getInt("id") + Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 6);
        instance.put("qvalue", qValue).put("paid", "Pending");
        BY_QVALUE.put(qValue, instance.getInt("id"));
        return reply.put("Form", form)
                .put("InvestedAmount", value(deposit, 20291)).put("Tenure", value(deposit, 20293))
                .put("InterestPayout", value(deposit, 20292)).put("RateofInterest", value(deposit, 20294))
                .put("RedirectURL", BackendServer.address() + "/pay/FDPayment?Qvalue=" + qValue);
    }

    /**
     * Writes the client's details on file into the personal form: name, DOB, PAN, mobile and email from partner.json,
     * the first bank when the FD profile takes it, and the FD profile's own values (title, gender, address, joint holder).
     */
    private static void prefill(JSONObject form, String client) throws Exception {
        JSONObject profile = SEED.getJSONObject("profiles").optJSONObject(client);
        JSONObject record = CoreRoutes.client(client);
        JSONObject values = new JSONObject();
        if (record != null) {
            String name = record.getString("Name");
            int space = name.lastIndexOf(' ');
            values.put("30292", space < 0 ? name : name.substring(0, space)).put("30294", space < 0 ? "" : name.substring(space + 1))
                    .put("30295", record.getString("DOB").replace('/', '-')).put("30297", record.getString("PAN"))
                    .put("30299", record.getString("Mobile")).put("30300", record.getString("Email"));
            JSONArray banks = record.optJSONArray("Banks");
            if (profile != null && profile.optBoolean("BankOnFile") && banks != null && banks.length() > 0) {
                JSONObject bank = banks.getJSONObject(0);
                values.put("30324", "Savings".equalsIgnoreCase(bank.getString("AccountType")) ? "Saving Bank" : "Current")
                        .put("30325", bank.getString("IFSC")).put("30326", bank.getString("BankAccountNo"));
            }
        }
        for (java.util.Iterator<String> k = profile == null ? java.util.Collections.emptyIterator() : profile.keys(); k.hasNext(); ) {
            String key = k.next();
            if (key.matches("\\d+")) values.put(key, profile.get(key));
        }
        JSONArray fields = form.getJSONArray("FormFieldModel");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject f = fields.getJSONObject(i);
            f.put("FieldValue", values.optString(String.valueOf(f.getInt("FormFieldID")), ""));
        }
    }

    private static BackendServer.Reply paymentPage(String qValue) throws Exception {
        Integer id = qValue == null ? null : BY_QVALUE.get(qValue);
        if (id == null) return BackendServer.Reply.html("<html><body><p>This payment link is not valid.</p></body></html>");
        String amount = value(INSTANCES.get(id).getJSONObject("forms").getJSONObject("201"), 20291);
        String back = BackendServer.address() + "/pay/CustomerPaymentResponse?Qvalue=" + qValue;
        return BackendServer.Reply.html("<html><body><h3>Shriram FD payment</h3><p>Amount: Rs. " + amount + "</p>"
                + "<a id=\"pay\" href=\"" + back + "&amp;Status=Success\">Pay</a> "
                + "<a id=\"cancel\" href=\"" + back + "&amp;Status=Cancelled\">Cancel</a></body></html>");
    }

    private static BackendServer.Reply paid(String qValue, String outcome) throws Exception {
        Integer id = qValue == null ? null : BY_QVALUE.get(qValue);
        if (id == null) return BackendServer.Reply.html("<html><body><p>Unknown payment.</p></body></html>");
        JSONObject instance = INSTANCES.get(id);
        if ("Pending".equals(instance.optString("paid"))) {
            boolean ok = "Success".equalsIgnoreCase(outcome);
            instance.put("paid", ok ? "Success" : "Cancelled");
            if (ok) instance.put("reference", "SFD" + id + String.format(Locale.ROOT, "%04d", instance.getString("client").hashCode() & 0x1fff));
        }
        return BackendServer.Reply.html("<html><body><p>Payment " + instance.getString("paid") + ".</p></body></html>");
    }

    private static JSONObject paymentStatus(JSONObject body) throws Exception {
        Integer id = BY_QVALUE.get(body.optString("FDCustomerId"));
        JSONObject instance = id == null ? null : INSTANCES.get(id);
        if (instance == null || !instance.getString("client").equals(body.optString("CustomerReferenceId"))) {
            return status(404, "No deposit was found for this payment");
        }
        JSONObject deposit = instance.getJSONObject("forms").getJSONObject("201");
        String state = instance.getString("paid");
        JSONObject reply = status(200, "Success".equals(state) ? "Your fixed deposit is booked"
                : "Cancelled".equals(state) ? "The payment was cancelled" : "The payment has not been received yet")
                .put("PaymentStatus", state)
                .put("InvestedAmount", value(deposit, 20291)).put("Tenure", value(deposit, 20293))
                .put("InterestPayout", value(deposit, 20292)).put("RateofInterest", value(deposit, 20294));
        if ("Success".equals(state)) reply.put("FDReferenceNo", instance.getString("reference"));
        return reply;
    }

    /** A small solid logo for the scheme (a 1x1 PNG). */
    private static final class Logo {
        static final byte[] PNG = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }
}
