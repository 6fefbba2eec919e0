/*
 * Opens the AUM screen for a signed-in partner against freshly reset dashboard data. Its two tabs
 * page a ViewPager between an AMC list and a Scheme list. Both lists fill after a server reply, so
 * the test waits for each adapter. It then checks counts, the largest entry first, amounts in
 * Indian rupee format and the total, and that back closes the screen.
 */
package com.ralvodex.production.dashboard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.AUMActivity;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.DashboardRoutes;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;

import com.google.android.material.tabs.TabLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The AUM screen: tabs AMC and Scheme with the partner's holdings summed per AMC and per scheme. */
@RunWith(RobolectricTestRunner.class)
public class AUMActivityTest {

    /**
     * Builds a fresh row view from the adapter, passing no view to reuse, and returns its label
     * and value texts.
     */
    private static String[] row(ListView list, int position) {
        View v = list.getAdapter().getView(position, null, list);
        return new String[]{((TextView) v.findViewById(R.id.tv_dashboard_label)).getText().toString(),
                ((TextView) v.findViewById(R.id.tv_dashboard_value)).getText().toString()};
    }

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Test
    public void tabsPageTheAumByAmcAndBySchemeAndBackCloses() throws Exception {
        BackendServer.startForApp();
        // The routes are reset so the sums below come from the seed data alone.
        DashboardRoutes.reset();
        // The screen reads the signed-in partner from what SignIn.store saves.
        SignIn.store(RuntimeEnvironment.getApplication());
        AUMActivity a = Robolectric.buildActivity(AUMActivity.class).setup().get();
        assertEquals("AUM", ((TextView) a.findViewById(R.id.tv_toolbar_Aum)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tabs);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("AMC", tabs.getTabAt(0).getText().toString());
        assertEquals("Scheme", tabs.getTabAt(1).getText().toString());

        // The first page of the pager holds the AMC list, which gets its adapter only when the
        // reply arrives.
        ListView amc = pager.getChildAt(0).findViewById(R.id.lv_aum_report);
        Wait.until(() -> amc.getAdapter() != null);
        // Four AMCs, sorted with the largest first, so Axis comes first and HDFC last.
        assertEquals(4, amc.getAdapter().getCount());
        // Axis: 89,296.38 + 72,601.28 over two schemes, the largest first
        assertEquals("Axis Mutual Fund", row(amc, 0)[0]);
        // The sum 161,897.66 is shown with the rupee sign, grouped the Indian way and with two
        // decimals: "₹ 1,61,897.66".
        assertEquals("\u20B9 1,61,897.66", row(amc, 0)[1]);
        assertEquals("HDFC Mutual Fund", row(amc, 3)[0]);
        // The total of 5,17,067.98 covers all of the partner's holdings.
        assertEquals("Total AUM: \u20B9 5,17,067.98",
                ((TextView) pager.getChildAt(0).findViewById(R.id.tv_aum_total)).getText().toString());

        // Selecting the second tab moves the pager to page 1, whose list fills on its own reply.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        ListView scheme = pager.getChildAt(1).findViewById(R.id.lv_aum_report);
        Wait.until(() -> scheme.getAdapter() != null);
        // Five schemes, with the largest holding first.
        assertEquals(5, scheme.getAdapter().getCount());
        assertEquals("ICICI Prudential Balanced Advantage Fund - Growth", row(scheme, 0)[0]);
        assertEquals("\u20B9 1,48,149.26", row(scheme, 0)[1]);

        // The back control finishes the activity.
        a.findViewById(R.id.rl_back_upsell).performClick();
        assertTrue(a.isFinishing());
    }
}
