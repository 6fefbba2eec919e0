/*
 * Robolectric tests that put each dropdown adapter into a RecyclerView through ListHost, read the
 * bound rows' views and tap them. They check the text shown, the position or the period and rate
 * handed to the callback, and which row is marked as picked. ListHost lays the list out again
 * after each tap, so row lookups after it read views rebound with the new selection. JUnit gives
 * each test its own host, and each show call inside a test replaces the host's list.
 */
package com.ralvodex.production.build;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvodex.production.R;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter2;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter3;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter4;
import com.ralvodex.production.model.ShriramFDModel.Option;
import com.ralvodex.production.model.ShriramFDModel.SchemeFetchFDR;
import com.ralvodex.production.model.ShriramFDModel.SchemeFetchSDR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The FD payout/title option sheet, the tenure and rate list and the TDS radio list. */
@RunWith(RobolectricTestRunner.class)
public class DropDownAdaptersTest {
    private final ListHost host = new ListHost();

    /**
     * Reads the text of one view in the row at a position; the row has to be laid out, or row()
     * finds no holder.
     */
    private String text(int position, int id) {
        return ((TextView) host.row(position).findViewById(id)).getText().toString();
    }

    private Drawable tick(int position) {
        // The tick image's drawable, which is null when the adapter has cleared it; the tests read
        // null as unticked and non-null as ticked.
        return ((ImageView) host.row(position).findViewById(R.id.img_tick)).getDrawable();
    }

    @Test
    public void optionSheetReportsTappedRowAndTicksIt() {
        // The options are parsed through Gson, so the model objects are filled as a reply would
        // fill them.
        List<Option> options = ListHost.parse("[{\"Text\":\"Monthly\"},{\"Text\":\"Quarterly\"},{\"Text\":\"Cumulative\"}]", Option.class);
        List<Integer> picked = new ArrayList<>();
        LinearLayoutManager lm = new LinearLayoutManager(host.activity, LinearLayoutManager.VERTICAL, false);
        // picked::add records each position the adapter reports, so the last entry is always the
        // latest tap.
        host.show(new RecyclerViewDropDownAdapter(host.activity, options, picked::add), lm);
        host.list.addItemDecoration(new DividerItemDecoration(host.activity, LinearLayoutManager.VERTICAL));

        assertEquals("Quarterly", text(1, R.id.txt_item));
        // Before any tap nothing is reported and row 0 carries no tick.
        assertTrue(picked.isEmpty());
        assertNull(tick(0));

        // A viewId of 0 taps the whole row view.
        host.tap(2, 0);
        assertEquals(Integer.valueOf(2), picked.get(picked.size() - 1));
        assertNotNull(tick(2));
        assertNull(tick(0));

        // Tapping back to row 0 moves the tick off row 2, so only one row is ticked at a time.
        host.tap(0, 0);
        assertEquals(Integer.valueOf(0), picked.get(picked.size() - 1));
        assertNotNull(tick(0));
        assertNull(tick(2));
    }

    @Test
    public void tenureListTakesRateByPayoutAndHidesRowsWithoutRate() {
        // Perdmonth is a count of months, which the row shows as years: 60 becomes 5 Years.
        List<SchemeFetchFDR> fdr = ListHost.parse("[{\"Perdmonth\":\"60\",\"Monthly\":\"8.1\",\"Quarterly\":\"8.2\",\"HalfYearly\":\"8.3\",\"Yearly\":\"8.4\"},"
                + "{\"Perdmonth\":\"36\",\"Monthly\":\"7.1\",\"Quarterly\":\"7.2\",\"HalfYearly\":\"7.3\",\"Yearly\":\"7.4\"}]", SchemeFetchFDR.class);
        List<String> picked = new ArrayList<>();
        // The payout string chooses the rate column: Quarterly reads 8.2 for 60 months and 7.2 for
        // 36. The reversed horizontal layout does not change adapter positions, which are what
        // row() uses.
        host.show(new RecyclerViewDropDownAdapter2(host.activity, "Quarterly", fdr, (m, r) -> picked.add(m + "@" + r)),
                new LinearLayoutManager(host.activity, LinearLayoutManager.HORIZONTAL, true));
        assertEquals("5 Years", text(0, R.id.txt_year));
        assertEquals("8.2 %", text(0, R.id.txt_interest_rate));
        assertEquals("7.2 %", text(1, R.id.txt_interest_rate));

        host.tap(1, R.id.rlParent);
        assertEquals("36@7.2", picked.get(picked.size() - 1));
        int white = ContextCompat.getColor(host.activity, R.color.white);
        assertEquals(white, ((TextView) host.row(1).findViewById(R.id.txt_year)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(host.activity, R.color.bpblack), ((TextView) host.row(0).findViewById(R.id.txt_year)).getCurrentTextColor());

        // "Annual" reads the yearly rate; a payout with no rate column shows 0 % and reports no rate
        host.show(new RecyclerViewDropDownAdapter2(host.activity, "Annual", fdr, (m, r) -> picked.add(m + "@" + r)),
                new LinearLayoutManager(host.activity, LinearLayoutManager.HORIZONTAL, true));
        assertEquals("8.4 %", text(0, R.id.txt_interest_rate));
        host.show(new RecyclerViewDropDownAdapter2(host.activity, "Weekly", fdr, (m, r) -> picked.add(m + "@" + r)),
                new LinearLayoutManager(host.activity, LinearLayoutManager.HORIZONTAL, true));
        assertEquals("0 %", text(0, R.id.txt_interest_rate));
        host.tap(0, R.id.rlParent);
        assertEquals("60@", picked.get(picked.size() - 1));

        // cumulative: one rate per period, a period with no rate is hidden
        List<SchemeFetchSDR> sdr = ListHost.parse("[{\"Perdmonth\":\"48\",\"Rate\":\"\"},{\"Perdmonth\":\"24\",\"Rate\":\"7.65\"}]", SchemeFetchSDR.class);
        host.show(new RecyclerViewDropDownAdapter3(host.activity, "Cumulative", sdr, (m, r) -> picked.add(m + "@" + r)),
                new LinearLayoutManager(host.activity, LinearLayoutManager.HORIZONTAL, true));
        // The 48-month row has an empty rate and is GONE, yet it keeps position 0, so the visible
        // 24-month row is still at position 1.
        assertEquals(View.GONE, host.row(0).findViewById(R.id.rlParent).getVisibility());
        assertEquals(View.VISIBLE, host.row(1).findViewById(R.id.rlParent).getVisibility());
        // 24 months show as 2 Years, and the rate string gets " %" appended unchanged.
        assertEquals("2 Years", text(1, R.id.txt_year));
        assertEquals("7.65 %", text(1, R.id.txt_interest_rate));
        host.tap(1, R.id.rlParent);
        assertEquals("24@7.65", picked.get(picked.size() - 1));
        assertEquals(white, ((TextView) host.row(1).findViewById(R.id.txt_year)).getCurrentTextColor());
    }

    @Test
    public void tdsListTicksFirstOptionUntilAnotherIsTapped() {
        // Checks a radio list that, unlike the option sheet, starts with a choice already made.
        List<Option> options = ListHost.parse("[{\"Text\":\"15G-H submitted\"},{\"Text\":\"Deduct TDS\"}]", Option.class);
        List<Integer> picked = new ArrayList<>();
        host.show(new RecyclerViewDropDownAdapter4(host.activity, options, picked::add), new LinearLayoutManager(host.activity));
        RadioButton first = host.row(0).findViewById(R.id.img_tick);
        assertEquals("15G-H submitted", text(0, R.id.txt_item));
        // The first radio is checked from the start, yet no callback has fired.
        assertTrue(first.isChecked());
        assertFalse(((RadioButton) host.row(1).findViewById(R.id.img_tick)).isChecked());
        assertTrue(picked.isEmpty());

        // Tapping row 1's rlParent reports 1 and moves the check off row 0.
        host.tap(1, R.id.rlParent);
        assertEquals(Integer.valueOf(1), picked.get(picked.size() - 1));
        assertTrue(((RadioButton) host.row(1).findViewById(R.id.img_tick)).isChecked());
        assertFalse(((RadioButton) host.row(0).findViewById(R.id.img_tick)).isChecked());
    }
}
