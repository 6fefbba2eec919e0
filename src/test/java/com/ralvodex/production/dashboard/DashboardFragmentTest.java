/*
 * Robolectric tests that open DashBoardActivity against the local BackendServer and check what the
 * dashboard loads, and which dialogs and screens follow the load. Before each test, signIn starts
 * the server, resets the dashboard routes, stores a signed-in session and reads the seeded
 * partner. A test then edits that partner's server-side state through state() before open(), so
 * the next load reads the edit. The helpers force a fixed-size layout so rows can be found by
 * label, and Wait polls until the asynchronous replies have been applied.
 */
package com.ralvodex.production.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.AUMActivity;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.activity.SettingActivity;
import com.ralvodex.production.activity.SplashActivity;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.fragment.DashboardFragment;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.CoreRoutes;
import com.ralvodex.production.server.DashboardRoutes;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;
import com.rey.material.widget.Spinner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's jobs, driven through DashBoardActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    /**
     * The Robolectric application, set in signIn; preferences and system services in the tests are
     * reached through it.
     */
    private Context app;
    /**
     * The seeded partner record from CoreRoutes; its Code keys the server-side state that state()
     * edits and reads back.
     */
    private JSONObject partner;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    /**
     * Runs before each test, so every test opens the screen from a freshly started server, reset
     * dashboard routes and a stored sign-in.
     */
    @Before
    public void signIn() throws Exception {
        BackendServer.startForApp();
        DashboardRoutes.reset();
        app = RuntimeEnvironment.getApplication();
        SignIn.store(app);
        partner = CoreRoutes.partner();
        // buildVersion is a static field, so a value set during an earlier test in the same
        // process would otherwise still be there.
        SplashActivity.buildVersion = null;
    }

    /**
     * Answers the JSON state the routes hold for the partner; tests put fields into it before
     * open() and read saved values back from it.
     */
    private JSONObject state() throws Exception {
        return DashboardRoutes.partnerState(partner.getString("Code"));
    }

    /**
     * setup() takes the activity through create, start, resume and visible, but the dashboard
     * reply comes later, so callers wrap this in loaded() when they need rows.
     */
    private DashBoardActivity open() {
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    private static RecyclerView list(DashBoardActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view_decoration);
        // Forces a measure and layout at 1080 by 1920 so the adapter's rows exist as children
        // before row() scans them; rows below that height are not attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static DashBoardActivity loaded(DashBoardActivity a) {
        // A set adapter is taken as the sign that the dashboard reply was applied; each check lays
        // the list out again through list().
        Wait.until(() -> list(a).getAdapter() != null);
        return a;
    }

    /** The dashboard row with that label. */
    private static View row(DashBoardActivity a, String label) {
        // Only rows currently laid out as children are searched, not every adapter position.
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The label must match exactly, case included, and the first matching row is returned.
            if (label.equals(((TextView) child.findViewById(R.id.tv_dashboard_label)).getText().toString())) return child;
        }
        // Fails with the missing label named, instead of a null row failing later in the caller.
        throw new AssertionError("no row " + label);
    }

    private static String value(DashBoardActivity a, String label) {
        return ((TextView) row(a, label).findViewById(R.id.tv_dashboard_value)).getText().toString();
    }

    /** Lets time pass, so that the screen's tap debouncing lets the next tap through. */
    private static void later() {
        // Advances the paused main looper's clock by six seconds and runs every task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static Dialog dialogWith(int viewId) {
        // Waits until the latest dialog is showing and holds the view; if another dialog is
        // latest, the wait goes on until one with that view takes its place.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String alertMessage() {
        // Reads the most recent AlertDialog, which is an older alert if the expected one never
        // appeared.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Checks the title, the total and the client count that the screen sums from the seeded
     * holdings, the hidden empty-state text, and that the AUM row starts AUMActivity.
     */
    @Test
    public void loadShowsFiguresSummedFromHoldingsAndRowsOpenScreens() {
        DashBoardActivity a = loaded(open());
        assertEquals("Dashboard", a.getSupportActionBar().getTitle().toString());
        // 89,296.38 + 72,601.28 + 1,03,082.88 + 1,48,149.26 (Priya) + 1,03,938.18 (second client)
        assertEquals("\u20B9 5,17,067.98", value(a, "Total AUM"));
        assertEquals("2", value(a, "Clients"));
        assertEquals(View.GONE, a.findViewById(R.id.txt_no_record_found).getVisibility());

        row(a, "AUM").performClick();
        // getNextStartedActivity takes the earliest start not yet read off the recorded queue.
        assertEquals(AUMActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After the expired-token status, the screen refreshes the token, stores it and loads again,
     * so the stored token changes and the client count still appears.
     */
    @Test
    public void status650RefreshesTheTokenAndLoadsAgain() {
        CoreRoutes.expireTokens();
        // Read before open(), because the refresh replaces the stored token during the load.
        String old = SharedPrefrenceDataMethods.getToken(app);
        DashBoardActivity a = loaded(open());
        String fresh = SharedPrefrenceDataMethods.getToken(app);
        assertNotEquals(old, fresh);
        assertFalse(fresh.isEmpty());
        assertEquals("2", value(a, "Clients"));
    }

    @Test
    public void refusedTokenRefreshLeavesTheDashboardUnloaded() {
        CoreRoutes.expireTokens();
        // Changing the stored LOGIN_PASSWORD is what makes the refresh get refused in this test.
        SharedPrefrenceDataMethods.setString("LOGIN_PASSWORD", "not-the-password", app);
        String old = SharedPrefrenceDataMethods.getToken(app);
        DashBoardActivity a = open();
        // loaded() would never end here because the adapter never appears, so waiting for all
        // replies to be answered is the end point instead.
        Wait.answered();
        assertNull(list(a).getAdapter());
        assertEquals(old, SharedPrefrenceDataMethods.getToken(app));
    }

    @Test
    public void unreadableDashboardReplyClosesTheProgressDialog() {
        // e.g. a network's sign-in page instead of the dashboard
        BackendServer.route("getSubBrokerDashBoard_S2", r -> BackendServer.Reply.html("<html><body>Sign in to the network</body></html>"));
        // An HTML body cannot be read as the dashboard's JSON, so the adapter stays unset.
        DashBoardActivity a = open();
        Wait.answered();
        assertNull(list(a).getAdapter());
        // No shown ProgressDialog may still be up, so the failed parse must not leave the spinner
        // showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
        // Resets the dashboard routes after the HTML override set above.
        DashboardRoutes.reset();
    }

    @Test
    public void agreementDialogStaysUntilSignedThenCancelClosesIt() throws Exception {
        // AgreementSigned false makes the loaded dashboard open the e-agreement dialog with its
        // WebView.
        state().put("AgreementSigned", false);
        DashBoardActivity a = loaded(open());
        Dialog agreement = dialogWith(R.id.e_agreement);
        String link = shadowOf((WebView) agreement.findViewById(R.id.e_agreement)).getLastLoadedUrl();
        assertTrue(link, link.contains("eagreement"));

        // Lets the debounce window pass after the dialog opened, so the Cancel tap is handled.
        later();
        agreement.findViewById(R.id.txt_cancel).performClick();
        Wait.answered();
        assertTrue(agreement.isShowing());
        // Counting the shown dialogs that hold the agreement WebView catches a second copy opened
        // by the Cancel tap.
        int agreements = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.e_agreement) != null) agreements++;
        assertEquals(1, agreements);

        // The partner signs on the agreement page (its form posts this).
        new OkHttpClient().newCall(new Request.Builder().url(BackendServer.address() + "/api/SignPartnerEAgreement")
                .post(new FormBody.Builder().add("PartnerCode", partner.getString("Code")).build()).build()).execute().close();
        // A second wait, since the first Cancel tap restarted the debounce window.
        later();
        agreement.findViewById(R.id.txt_cancel).performClick();
        Wait.until(() -> !agreement.isShowing());
        // then the settings, and the latest content
        dialogWith(R.id.tv_content_title);
    }

    @Test
    public void nomineeFormChecksNameAndRelationThenSaves() throws Exception {
        // A null Nominee makes the load open the nominee form; blank or missing fields are each
        // refused with an alert before anything is saved.
        state().put("Nominee", JSONObject.NULL);
        loaded(open());
        Dialog form = dialogWith(R.id.edt_nominee_name);
        assertEquals("Please add a nominee to your partner account.", ((TextView) form.findViewById(R.id.txt_msg)).getText().toString());
        Spinner relation = form.findViewById(R.id.edt_nominee_relationship);
        // Item 0 is the Select placeholder, so the real relations start at position 1 and Father
        // is at 2.
        assertEquals("Select", ((com.ralvodex.production.model.NomineeRelation) relation.getAdapter().getItem(0)).getRelation());
        assertEquals("Father", ((com.ralvodex.production.model.NomineeRelation) relation.getAdapter().getItem(2)).getRelation());

        ((EditText) form.findViewById(R.id.edt_nominee_name)).setText("   ");
        form.findViewById(R.id.card_lyt_submit).performClick();
        assertEquals(app.getString(R.string.please_enter_nominee_name), alertMessage());

        ((EditText) form.findViewById(R.id.edt_nominee_name)).setText("Ravi Mehta");
        form.findViewById(R.id.card_lyt_submit).performClick();
        assertEquals(app.getString(R.string.please_enter_nominee_relationship), alertMessage());

        // Picks position 2, Father; with the placeholder still selected, the relation check would
        // refuse again.
        relation.performItemClick(null, 2, 2);
        form.findViewById(R.id.card_lyt_submit).performClick();
        Wait.until(() -> !form.isShowing());
        assertEquals("Nominee Ravi Mehta (Father) saved", alertMessage());
        // The saved relation is read back from the server state, not from the screen.
        assertEquals("Father", state().getJSONObject("Nominee").getString("NomineeRelation"));

        // read back: the next load asks for no nominee
        ShadowDialog.reset();
        loaded(open());
        Dialog next = dialogWith(R.id.tv_content_title);
        // The dialog that shows is the content dialog, not the nominee form again.
        assertNull(next.findViewById(R.id.edt_nominee_name));
    }

    @Test
    public void firstTimeSettingOpensSettingsOtherwiseTwoFactorIsStored() throws Exception {
        // A null Setting sends the user to SettingActivity; a Setting with TwoFactor true is
        // instead stored in preferences under Set TwoFactor Flag.
        state().put("Setting", JSONObject.NULL);
        DashBoardActivity a = loaded(open());
        // Polled for, because the start follows the dashboard reply and not setup().
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Builds SettingActivity from the intent the dashboard sent, so any extras it carries
        // reach the screen.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals("Settings", screen.getTitle().toString());

        state().put("Setting", new JSONObject().put("TwoFactor", true));
        loaded(open());
        // Waiting for the content dialog makes sure the reply with the setting was handled before
        // the preference is read.
        dialogWith(R.id.tv_content_title);
        // The default is false, so the check also fails when the key was never written.
        assertTrue(app.getSharedPreferences(SharedPrefrenceDataMethods.PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean("Set TwoFactor Flag", false));
    }

    @Test
    public void latestContentShowsSharesAndDontShowMeHidesItForGood() throws Exception {
        // The first content item shows, and its share offers an image with the title as text. The
        // Don't show link closes the dialog, and the next load shows the following item.
        DashBoardActivity a = loaded(open());
        Dialog content = dialogWith(R.id.tv_content_title);
        assertEquals("Start a SIP this month", ((TextView) content.findViewById(R.id.tv_content_title)).getText().toString());
        assertTrue(((TextView) content.findViewById(R.id.tv_content_description)).getText().toString().startsWith("Small monthly"));
        View share = content.findViewById(R.id.iv_share_personalized);
        // Polled, because the share icon becomes visible after the dialog opens, not together with
        // it.
        Wait.until(() -> share.getVisibility() == View.VISIBLE);

        later();
        share.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the type, text and stream are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Start a SIP this month"));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        later();
        TextView dontShow = content.findViewById(R.id.tv_close);
        ((Spanned) dontShow.getText()).getSpans(0, dontShow.length(), ClickableSpan.class)[0].onClick(dontShow);
        Wait.until(() -> !content.isShowing());

        ShadowDialog.reset();
        loaded(open());
        // A fresh load shows the next item, so the first item stays hidden.
        assertEquals("Tax saving with ELSS",
                ((TextView) dialogWith(R.id.tv_content_title).findViewById(R.id.tv_content_title)).getText().toString());
    }

    @Test
    public void recommendedFundsOpensTheMonthsFactSheet() throws Exception {
        DashBoardActivity a = loaded(open());
        dialogWith(R.id.tv_content_title).dismiss();
        row(a, "Recommended Funds").performClick();
        Calendar now = Calendar.getInstance();
        // Builds the expected title from the current clock, with the English month name then the
        // year, so the check does not depend on when it runs.
        String title = new DateFormatSymbols(Locale.ENGLISH).getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted by the click, so the VIEW intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // Fetches the link and checks that the body starts with the PDF header, so the intent
        // points at a real document and not only at a URL of the right type.
        try (okhttp3.Response pdf = new OkHttpClient().newCall(new Request.Builder().url(view.getDataString()).build()).execute()) {
            assertTrue(pdf.body().string().startsWith("%PDF"));
        }
    }

    @Test
    public void statusBarsFollowNetworkAndThePartnersAlertCount() {
        // Removing the network and broadcasting the change shows the network bar. The alert badge
        // counts only this partner's alerts, and resetAlertCount() hides it.
        DashBoardActivity a = loaded(open());
        dialogWith(R.id.tv_content_title).dismiss();
        View network = a.findViewById(R.id.txt_network_status);
        assertEquals(View.GONE, network.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen reads as offline once the broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Wait.until(() -> network.getVisibility() == View.VISIBLE);

        // the partner's three alerts and reminders in the seed (a fourth belongs to another partner)
        TextView badge = a.findViewById(R.id.txt_dash_alert_count);
        Wait.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        ((DashboardFragment) a.getSupportFragmentManager().findFragmentById(R.id.container)).resetAlertCount();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
