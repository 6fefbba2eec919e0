/*
 * Covers app start: the splash asks the backend for the newest version, waits its fixed delay and
 * then opens the dashboard. The version reply is kept in the static SplashActivity.buildVersion.
 * The dashboard shows an update bar when that version is newer than the app's own. Each test signs
 * a partner in and clears buildVersion first, and the dashboard is built from the intent the
 * splash started. When the version call fails, the dashboard still opens, without the bar.
 */
package com.ralvodex.production.core;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.activity.SplashActivity;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Before
    public void start() throws Exception {
        BackendServer.startForApp();
        SignIn.store(RuntimeEnvironment.getApplication());
        // buildVersion is static, so it is cleared here; otherwise the wait below would see a
        // value left by an earlier test.
        SplashActivity.buildVersion = null;
    }

    @Test
    public void splashAsksTheNewestVersionThenOpensTheDashboardWithTheUpdateBar() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once the reply has arrived, nothing has started yet, because the splash holds the
        // dashboard back for DELAY_MS.
        Wait.until(() -> SplashActivity.buildVersion != null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Running DELAY_MS of main-looper time releases the delayed start of the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The dashboard is built from the splash's own intent, so it gets whatever the splash
        // passed on.
        ActivityController<DashBoardActivity> dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup();
        assertEquals(dashboard.get().getString(R.string.str_DASHBOARD), dashboard.get().getSupportActionBar().getTitle().toString());
        assertNotNull((FrameLayout) dashboard.get().findViewById(R.id.container));
        // the seed's newest version (1.1) is newer than the manifest's 1.0; the partner (role 4) reads the broker's note
        View update = dashboard.get().findViewById(R.id.txt_updateapp_msg);
        assertEquals(View.VISIBLE, update.getVisibility());
        // Tapping the update bar opens a dialog with the note for this role.
        update.performClick();
        assertEquals("Alerts and reminders now show on the dashboard.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void failedVersionCallStillOpensTheDashboardWithoutTheBar() {
        System.setProperty("api.server", "http://127.0.0.1:1"); // nothing listens there
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Each poll runs another delay's worth of looper time, because the failed reply may
            // come after the first delay has already passed. peekNextStartedActivity leaves the
            // intent in the queue for the getNextStartedActivity call below.
            Wait.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
                return shadowOf(splash).peekNextStartedActivity() != null;
            });
            // A failed call leaves buildVersion null, so the dashboard has no version to compare
            // and hides the bar.
            assertNull(SplashActivity.buildVersion);
            DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            assertEquals(View.GONE, dashboard.findViewById(R.id.txt_updateapp_msg).getVisibility());
        } finally {
            // Done in finally, so later tests reach the backend even if an assertion here fails.
            System.setProperty("api.server", BackendServer.address());
        }
    }
}
