/*
 * Tests the helper calls in CommonKeyUtility. The download calls are read back from Robolectric's
 * shadow DownloadManager: the URI, the title, the title used when none is given, how the
 * notification shows and where the file lands in Downloads. The two status calls post to the local
 * backend, and the test polls its records until both have arrived. The rupee format is checked
 * against Indian digit grouping, where the last three digits are grouped and then each pair before
 * them.
 */
package com.ralvodex.production.content;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.ralvodex.production.common.CommonKeyUtility;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.ContentRoutes;
import com.ralvodex.production.server.Wait;
import com.ralvodex.production.util.Utility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CommonKeyUtility's calls: downloads queued with DownloadManager, the two status calls, the Indian amount format. */
@RunWith(RobolectricTestRunner.class)
public class CommonKeyUtilityTest {

    /**
     * Returns the request queued most recently, at index count - 1; if nothing was queued yet, the
     * lookup fails.
     */
    private static ShadowDownloadManager.ShadowRequest lastRequest(Context c) {
        ShadowDownloadManager dm = shadowOf((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE));
        return shadowOf(dm.getRequest(dm.getRequestCount() - 1));
    }

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Test
    public void downloadsAreQueuedIntoDownloadsWithTheirTitles() {
        Context c = RuntimeEnvironment.getApplication();
        // Only the URI is checked, so any host will do; the file name and title are passed
        // separately.
        String url = "https://api.fundhub.example/Content/Reports/DownloadGoalPlanPDF/plan.pdf";

        // A given title is used as is, the notification stays after the download completes, and
        // the file goes to Downloads under the name passed in.
        CommonKeyUtility.downloadPdf(c, url, "plan.pdf", "Goal plan");
        ShadowDownloadManager.ShadowRequest pdf = lastRequest(c);
        assertEquals(url, pdf.getUri().toString());
        assertEquals("Goal plan", pdf.getTitle().toString());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, pdf.getNotificationVisibility());
        assertTrue(pdf.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/plan.pdf"));

        // An empty title falls back to "Download Pdf".
        CommonKeyUtility.downloadPdf(c, url, "plan2.pdf", "");
        assertEquals("Download Pdf", lastRequest(c).getTitle().toString());

        // The Excel call has its own fallback title, "Excel downloaded", and keeps the file name
        // that was given.
        CommonKeyUtility.downloadExcel(c, url.replace(".pdf", ".xlsx"), "report.xlsx", "");
        ShadowDownloadManager.ShadowRequest excel = lastRequest(c);
        assertEquals("Excel downloaded", excel.getTitle().toString());
        assertTrue(excel.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/report.xlsx"));
    }

    @Test
    public void statusCallsReachTheServer() throws Exception {
        // Starts the local backend replacement that the app's requests go to.
        BackendServer.startForApp();
        // Both calls send without waiting for a reply, so the test polls until the server has a
        // record of each one.
        CommonKeyUtility.initUpdateLogInStatus("Login", "SB7001", "device-7", "2");
        CommonKeyUtility.readNotificationCall("Test", "device-7", "READ", new JSONObject().put("NotificationId", 9002));
        Wait.until(() -> ContentRoutes.logInStatus("SB7001") != null && ContentRoutes.readStatus("9002") != null);

        JSONObject login = ContentRoutes.logInStatus("SB7001");
        // The login record is looked up by partner code, and its UID arrives as "0".
        assertEquals("0", login.getString("UID"));
        assertEquals("device-7", login.getString("DeviceId"));
        // RoleId was passed as the text "2"; JSONObject.getInt accepts a number or a numeric
        // string, so either form passes.
        assertEquals(2, login.getInt("RoleId"));
        // Source is the build flavor reported by Utility.
        assertEquals(Utility.getFlavor(), login.getString("Source"));
        JSONObject read = ContentRoutes.readStatus("9002");
        // The record is keyed by the id as text, "9002", although NotificationId was put in as the
        // number 9002.
        assertEquals("READ", read.getString("StatusType"));
        assertEquals("device-7", read.getString("DeviceID"));
    }

    @Test
    public void rupeeFormatGroupsTheIndianWay() {
        // Digits are grouped three from the right and then in pairs: 1234567 becomes "12,34,567"
        // and 10000000 becomes "1,00,00,000".
        assertEquals("12,34,567", CommonKeyUtility.rupeeFormat("1234567"));
        assertEquals("1,00,00,000", CommonKeyUtility.rupeeFormat("10000000"));
        assertEquals("1,234", CommonKeyUtility.rupeeFormat("1234"));
        // Three digits or fewer get no comma.
        assertEquals("123", CommonKeyUtility.rupeeFormat("123"));
        // Existing western commas are removed before the digits are grouped again.
        assertEquals("12,34,567", CommonKeyUtility.rupeeFormat("1,234,567"));
    }
}
