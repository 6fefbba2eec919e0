/*
 * Drives the content screen, which stamps a partner's name onto content, in each way it can be
 * opened: SIGNATURE extras, SIGNATURE with a video, NORMAL content whose path and title come from
 * static Constants, and a notification payload. Each test starts the backend replacement, stores a
 * signed-in partner and fixes the device id. They wait on the static bitmap that the screen fills
 * once its image loads. Sharing goes through a chooser whose inner ACTION_SEND is checked, and
 * unknown or failing content must still stop the spinner.
 */
package com.ralvodex.production.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.ContentPersonalizeActivity;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.activity.VideoPlayerActivity;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.ContentRoutes;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;
import com.ralvodex.production.util.Constants;
import com.ralvodex.production.util.Utility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import e.c.a.ZoomTouchListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The content screen opened from a notification, with NORMAL content and with SIGNATURE content. */
@RunWith(RobolectricTestRunner.class)
public class ContentPersonalizeActivityTest {
    /**
     * The application context, which is also where the device id setting is written.
     */
    private Context context;
    /**
     * The partner code returned by SignIn.store, which appears in the name of the stamped image
     * file.
     */
    private String partnerCode;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        BackendServer.startForApp();
        partnerCode = SignIn.store(context);
        // A fixed ANDROID_ID gives the device id sent with the read status a known value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c7e01b4d3a8");
        // The bitmap is static, so it is cleared before each test; otherwise awaitImage could pass
        // on an image left by an earlier test.
        ContentPersonalizeActivity.bitmap = null;
    }

    /**
     * Builds the SIGNATURE intent from a content item's fields; an empty video path means the item
     * has no video.
     */
    private static Intent signature(Context c, JSONObject item, String videoPath) throws Exception {
        return new Intent(c, ContentPersonalizeActivity.class)
                .putExtra("KEY_TYPE", "SIGNATURE")
                .putExtra("KEY_CONTENTID", item.getString("ContentId"))
                .putExtra("KEY_FILEPATH", item.getString("FileName"))
                .putExtra("KEY_TITLE", item.getString("Title"))
                .putExtra("KEY_DESCRIPTION", item.getString("Description"))
                .putExtra("KEY_VIDEO_PATH", videoPath);
    }

    private static String text(ContentPersonalizeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(ContentPersonalizeActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the detail view is shown and the bitmap has been set, then expects the spinner
     * hidden and the share button shown.
     */
    private static void awaitImage(ContentPersonalizeActivity a) {
        Wait.until(() -> shown(a, R.id.sv_content_detail) && ContentPersonalizeActivity.bitmap != null);
        assertFalse(shown(a, R.id.pb_content_detail));
        assertTrue(shown(a, R.id.iv_share_personalized));
    }

    /** Taps share and answers the ACTION_SEND inside the chooser. */
    private static Intent share(ContentPersonalizeActivity a) {
        // The clock moves two seconds ahead first, so the share tap does not come within a second
        // of an earlier tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        a.findViewById(R.id.iv_share_personalized).performClick();
        // The share tap opens a chooser, and the ACTION_SEND it wraps is read from EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void signatureContentShowsTheStampedImageZoomsAndShares() throws Exception {
        // Item 501 comes from the backend seed, so the test and the screen see the same title,
        // description and file name.
        JSONObject item = ContentRoutes.content("501");
        ContentPersonalizeActivity a = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                signature(context, item, "")).setup().get();
        // SIGNATURE content uses the toolbar title "PERSONALIZE".
        assertEquals("PERSONALIZE", text(a, R.id.tv_toolbar_contentpersonalize));
        assertEquals(item.getString("Title"), text(a, R.id.tv_content_title));
        assertEquals(item.getString("Description"), text(a, R.id.tv_content_description));
        // With no video path, the play button stays hidden.
        assertFalse(shown(a, R.id.btnPlay));

        awaitImage(a);
        // the server drew this partner's name onto the item's image and serves it
        assertNotNull(BackendServer.file("signature/sip_grow_steady_" + partnerCode + ".png"));
        ImageView image = a.findViewById(R.id.iv_contentfull);
        // The view no longer holds a plain colour but the loaded image.
        assertFalse(image.getDrawable() instanceof ColorDrawable);
        // Only a loaded image gets the zoom touch listener.
        assertTrue(shadowOf(image).getOnTouchListener() instanceof ZoomTouchListener);

        Intent send = share(a);
        // The share text is built from the item's title by the same Utility call the screen uses.
        assertEquals(Utility.getShareText(item.getString("Title"), a), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signatureContentWithVideoShowsTheTextsAndPlaysTheVideo() throws Exception {
        // Item 503 carries a VideoPath, which is passed in as KEY_VIDEO_PATH.
        JSONObject item = ContentRoutes.content("503");
        String video = item.getString("VideoPath");
        ContentPersonalizeActivity a = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                signature(context, item, video)).setup().get();
        // With a video, the detail view shows at once, without the spinner, and the play button is
        // visible.
        assertTrue(shown(a, R.id.sv_content_detail));
        assertFalse(shown(a, R.id.pb_content_detail));
        assertTrue(shown(a, R.id.btnPlay));

        // Tapping play starts VideoPlayerActivity and passes the url, title and description as
        // extras.
        a.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("url"));
        assertEquals(item.getString("Title"), play.getStringExtra("Title"));
        assertEquals(item.getString("Description"), play.getStringExtra("Desc"));

        // The player is built from the intent that was captured, so it gets exactly the extras the
        // content screen sent.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals(item.getString("Title"), ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(item.getString("Description"),
                ((TextView) player.findViewById(R.id.tv_video_description)).getText().toString());
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.vv_video_player));
        assertEquals(video, videoView.getVideoURIString());
        // The player sets the video's URI and starts it during setup.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }

    @Test
    public void normalContentLoadsTheCallersImageAndShares() throws Exception {
        JSONObject item = ContentRoutes.content("502");
        // the content list sets these before it opens a NORMAL item
        Constants.GETFILEPATH = item.getString("FileName");
        Constants.GETTITLE = item.getString("Title");
        ContentPersonalizeActivity a = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                new Intent(context, ContentPersonalizeActivity.class).putExtra("KEY_TYPE", "NORMAL")
                        .putExtra("KEY_CONTENTPATH", BackendServer.address() + "/files/content/")).setup().get();
        awaitImage(a);

        Intent send = share(a);
        assertEquals(Utility.getShareText(item.getString("Title"), a), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationPayloadMarksItReadAndShowsItsContent() throws Exception {
        // A notification arrives as one JSON string under "payLoad"; its Title and Body fill the
        // content texts.
        JSONObject note = ContentRoutes.notification("9001");
        ContentPersonalizeActivity a = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                new Intent(context, ContentPersonalizeActivity.class).putExtra("payLoad", note.toString())).setup().get();
        assertEquals(note.getString("Title"), text(a, R.id.tv_content_title));
        assertEquals(note.getString("Body"), text(a, R.id.tv_content_description));

        // Opening the notification marks it READ on the server under its id, with the device id
        // from the ANDROID_ID set in setUp.
        Wait.until(() -> ContentRoutes.readStatus("9001") != null);
        JSONObject status = ContentRoutes.readStatus("9001");
        assertEquals("READ", status.getString("StatusType"));
        assertEquals(Utility.getDeviceInfo(context).getDeviceId(), status.getString("DeviceID"));

        awaitImage(a);
        // The notification's content leads to the same stamped file name as item 501.
        assertNotNull(BackendServer.file("signature/sip_grow_steady_" + partnerCode + ".png"));

        // Back from a notification goes to the dashboard instead of simply closing.
        a.onBackPressed();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownContentStopsTheSpinnerAndAsksToTryAgain() throws Exception {
        // Id 999 is unknown to the server, so the screen shows "Please try again" and still hides
        // the spinner.
        JSONObject item = new JSONObject().put("ContentId", "999").put("FileName", "").put("Title", "T").put("Description", "D");
        ContentPersonalizeActivity a = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                signature(context, item, "")).setup().get();
        Wait.until(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(a, R.id.pb_content_detail));
    }

    @Test
    public void requestErrorStopsTheSpinner() throws Exception {
        // An empty ContentId makes the request fail; the spinner stops but no toast is shown, and
        // the assertion message prints any toast that did appear.
        JSONObject item = new JSONObject().put("ContentId", "").put("FileName", "").put("Title", "T").put("Description", "D");
        ContentPersonalizeActivity a = Robolectric.buildActivity(ContentPersonalizeActivity.class,
                signature(context, item, "")).setup().get();
        Wait.until(() -> !shown(a, R.id.pb_content_detail));
        assertNull(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast());
    }
}
