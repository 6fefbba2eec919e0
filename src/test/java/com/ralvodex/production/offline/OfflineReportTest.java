/*
 * Saves offline transactions through the OfflineScreens helpers, then opens OfflineReportActivity
 * with the Intent the form's report dialog starts for a date range. It checks the listed rows, the
 * search, and the document viewer with its download and share actions. setUp signs the partner in
 * before each test and keeps the returned code, which the report shows in its header and in each
 * row's broker name. After each test, answered lets pending replies settle. The list and row
 * helpers first lay the RecyclerView out at a fixed size, because RecyclerView only creates view
 * holders for rows that have been laid out.
 */
package com.ralvodex.production.offline;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.OfflineReportActivity;
import com.ralvodex.production.activity.OfflineTransactionActivity;
import com.ralvodex.production.adapter.OfflineReportAdapter;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.ralvodex.production.offline.OfflineScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineReportTest {
    /**
     * The partner code returned by signIn; compared with the report header and the row labels.
     */
    private String partner;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Before
    public void setUp() throws Exception {
        partner = signIn();
    }

    private static RecyclerView list(OfflineReportActivity r) {
        // Laid out at 1080 pixels wide before being returned, so findViewHolderForAdapterPosition
        // finds holders for the visible rows.
        RecyclerView rv = r.findViewById(R.id.recyclerView);
        layout(rv);
        return rv;
    }

    private static View row(OfflineReportActivity r, int i) {
        // A row that was not laid out has no holder, and the call then throws
        // NullPointerException.
        return list(r).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The day's saved transactions (a PAN typed in small letters too) are listed; the search finds them by
     * name or by code in any case, and the rows the list shows change only on the main thread, where the list reads them.
     */
    @Test
    public void reportListAndSearch() {
        // The first transaction uses fillForm with status Courier plus a courier number. The
        // second is built by hand for another client with a PAN in small letters.
        OfflineTransactionActivity a = openForm();
        fillForm(a, "20/01/2026", "Courier");
        type(a, R.id.edt_currier, "BD1122IN");
        save(a);
        a = openForm();
        // An effectively final copy of a, needed because a is reassigned while the lambdas below
        // read it.
        OfflineTransactionActivity form = a;
        pickClient(a, "anil");
        type(a, R.id.edt_email, "anil.gupta@mail.example");
        type(a, R.id.edt_pan_number, "agkpg1122d");
        // Waits until the PAN check has put an icon on the field.
        Wait.until(() -> panIcon(form) != 0);
        pick(a, R.id.sp_product, "Fixed Deposit");
        // Companies load after the product is chosen, so their count is awaited before one is
        // picked.
        Wait.until(() -> count(form, R.id.sp_company) > 1);
        pick(a, R.id.sp_company, "Shriram Finance");
        type(a, R.id.edt_tenure, "36");
        type(a, R.id.edt_amount, "50000");
        ((TextView) a.findViewById(R.id.txt_dob)).setText("20/01/2026");
        pick(a, R.id.sp_status, "Submitted");
        save(a);

        // Both dates are the single day both transactions were saved on, so the report is expected
        // to hold exactly these two.
        OfflineReportActivity r = Robolectric.buildActivity(OfflineReportActivity.class, report(a, "20/01/2026", "20/01/2026")).setup().get();
        assertEquals(partner, text(r, R.id.txt_sub_broker));
        assertEquals(2, list(r).getAdapter().getItemCount());
        View first = row(r, 0);
        assertEquals("Asha Mehta Investments - " + partner, text(first, R.id.txt_subBrokerName));
        assertEquals("Priya Sharma - CL1001", text(first, R.id.txt_clientName));
        assertEquals("Mutual Fund", text(first, R.id.txt_productName));
        assertEquals("HDFC Mutual Fund", text(first, R.id.txt_companyName));
        assertEquals("Rs. 25000", text(first, R.id.txt_amount));
        assertEquals("12 ( Months )", text(first, R.id.txt_tenure));
        assertEquals("1.5 ( % )", text(first, R.id.txt_payout_percents));
        assertEquals("Courier", text(first, R.id.txt_status));
        assertEquals("BD1122IN", text(first, R.id.txt_courier_no));
        // Only the first transaction has a courier number, so the second row hides its courier
        // line.
        assertEquals(View.GONE, row(r, 1).findViewById(R.id.ll_courier_no).getVisibility());
        assertEquals("Anil Gupta - CL1090", text(row(r, 1), R.id.txt_clientName));

        // a search's rows are shown when the main thread takes its result, not while the worker builds them
        OfflineReportAdapter shown = (OfflineReportAdapter) list(r).getAdapter();
        // Drains the main looper first, so the isIdle test in the loop starts from an empty queue.
        shadowOf(Looper.getMainLooper()).idle();
        shown.filter("nobody");
        // Spins for up to ten seconds while the count is still 2 and nothing waits on the main
        // looper. The loop ends once the worker posts its result, and the count must still be 2
        // because the looper has not run that result yet.
        for (long end = System.currentTimeMillis() + 10000; shown.getItemCount() == 2 && shadowOf(Looper.getMainLooper()).isIdle()
                && System.currentTimeMillis() < end; ) Thread.yield();
        assertEquals(2, shown.getItemCount());
        // Only when the wait lets the main thread take the posted result does the count drop to 0.
        Wait.until(() -> shown.getItemCount() == 0);
        // Each pair is a search text and the expected row count: codes and names match in any
        // case, CL10 is part of both codes, and empty text brings both rows back.
        String[][] searches = {{"cl1090", "1"}, {"PRIYA", "1"}, {"CL10", "2"}, {"nobody", "0"}, {"", "2"}};
        for (String[] q : searches) {
            ((TextView) r.findViewById(R.id.edt_search)).setText(q[0]);
            Wait.until(() -> list(r).getAdapter().getItemCount() == Integer.parseInt(q[1]));
        }
    }

    /**
     * A document link opens the viewer on the kept file (a blank page is loaded once more); download hands it to
     * DownloadManager, share downloads it and opens the chooser with it.
     */
    @Test
    public void documentViewerDownloadAndShare() throws Exception {
        // The Aadhaar front photo must be stored on the server under its generated name before the
        // transaction is saved.
        OfflineTransactionActivity a = openForm();
        allowCamera();
        fillForm(a, "21/01/2026", "Submitted");
        photoAndCrop(a, R.id.txt_upload_aadhaar_front);
        Wait.until(() -> BackendServer.file("application_input_ABCPS1234K_1_HDFCMF.jpg") != null);
        save(a);
        OfflineReportActivity r = Robolectric.buildActivity(OfflineReportActivity.class, report(a, "21/01/2026", "21/01/2026")).setup().get();
        View first = row(r, 0);
        assertEquals(View.GONE, first.findViewById(R.id.txt_receiveAppName).getVisibility());
        TextView link = first.findViewById(R.id.txt_appName);
        assertEquals(r.getString(R.string.txt_application_name_colon), link.getText().toString());
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Wait.answered();

        Dialog viewer = ShadowDialog.getLatestDialog();
        String url = BackendServer.address() + "/files/application_input_ABCPS1234K_1_HDFCMF.jpg";
        WebView web = viewer.findViewById(R.id.wv_commission);
        // The viewer loads the stored file through the docs viewer URL, with the file URL encoded
        // as its url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + android.net.Uri.encode(url), shadowOf(web).getLastLoadedUrl());
        assertEquals("Application Doc", text(viewer.findViewById(android.R.id.content), R.id.tv_commission_header));
        // a viewer page that keeps finishing blank is loaded once more, not again and again
        WebView blank = new WebView(r) {
            @Override
            public String getTitle() {
                return "";
            }
        };
        shadowOf(web).getWebViewClient().onPageFinished(blank, url);
        shadowOf(web).getWebViewClient().onPageFinished(blank, url);
        assertEquals(1, shadowOf(blank).getReloadInvocations());

        viewer.findViewById(R.id.ivDownload).performClick();
        DownloadManager dm = (DownloadManager) r.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one download request must exist. Its id is not returned to the test, so ids 0 to
        // 2 are probed until the request is found.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request asked = null;
        for (long id = 0; asked == null && id < 3; id++) asked = shadowOf(dm).getRequest(id);
        assertEquals(url, shadowOf(asked).getUri().toString());
        assertEquals("Application Doc", String.valueOf(shadowOf(asked).getTitle()));

        viewer.findViewById(R.id.ivShare).performClick();
        // Sharing downloads first, so the chooser is awaited; the one-element array lets the
        // lambda keep the Intent it polled.
        Intent[] chooser = new Intent[1];
        Wait.until(() -> (chooser[0] = shadowOf(r).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The receiving app needs the read grant to open the FileProvider Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralvodex.production.provider", stream.getAuthority());
        // The shared bytes, read through the app's ContentResolver with Okio, must equal the file
        // the server stored.
        try (java.io.InputStream in = r.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(BackendServer.file("application_input_ABCPS1234K_1_HDFCMF.jpg"), okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
        }
    }
}
