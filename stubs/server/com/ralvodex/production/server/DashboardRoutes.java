/* Backend replacement (stand-in): the endpoints of the dashboard, token, nominee, settings, latest content, fact sheet, AUM, app version and alert count jobs; see BackendServer. */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class DashboardRoutes {
    private static JSONObject seed;
    /** Per partner code: agreement, nominee, setting and hidden contents, as the back office holds them. */
    private static final Map<String, JSONObject> PARTNERS = new ConcurrentHashMap<>();

    private DashboardRoutes() {
    }

    static void register() {
        reset();
        BackendServer.route("getSubBrokerDashBoard_S2", DashboardRoutes::dashboard);
        BackendServer.route("SignPartnerEAgreement", DashboardRoutes::signAgreement);
        BackendServer.route("GetPartnerMaster", r -> reply(200, "", new JSONObject().put("NomineeRelationList", relations())));
        BackendServer.route("UpdatePartnerNomineeDetails", DashboardRoutes::saveNominee);
        BackendServer.route("GetPartnerProfileSetting", DashboardRoutes::setting);
        BackendServer.route("GenerateImageWithSignatureStamping_v2", DashboardRoutes::latestContent);
        BackendServer.route("UpdateLatestContentStatus", DashboardRoutes::hideContent);
        BackendServer.route("DownloadForm_S", DashboardRoutes::downloadForm);
        BackendServer.route("AUMReportDetail", DashboardRoutes::aumReport);
        BackendServer.route("GetAppVersionDetailsV3", r -> reply(200, "", newestVersion()));
        BackendServer.route("GetSubBrokerAlertReminderCount", DashboardRoutes::alertCount);
    }

    /** Back to the seed state and the dashboard endpoint (tests start from it; a test may answer for it). */
    public static void reset() {
        seed = BackendServer.seed("dashboard.json");
        PARTNERS.clear();
        BackendServer.route("getSubBrokerDashBoard_S2", DashboardRoutes::dashboard);
    }

    /** The back office's record of a partner, created from the seed defaults on first use. */
    public static synchronized JSONObject partnerState(String codeOrUid) throws Exception {
        String code = Partners.code(codeOrUid);
        JSONObject state = PARTNERS.get(code);
        if (state == null) {
            state = new JSONObject(seed.getJSONObject("partnerDefaults").toString());
            PARTNERS.put(code, state);
        }
        return state;
    }

    /** The token (CoreRoutes') must be live and belong to the partner asked about. */
    private static boolean tokenValid(BackendServer.Request r, String partnerCode) throws Exception {
        return CoreRoutes.tokenOk(r) && Partners.code(CoreRoutes.partnerOf(r)).equals(Partners.code(partnerCode));
    }

    // ---- dashboard

    private static Object dashboard(BackendServer.Request r) throws Exception {
        JSONObject body = r.json();
        String code = body.optString("SubBrokerCode");
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        if (!tokenValid(r, code)) return reply(650, "Token expired", null);
        double aum = 0;
        java.util.Set<String> clients = new java.util.HashSet<>();
        for (JSONObject h : Partners.holdings(code)) {
            aum += h.getDouble("Value");
            clients.add(h.getString("ClientCode"));
        }
        JSONObject state = partnerState(code);
        JSONObject reply = reply(200, "", new JSONObject().put("TotalAUM", round(aum)).put("ClientCount", clients.size()));
        boolean signed = state.getBoolean("AgreementSigned");
        String link = signed ? "" : BackendServer.putFile("eagreement-" + code + ".html", "text/html; charset=utf-8",
                agreementPage(code).getBytes(StandardCharsets.UTF_8));
        reply.put("EagreementDetails", new JSONObject().put("EagreementLink", link).put("IsEAgreementDone", signed ? 1 : 0));
        reply.put("NomineeMessage", state.isNull("Nominee") ? seed.getString("nomineeMessage") : "");
        return reply;
    }

    // ---- e-agreement

    private static String agreementPage(String code) {
        return "<html><body><h3>Partner e-agreement</h3><p>Partner " + code + " agrees to the terms of distribution.</p>"
                + "<form method='post' action='" + BackendServer.address() + "/api/SignPartnerEAgreement'>"
                + "<input type='hidden' name='PartnerCode' value='" + code + "'/><button type='submit'>Sign</button></form></body></html>";
    }

    private static Object signAgreement(BackendServer.Request r) throws Exception {
        String code = String.valueOf(r.param("PartnerCode"));
        if (!Partners.exists(code)) return BackendServer.Reply.html("<html><body>Unknown partner</body></html>");
        partnerState(code).put("AgreementSigned", true);
        return BackendServer.Reply.html("<html><body>Agreement signed. Tap Cancel to go back.</body></html>");
    }

    // ---- nominee and settings

    private static JSONArray relations() throws Exception {
        JSONArray list = new JSONArray();
        JSONArray names = seed.getJSONArray("nomineeRelations");
        for (int i = 0; i < names.length(); i++) list.put(new JSONObject().put("Relation", names.getString(i)));
        return list;
    }

    private static boolean contains(JSONArray array, Object value) throws Exception {
        for (int i = 0; i < array.length(); i++) if (array.get(i).equals(value)) return true;
        return false;
    }

    private static Object saveNominee(BackendServer.Request r) throws Exception {
        JSONObject body = r.json();
        String code = body.optString("PartnerCode");
        String name = body.optString("NomineeName").trim();
        String relation = body.optString("NomineeRelation");
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        if (!tokenValid(r, code)) return reply(650, "Token expired", null);
        if (name.isEmpty()) return reply(400, "Nominee name is required", null);
        if (!contains(seed.getJSONArray("nomineeRelations"), relation)) {
            return reply(400, "Unknown relation " + relation, null);
        }
        JSONObject state = partnerState(code);
        state.put("Nominee", new JSONObject().put("NomineeName", name).put("NomineeRelation", relation));
        JSONObject saved = state.getJSONObject("Nominee");
        return reply(200, "Nominee " + saved.getString("NomineeName") + " (" + saved.getString("NomineeRelation") + ") saved", null);
    }

    private static Object setting(BackendServer.Request r) throws Exception {
        String code = String.valueOf(r.json().optInt("UserId"));
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        if (!tokenValid(r, code)) return reply(650, "Token expired", null);
        JSONObject state = partnerState(code);
        if (state.isNull("Setting")) return reply(200, "First Time", null);
        return reply(200, "", null).put("ObjectResponse", state.getJSONObject("Setting").toString());
    }

    // ---- latest content

    private static Object latestContent(BackendServer.Request r) throws Exception {
        String code = String.valueOf(r.param("brokerCode"));
        String userName = String.valueOf(r.param("userName"));
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        JSONArray hidden = partnerState(code).getJSONArray("HiddenContent");
        JSONArray contents = seed.getJSONArray("contents");
        for (int i = 0; i < contents.length(); i++) {
            JSONObject content = contents.getJSONObject(i);
            if (contains(hidden, content.getInt("ContentId"))) continue;
            String url = BackendServer.putFile("content-" + content.getInt("ContentId") + "-" + code + ".png", "image/png",
                    stampedImage(content.getString("Title"), userName));
            return reply(200, "", new JSONObject(content.toString()).put("FilePath", url));
        }
        return reply(200, "No new content", null).put("ObjectResponse", "null");
    }

    /** The content's image with the partner's name stamped at its foot. */
    private static byte[] stampedImage(String title, String userName) throws Exception {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1F4E8C));
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0xF28C28));
        g.fillRect(0, 160, 320, 40);
        try {
            g.setColor(Color.WHITE);
            g.drawString(title, 16, 80);
            g.drawString(userName, 16, 185);
        } catch (Throwable noFonts) {
            // a machine without fonts keeps the plain image
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Object hideContent(BackendServer.Request r) throws Exception {
        String code = String.valueOf(r.param("SubbrokerCode"));
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        int id = Integer.parseInt(String.valueOf(r.param("ContentId")));
        JSONArray hidden = partnerState(code).getJSONArray("HiddenContent");
        if (!contains(hidden, id)) hidden.put(id);
        return reply(200, "Content " + id + " will not be shown again", null);
    }

    // ---- fact sheet

    private static Object downloadForm(BackendServer.Request r) throws Exception {
        JSONObject body = r.json();
        JSONObject form = seed.getJSONObject("forms").optJSONObject(body.optString("FormID"));
        int year = Integer.parseInt(body.optString("FormYear"));
        int month = Integer.parseInt(body.optString("FormMonth"));
        JSONObject reply = new JSONObject().put("Response", status(form == null ? 404 : 200, form == null ? "No such form" : ""));
        JSONArray list = new JSONArray();
        if (form != null && month >= 1 && month <= 12) {
            String monthYear = new DateFormatSymbols(Locale.ENGLISH).getMonths()[month - 1] + " " + year;
            List<String> lines = new ArrayList<>();
            lines.add(form.getString("Name") + " - " + monthYear);
            JSONArray funds = form.getJSONArray("Funds");
            for (int i = 0; i < funds.length(); i++) lines.add(funds.getString(i));
            String url = BackendServer.putFile("form-" + body.optString("FormID") + "-" + year + "-" + month + ".pdf",
                    "application/pdf", pdf(lines));
            list.put(new JSONObject().put("Path", url).put("FactsheetMonthYear", monthYear));
        }
        return reply.put("FormList", list);
    }

    /** A one-page PDF with a line of text per entry. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- AUM report

    private static Object aumReport(BackendServer.Request r) throws Exception {
        String code = String.valueOf(r.param("SubBrokerCode"));
        String type = String.valueOf(r.param("ReportType"));
        String amc = r.param("AMCCode") == null ? "" : r.param("AMCCode");
        String scheme = r.param("SchemeCode") == null ? "" : r.param("SchemeCode");
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        boolean byScheme = type.equalsIgnoreCase("Scheme");
        if (!byScheme && !type.equalsIgnoreCase("AMC")) return reply(400, "Unknown report type " + type, null);
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        double total = 0;
        for (JSONObject h : Partners.holdings(code)) {
            if (!amc.isEmpty() && !amc.equals(h.getString("AMCCode"))) continue;
            if (!scheme.isEmpty() && !scheme.equals(h.getString("SchemeCode"))) continue;
            String key = h.getString(byScheme ? "SchemeCode" : "AMCCode");
            JSONObject row = rows.get(key);
            if (row == null) {
                row = new JSONObject().put("Code", key).put("Name", h.getString(byScheme ? "SchemeName" : "AMCName")).put("AUM", 0.0);
                rows.put(key, row);
            }
            row.put("AUM", round(row.getDouble("AUM") + h.getDouble("Value")));
            total += h.getDouble("Value");
        }
        List<JSONObject> sorted = new ArrayList<>(rows.values());
        sorted.sort((a, b) -> Double.compare(b.optDouble("AUM"), a.optDouble("AUM")));
        return reply(200, "", new JSONArray(sorted)).put("TotalAUM", round(total));
    }

    // ---- app version and alert count

    /** The newest of the released versions (compared part by part as numbers), with its release notes. */
    private static JSONObject newestVersion() throws Exception {
        JSONArray versions = seed.getJSONArray("appVersions");
        JSONObject newest = versions.getJSONObject(0);
        for (int i = 1; i < versions.length(); i++) {
            String[] a = versions.getJSONObject(i).getString("BuildVersion").split("\\."), b = newest.getString("BuildVersion").split("\\.");
            int d = 0;
            for (int j = 0; d == 0 && j < Math.max(a.length, b.length); j++) {
                d = Integer.compare(j < a.length ? Integer.parseInt(a[j]) : 0, j < b.length ? Integer.parseInt(b[j]) : 0);
            }
            if (d > 0) newest = versions.getJSONObject(i);
        }
        return newest;
    }

    /** How many alerts and reminders the back office holds for the partner. */
    private static Object alertCount(BackendServer.Request r) throws Exception {
        String code = String.valueOf(r.param("SubBrokerCode"));
        if (!Partners.exists(code)) return reply(404, "Unknown partner " + code, null);
        if (!tokenValid(r, code)) return reply(650, "Token expired", null);
        JSONArray alerts = seed.getJSONArray("alertsAndReminders");
        int count = 0;
        for (int i = 0; i < alerts.length(); i++) if (alerts.getJSONObject(i).getString("SubBrokerCode").equals(Partners.code(code))) count++;
        return reply(200, "", count);
    }

    // ---- shapes

    private static JSONObject status(int code, String message) throws Exception {
        return new JSONObject().put("status_code", code).put("status", code == 200 ? "success" : "failure").put("message", message);
    }

    private static JSONObject reply(int code, String message, Object objectResponse) throws Exception {
        JSONObject reply = new JSONObject().put("response", status(code, message)).put("Message", message);
        if (objectResponse != null) reply.put("ObjectResponse", objectResponse);
        return reply;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * The demo partner of data/partner.json (CoreRoutes'), its clients' holdings. The app may name the partner by its
     * code or by its numeric user id (Uid), as GetPartnerProfileSetting's UserId does.
     */
    static final class Partners {
        private Partners() {
        }

        static boolean exists(String code) throws Exception {
            return !code(code).isEmpty();
        }

        /** The partner's code for a code or user id; "" for anybody else. */
        static String code(String codeOrUid) throws Exception {
            JSONObject p = CoreRoutes.partner();
            return codeOrUid != null && (codeOrUid.equalsIgnoreCase(p.getString("Code")) || codeOrUid.equals(p.getString("Uid")))
                    ? p.getString("Code") : "";
        }

        /** The partner's holdings, each with ClientCode, AMCCode, AMCName, SchemeCode, SchemeName and its Value. */
        static List<JSONObject> holdings(String code) throws Exception {
            List<JSONObject> list = new ArrayList<>();
            if (!exists(code)) return list;
            JSONArray clients = CoreRoutes.data().getJSONArray("clients");
            for (int i = 0; i < clients.length(); i++) {
                JSONArray holdings = clients.getJSONObject(i).optJSONArray("Holdings");
                for (int j = 0; holdings != null && j < holdings.length(); j++) {
                    JSONObject h = holdings.getJSONObject(j);
                    list.add(new JSONObject().put("ClientCode", clients.getJSONObject(i).getString("ClientCode"))
                            .put("AMCCode", h.getString("AMCCode")).put("AMCName", h.getString("AMCName"))
                            .put("SchemeCode", h.getString("RTASchemeCode")).put("SchemeName", h.getString("SchemeName"))
                            .put("Value", h.getDouble("CurrentTotalValue")));
                }
            }
            return list;
        }
    }
}
