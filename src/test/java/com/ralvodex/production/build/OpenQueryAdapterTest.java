/*
 * Checks that the open-query list adapter fills each row from a parsed query, frames the request
 * the caller names and sends card and attachment taps to its callback. A ListHost supplies the
 * activity, shows the adapter in a list and hands back each row by position, and the helpers below
 * read that row's views. The test records every callback as a string so it can check which taps
 * were taken and in what order. Time on the main looper is moved forward by hand, because taps
 * that come within a second of each other are dropped.
 */
package com.ralvodex.production.build;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvodex.production.R;
import com.ralvodex.production.adapter.OpenQueryAdapter;
import com.ralvodex.production.model.OpenQuery;
import com.ralvodex.production.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The open-query list: row texts, the highlighted request, card and attachment taps. */
@RunWith(RobolectricTestRunner.class)
public class OpenQueryAdapterTest {
    /**
     * Each test instance gets its own host, so rows from one test cannot leak into another.
     */
    private final ListHost host = new ListHost();

    /**
     * Reads the text of the view with the given id in the row at that position, so it assumes the
     * view is a TextView.
     */
    private String text(int position, int id) {
        return ((TextView) host.row(position).findViewById(id)).getText().toString();
    }

    /**
     * 1100 ms of looper time is just over one second, enough that the next tap falls outside the
     * one-second window in which taps are dropped.
     */
    private void waitASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void listsQueriesHighlightsRequestAndReportsTaps() {
        // The first query has a full timestamp and an attachment. The second has only a date, an
        // empty client name, no CreatedBy and an empty attachment, so each fallback can be
        // checked.
        List<OpenQuery> queries = ListHost.parse("["
                + "{\"RequestId\":\"RQ101\",\"CreatedDate\":\"2026-11-02T10:15:00\",\"ClientName\":\"Asha Rao\",\"ClientCode\":\"C1001\","
                + "\"CreatedBy\":\"SB77\",\"AssignedTo\":\"Service desk\",\"Query\":\"Change of bank\",\"Attachment\":\"cheque.pdf\"},"
                + "{\"RequestId\":\"RQ102\",\"CreatedDate\":\"2026-11-05\",\"ClientName\":\"\",\"ClientCode\":\"C1002\","
                + "\"AssignedTo\":\"Operations\",\"Query\":\"Nominee update\",\"Attachment\":\"\"}]", OpenQuery.class);
        List<String> events = new ArrayList<>();
        // Each callback is logged as a string in the order it fires. The last constructor
        // argument, "RQ102", names the request that gets the frame.
        OpenQueryAdapter adapter = new OpenQueryAdapter(host.activity, queries, new OpenQueryAdapter.Onclick() {
            @Override
            public void onClickEvent(int position) {
                events.add("card " + position);
            }

            @Override
            public void attachment(String attachment, String clientName, String requestId) {
                events.add(attachment + "|" + clientName + "|" + requestId);
            }
        }, "RQ102");
        host.show(adapter, new LinearLayoutManager(host.activity));

        // The time part of "2026-11-02T10:15:00" is not shown: the expected text is changeDate
        // applied to the date part only.
        assertEquals(Utility.changeDate("2026-11-02"), text(0, R.id.created_date));
        assertEquals("Asha Rao - C1001", text(0, R.id.txt_client_name));
        assertEquals("SB77", text(0, R.id.txt_raised_by));
        assertEquals("Service desk", text(0, R.id.txt_assigned_to));
        assertEquals("Change of bank", text(0, R.id.txt_query));
        // The status field shows the request id, not a status word.
        assertEquals("RQ101", text(0, R.id.txt_client_status));
        // An empty client name leaves only the code, with no " - " in front of it.
        assertEquals("C1002", text(1, R.id.txt_client_name));
        // A missing CreatedBy is shown as "-".
        assertEquals("-", text(1, R.id.txt_raised_by));
        assertEquals(Utility.changeDate("2026-11-05"), text(1, R.id.created_date));

        // the request named by the caller is framed, the other is not
        assertNotNull(host.row(1).findViewById(R.id.ll_container_comission).getBackground());
        assertNull(host.row(0).findViewById(R.id.ll_container_comission).getBackground());

        // the attachment icon only where there is one
        assertEquals(View.VISIBLE, host.row(0).findViewById(R.id.img_attach).getVisibility());
        assertEquals(View.GONE, host.row(1).findViewById(R.id.img_attach).getVisibility());

        // The first wait clears any window still open from setup, so the card tap on row 1 is
        // taken.
        waitASecond();
        host.row(1).findViewById(R.id.cv_queries).performClick();
        host.row(0).findViewById(R.id.cv_queries).performClick(); // within a second: dropped
        host.row(0).findViewById(R.id.img_attach).performClick(); // own timer: taken
        // Only two events arrive: the card tap on row 0 came too soon after the tap on row 1,
        // while the attachment tap has its own timer and passes on the file name, client name and
        // request id.
        assertEquals(Arrays.asList("card 1", "cheque.pdf|Asha Rao|RQ101"), events);
        waitASecond();
        // Once a further second has passed, the card tap on row 0 is taken and becomes the third
        // event.
        host.row(0).findViewById(R.id.cv_queries).performClick();
        assertEquals("card 0", events.get(2));
    }
}
