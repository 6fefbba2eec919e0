/* Backend replacement (stand-in): the endpoints of the content stamping and status calls jobs; see BackendServer. */
package com.ralvodex.production.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ContentRoutes {
    private static final Map<String, JSONObject> CONTENT = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> NOTIFICATIONS = new ConcurrentHashMap<>();
    /** Read status per notification id, and the last login status per custom code. */
    private static final Map<String, JSONObject> NOTIFICATION_STATUS = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> LOGIN_STATUS = new ConcurrentHashMap<>();

    private ContentRoutes() {
    }

    static void register() {
        try {
            load();
        } catch (Exception e) {
            throw new IllegalStateException("content seed", e);
        }
        BackendServer.route("GenerateImageWithSignatureStamping", ContentRoutes::stamp);
        BackendServer.route("UpdateNotificationStatus", ContentRoutes::notificationStatus);
        BackendServer.route("UpdateLogInStatusV2", ContentRoutes::logInStatus);
    }

    /** Reads the seed and draws each content item's image, served under /files/content/. */
    private static void load() throws Exception {
        System.setProperty("java.awt.headless", "true");
        JSONObject seed = BackendServer.seed("content.json");
        JSONArray items = seed.getJSONArray("content");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            CONTENT.put(item.getString("ContentId"), item);
            BackendServer.putFile("content/" + item.getString("FileName"), "image/png", drawContent(item));
        }
        JSONArray notes = seed.getJSONArray("notifications");
        for (int i = 0; i < notes.length(); i++) {
            NOTIFICATIONS.put(String.valueOf(notes.getJSONObject(i).getInt("NotificationId")), notes.getJSONObject(i));
        }
    }

    /** The seed's content item with this id, or null. */
    public static JSONObject content(String contentId) {
        return CONTENT.get(contentId);
    }

    /** The seed's notification with this id, or null. */
    public static JSONObject notification(String notificationId) {
        return NOTIFICATIONS.get(notificationId);
    }

    /** The kept read status of a notification (StatusType, DeviceID), or null. */
    public static JSONObject readStatus(String notificationId) {
        return NOTIFICATION_STATUS.get(notificationId);
    }

    /** The kept login status of a custom code (UID, DeviceId, RoleId, Source), or null. */
    public static JSONObject logInStatus(String customCode) {
        return LOGIN_STATUS.get(customCode);
    }

    /** The content item's image with the partner's name and code drawn onto a strip at its foot. */
    private static Object stamp(BackendServer.Request r) throws Exception {
        String contentId = trim(r.param("contentId"));
        String brokerCode = trim(r.param("brokerCode"));
        String userName = trim(r.param("userName"));
        if (contentId.isEmpty()) {
            return BackendServer.Reply.status(400, new JSONObject().put("Message", "contentId is required"));
        }
        JSONObject item = CONTENT.get(contentId);
        if (item == null) {
            return status(404, "failure", "No content with id " + contentId);
        }
        if (brokerCode.isEmpty() || userName.isEmpty()) {
            return status(400, "failure", "brokerCode and userName are required");
        }
        // the partner named by its code or by its numeric id, as for the dashboard's calls
        if (!DashboardRoutes.Partners.exists(brokerCode)) {
            return status(404, "failure", "No partner with code " + brokerCode);
        }
        String fileName = item.getString("FileName");
        BufferedImage base = ImageIO.read(new ByteArrayInputStream(BackendServer.file("content/" + fileName)));
        BufferedImage out = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.drawImage(base, 0, 0, null);
        int strip = base.getHeight() / 6;
        g.setColor(new Color(0, 0, 0, 170));
        g.fillRect(0, base.getHeight() - strip, base.getWidth(), strip);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, strip * 2 / 5));
        g.drawString(userName, 16, base.getHeight() - strip / 2);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, strip / 4));
        g.drawString("Partner code " + brokerCode, 16, base.getHeight() - strip / 8);
        g.dispose();

        String stamped = fileName.replace(".png", "") + "_" + brokerCode.replaceAll("[^A-Za-z0-9]", "") + ".png";
        String url = BackendServer.putFile("signature/" + stamped, "image/png", png(out));
        JSONObject reply = status(200, "success", "Image generated");
        reply.put("PathInfo", new JSONObject()
                .put("ContentPath", BackendServer.address() + "/files/content/")
                .put("ContentSignaturePath", url.substring(0, url.length() - stamped.length())));
        reply.put("FileName", stamped);
        reply.put("VideoPath", item.optString("VideoPath"));
        return reply;
    }

    /** Keeps the status (e.g. READ) a device reports for a notification. */
    private static Object notificationStatus(BackendServer.Request r) throws Exception {
        String id = trim(r.param("NotificationId"));
        String device = trim(r.param("DeviceID"));
        String type = trim(r.param("StatusType"));
        if (!NOTIFICATIONS.containsKey(id)) {
            return status(404, "failure", "No notification with id " + id);
        }
        if (device.isEmpty() || type.isEmpty()) {
            return status(400, "failure", "DeviceID and StatusType are required");
        }
        NOTIFICATION_STATUS.put(id, new JSONObject().put("StatusType", type).put("DeviceID", device));
        return status(200, "success", "Notification " + id + " marked " + type);
    }

    /** Keeps the login status of a code on a device. */
    private static Object logInStatus(BackendServer.Request r) throws Exception {
        String code = trim(r.param("CustomCode"));
        String device = trim(r.param("DeviceId"));
        String role = trim(r.param("RoleId"));
        if (code.isEmpty() || device.isEmpty() || !role.matches("\\d+")) {
            return status(400, "failure", "CustomCode, DeviceId and a numeric RoleId are required");
        }
        LOGIN_STATUS.put(code, new JSONObject().put("UID", trim(r.param("UID"))).put("DeviceId", device)
                .put("RoleId", Integer.parseInt(role)).put("Source", trim(r.param("Source"))));
        return status(200, "success", "Login status updated for " + code);
    }

    private static JSONObject status(int code, String status, String message) throws Exception {
        return new JSONObject().put("Response", new JSONObject()
                .put("status_code", code).put("status", status).put("message", message));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** Draws a content card: the item's colour, its headline and its title. */
    private static byte[] drawContent(JSONObject item) throws Exception {
        BufferedImage img = new BufferedImage(720, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.decode(item.getString("Background")));
        g.fillRect(0, 0, 720, 480);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 34));
        g.drawString(item.getString("Headline"), 32, 180);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
        g.drawString(item.getString("Title"), 32, 240);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
