/*
 * Lists offline transaction reports in a RecyclerView and lets the user narrow them by client name
 * or code. The constructor copies every report into the shown list. filter() builds a new shown
 * list on a worker thread and swaps it in on the UI thread, where getItemCount and
 * onBindViewHolder read it. Each bound row fills its text fields, and a report with an application
 * or receiving document gets a tappable label that opens showPdf. showPdf builds a full-screen
 * dialog that renders the document through the Google Docs viewer in a WebView, with download and
 * share buttons that reuse the URL stored in their tags.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.common.CommonKeyUtility;
import com.ralvodex.production.model.OfflineTransactionReport;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.Utils_Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from filter_user_clientArrayList, not from the list passed in, so the constructor's
 * list is only read, by the constructor and by filter().
 */
public class OfflineReportAdapter extends RecyclerView.Adapter<OfflineReportAdapter.MyViewHolder> {

    /**
     * Used to build dialogs, to read string, color and animation resources, and to post filter
     * results to the UI thread.
     */
    Activity activity;
    /**
     * Source for every filter() run, which iterates it on a worker thread.
     */
    List<OfflineTransactionReport> offlineTransactionReports;
    /**
     * The list the rows show; filter() replaces it only on the UI thread, so binding never sees a
     * half-built list.
     */
    ArrayList<OfflineTransactionReport> filter_user_clientArrayList;
    // the latest query given to filter()
    private String query;

    public OfflineReportAdapter(Activity activity, List<OfflineTransactionReport> offlineTransactionReports) {
        this.activity = activity;
        this.offlineTransactionReports = offlineTransactionReports;
        filter_user_clientArrayList = new ArrayList<>();
        // Starts with every report visible. Because this is a separate list, as is each one
        // filter() puts in its place, the source list is never emptied, although they hold the
        // same report objects.
        filter_user_clientArrayList.addAll(this.offlineTransactionReports);
    }

    // Shows the document at the given URL in a dialog with download and share actions
    private void showPdf(final String url, final String strDialogType) {
        // Every step sits in one try, so a failure while building the dialog is printed instead of
        // being thrown back into the span's click handler.
        try {

            // A new dialog is built on each call, so every tap opens its own window with its own
            // WebView and listeners.
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_download_rta_file);
            // Not cancelable, so back presses and outside touches don't close it; it closes
            // through the close button's slide-out.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout rl_root_dialog_commission = dialog.findViewById(R.id.rl_root_dialog_commission);
            LinearLayout layout = dialog.findViewById(R.id.ll_container_commission);

            TextView closeButton = dialog.findViewById(R.id.tv_close_dialog_commission);
            TextView headerText = dialog.findViewById(R.id.tv_commission_header);

            WebView webView = dialog.findViewById(R.id.wv_commission);

            ImageView iv_download = dialog.findViewById(R.id.ivDownload);
            ImageView iv_share = dialog.findViewById(R.id.ivShare);

            iv_download.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);

            rl_root_dialog_commission.setVisibility(View.VISIBLE);

            // The dialog was just created and never shown, so isShowing() is false here and this
            // takes the show() branch.
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }

            // Full-screen width and height are applied to the window after show().
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Utils.showLog("URL", " -- > " + url);

            headerText.setText(strDialogType);
            // JavaScript and DOM storage are enabled for the viewer page; pinch zoom works because
            // built-in zoom is on while its on-screen buttons are hidden.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);

            // The viewer page gets the report URL encoded as its url= parameter, so the URL's own
            // "&" and "?" stay in it. The tags below hold it as-is after "url=", and the download
            // and share handlers recover it by taking everything after the first "url=".
            String url_webView = "https://docs.google.com/gview?embedded=true&url=" + url;
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));

            // for Download
            iv_download.setTag(url_webView);
            // for Share
            iv_share.setTag(url_webView);

            iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // The file name is everything after the last '/' and the download URL is
                        // everything after the first "url=". For example, a report URL ending in
                        // /files/a.pdf gives the name a.pdf, and the download URL is the report
                        // URL itself.
                        String strTag = iv_download.getTag().toString();
                        String strFileName = strTag.substring(strTag.lastIndexOf('/') + 1);
                        // URL
                        String strURl = strTag.substring(strTag.indexOf("url=") + 4);

                        // Call Downloading Common Function
                        CommonKeyUtility.downloadPdf(activity, strURl, strFileName, strDialogType);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Share reads the download button's tag, which holds the same string as
                        // its own, and first turns backslashes into slashes, so a URL ending in
                        // dir\a.pdf still yields the name a.pdf.
                        String strTag = iv_download.getTag().toString().replace("\\", "/");
                        String strFileName = strTag.substring(strTag.lastIndexOf('/') + 1);
                        // URL
                        String strURl = strTag.substring(strTag.indexOf("url=") + 4);

                        // Download the file for sharing
                        new Utils.DownloadingTask(activity, strURl, strFileName).execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                // One progress dialog per page load. It is created on the first progress callback,
                // its message is updated with each percent, and at 100 it is dismissed and
                // cleared, so the next load, such as the reload below, creates a fresh one.
                // Nothing is shown or changed once the activity is finishing.
                private ProgressDialog mProgress;

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The progress dialog is dismissed when we reach 100%
                    if (!activity.isFinishing()) {
                        if (mProgress == null) {
                            mProgress = new ProgressDialog(activity);
                            mProgress.show();
                        }
                        mProgress.setMessage("Loading " + progress + "%");
                        if (progress == 100) {
                            mProgress.dismiss();
                            mProgress = null;
                        }
                    }
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                // Lives in this client, so each dialog allows at most one reload however many
                // times its page finishes with an empty title.
                private boolean reloaded;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // An empty page title is treated as a failed embed and triggers one reload. A
                    // page that finishes with an empty title again is left as it is.
                    if (view.getTitle().equals("") && !reloaded) {
                        reloaded = true;
                        view.reload();
                    }
                }
            });

            // Layout_In and Out Animation
            Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.dialog_in);
            // enableDisableViewGroup is called on the dialog root with false when the slide-in
            // starts and with true when it ends, and the same pairing is used for the slide-out.
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Utils.showLog("main_container ", "up anim Start");
                    Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Utils.showLog("main_container ", "up anim End");
                    Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, true);
                }
            });
            layout.startAnimation(slideUp);

            // Closing plays the slide-out first and dismisses the dialog only in onAnimationEnd,
            // so the panel stays on screen until the animation finishes.
            closeButton.setOnClickListener(v -> {

                Animation slideOut = AnimationUtils.loadAnimation(activity, R.anim.dialog_out);
                slideOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        Utils.showLog("main_container ", "up anim Start");
                        Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Utils.showLog("main_container ", "up anim End");
                        Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, true);
                        dialog.dismiss();

                    }
                });
                layout.startAnimation(slideOut);

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the filtered list on a new thread, then shows it and notifies on the UI thread.
     */
    public void filter(String searchText) {
        // Recorded on the calling thread before the worker starts, so the posted result below can
        // tell whether a newer query has arrived since.
        query = searchText;

        // Each call starts its own thread, so several can run at once while the user types; only
        // the one whose text still equals query publishes.
        Thread thread = new Thread(() -> {

            // A list of this thread's own: the shown list is read by the UI thread and replaced
            // only there.
            ArrayList<OfflineTransactionReport> filtered = new ArrayList<>();

            // TextUtils.isEmpty is true for null and for "", so both show every report. Text of
            // only spaces is not empty: it trims to "", which every non-null name or code
            // contains, so only reports with both fields null drop out.
            if (TextUtils.isEmpty(searchText)) {
                filtered.addAll(offlineTransactionReports);
            } else {

                for (final OfflineTransactionReport item : offlineTransactionReports) {

                    Utils.showLog("ItemName", "-->" + item.getClientName());
                    Utils.showLog("InputName", "-->" + searchText);

                    // The name and code matches lower both sides, so "ab12" matches "AB12X".
                    if ((item.getClientName() != null && item.getClientName().trim().toLowerCase().contains(searchText.trim().toLowerCase())) || (item.getClientCode() != null && item.getClientCode().toLowerCase().contains(searchText.trim().toLowerCase()))) {
                        filtered.add(item);
                    }
                }
            }

            // The shown list is replaced and notifyDataSetChanged runs on the main thread, so both
            // are posted from the worker thread; a thread of an earlier query that ends last shows
            // nothing.
            activity.runOnUiThread(() -> {
                // TextUtils.equals compares nulls without throwing, so a null query that is still
                // current also publishes.
                if (TextUtils.equals(searchText, query)) {
                    filter_user_clientArrayList = filtered;
                    notifyDataSetChanged();
                }
            });
        });
        thread.start();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor and filter() always assign a
        // non-null one.
        if (filter_user_clientArrayList != null) {
            return filter_user_clientArrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineReportAdapter.MyViewHolder holder, int position) {
        try {
            // An empty list binds nothing; otherwise position indexes the shown, filtered list,
            // not the source list.
            if (filter_user_clientArrayList != null && filter_user_clientArrayList.size() > 0) {

                final OfflineTransactionReport offlineTransactionReport = filter_user_clientArrayList.get(position);

                // "name - code" is shown only when the name is non-empty, and the name alone when
                // the code is empty, so the name "abc" with a null code shows "abc".
                holder.txt_subBrokerName.setText(offlineTransactionReport.getSubBrokerName() != null && !TextUtils.isEmpty(offlineTransactionReport.getSubBrokerName()) ? (offlineTransactionReport.getSubBrokerName().trim() + (TextUtils.isEmpty(offlineTransactionReport.getSubBrokerCode()) ? "" : " - " + offlineTransactionReport.getSubBrokerCode())) : "");
                holder.txt_clientName.setText(offlineTransactionReport.getClientName() != null && !TextUtils.isEmpty(offlineTransactionReport.getClientName()) ? (offlineTransactionReport.getClientName().trim() + (TextUtils.isEmpty(offlineTransactionReport.getClientCode()) ? "" : " - " + offlineTransactionReport.getClientCode())) : "");
                holder.txt_productName.setText(offlineTransactionReport.getProduct() != null && !TextUtils.isEmpty(offlineTransactionReport.getProduct()) ? offlineTransactionReport.getProduct() : "");
                holder.txt_companyName.setText(offlineTransactionReport.getCompanyName() != null && !TextUtils.isEmpty(offlineTransactionReport.getCompanyName()) ? offlineTransactionReport.getCompanyName() : "");
                holder.txt_panNumber.setText(offlineTransactionReport.getPan() != null && !TextUtils.isEmpty(offlineTransactionReport.getPan()) ? offlineTransactionReport.getPan() : "");
                holder.txt_mobile.setText(offlineTransactionReport.getMobileNo() != null && !TextUtils.isEmpty(offlineTransactionReport.getMobileNo()) ? offlineTransactionReport.getMobileNo() : "");
                holder.txt_email.setText(offlineTransactionReport.getEmail() != null && !TextUtils.isEmpty(offlineTransactionReport.getEmail()) ? offlineTransactionReport.getEmail() : "");
                // Amount, tenure and payout are only null-checked before a fixed prefix or suffix
                // is added, so an amount of 5000 shows "Rs. 5000" and a tenure of 12 shows "12 (
                // Months )".
                holder.txt_amount.setText(offlineTransactionReport.getAmount() != null ? "Rs. " + offlineTransactionReport.getAmount() : "");
                holder.txt_tenure.setText(offlineTransactionReport.getTenure() != null ? offlineTransactionReport.getTenure() + " ( Months )" : "");
                holder.txt_payout_percents.setText(offlineTransactionReport.getPayoutPercent() != null ? offlineTransactionReport.getPayoutPercent() + " ( % )" : "");
                holder.txt_sub_date.setText(offlineTransactionReport.getSubmissionDate() != null && !TextUtils.isEmpty(offlineTransactionReport.getSubmissionDate()) ? offlineTransactionReport.getSubmissionDate() : "");
                holder.txt_status.setText(offlineTransactionReport.getStatus() != null && !TextUtils.isEmpty(offlineTransactionReport.getStatus()) ? offlineTransactionReport.getStatus() : "");

                // Set Application Name
                if (offlineTransactionReport.getApplicationName() != null && !TextUtils.isEmpty(offlineTransactionReport.getApplicationName())) {
                    holder.txt_appName.setVisibility(View.VISIBLE);
                    SpannableStringBuilder ss_daily_nav = new SpannableStringBuilder(activity.getString(R.string.txt_application_name_colon));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            showPdf(offlineTransactionReport.getApplicationName(), "Application Doc");
                        }
                    };
                    // A string's indexOf in itself is 0, so the clickable span runs from 0 to the
                    // label's length and covers the whole label. A tap opens showPdf with the
                    // application name used as the document URL.
                    ss_daily_nav.setSpan(clickableSpan, activity.getString(R.string.txt_application_name_colon).indexOf(activity.getString(R.string.txt_application_name_colon)), activity.getString(R.string.txt_application_name_colon).indexOf(activity.getString(R.string.txt_application_name_colon)) + activity.getString(R.string.txt_application_name_colon).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Because this span covers all of the text, its blue decides the shown color
                    // over the setTextColor call below.
                    ss_daily_nav.setSpan(new ForegroundColorSpan(Color.BLUE), 0, ss_daily_nav.length(), 0);
                    holder.txt_appName.setText(ss_daily_nav);
                    holder.txt_appName.setTextColor(activity.getResources().getColor(R.color.Ralvodex_BlueColor_Main));
                    // LinkMovementMethod routes taps to the ClickableSpan; without it onClick
                    // never runs.
                    holder.txt_appName.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txt_appName.setVisibility(View.GONE);
                }

                // Set Receive Application Name
                if (offlineTransactionReport.getReceivingDocName() != null && !TextUtils.isEmpty(offlineTransactionReport.getReceivingDocName())) {
                    holder.txt_receiveAppName.setVisibility(View.VISIBLE);
                    SpannableStringBuilder ss_daily_nav = new SpannableStringBuilder(activity.getString(R.string.txt_receive_doc_name_colon));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            showPdf(offlineTransactionReport.getReceivingDocName(), "Receiving Doc");
                        }
                    };
                    ss_daily_nav.setSpan(clickableSpan, activity.getString(R.string.txt_receive_doc_name_colon).indexOf(activity.getString(R.string.txt_receive_doc_name_colon)), activity.getString(R.string.txt_receive_doc_name_colon).indexOf(activity.getString(R.string.txt_receive_doc_name_colon)) + activity.getString(R.string.txt_receive_doc_name_colon).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss_daily_nav.setSpan(new ForegroundColorSpan(Color.BLUE), 0, ss_daily_nav.length(), 0);
                    holder.txt_receiveAppName.setText(ss_daily_nav);
                    holder.txt_receiveAppName.setTextColor(activity.getResources().getColor(R.color.Ralvodex_BlueColor_Main));
                    holder.txt_receiveAppName.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txt_receiveAppName.setVisibility(View.GONE);
                }

                // Set Remark
                if (offlineTransactionReport.getRemarks() != null && !TextUtils.isEmpty(offlineTransactionReport.getRemarks())) {
                    holder.ll_remark.setVisibility(View.VISIBLE);
                    holder.txt_remark.setText(offlineTransactionReport.getRemarks());
                } else {
                    holder.ll_remark.setVisibility(View.GONE);
                }

                // Set Courier No
                if (offlineTransactionReport.getCourierNo() != null && !TextUtils.isEmpty(offlineTransactionReport.getCourierNo())) {
                    holder.ll_courier_no.setVisibility(View.VISIBLE);
                    holder.txt_courier_no.setText(offlineTransactionReport.getCourierNo());
                } else {
                    holder.ll_courier_no.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public OfflineReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_report, parent, false);
        return new OfflineReportAdapter.MyViewHolder(view);
    }

    /**
     * Looks up each row view once per inflated layout, so binding doesn't search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_subBrokerName, txt_clientName, txt_panNumber, txt_mobile, txt_email, txt_productName, txt_companyName, txt_amount, txt_tenure, txt_payout_percents, txt_sub_date, txt_status, txt_remark, txt_appName, txt_receiveAppName, txt_courier_no;
        LinearLayout ll_courier_no, ll_remark;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_subBrokerName = itemView.findViewById(R.id.txt_subBrokerName);
            txt_clientName = itemView.findViewById(R.id.txt_clientName);
            txt_panNumber = itemView.findViewById(R.id.txt_panNumber);
            txt_mobile = itemView.findViewById(R.id.txt_mobile);
            txt_email = itemView.findViewById(R.id.txt_email);
            txt_productName = itemView.findViewById(R.id.txt_productName);
            txt_companyName = itemView.findViewById(R.id.txt_companyName);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_tenure = itemView.findViewById(R.id.txt_tenure);
            txt_payout_percents = itemView.findViewById(R.id.txt_payout_percents);
            txt_sub_date = itemView.findViewById(R.id.txt_sub_date);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_remark = itemView.findViewById(R.id.txt_remark);

            txt_appName = itemView.findViewById(R.id.txt_appName);
            txt_receiveAppName = itemView.findViewById(R.id.txt_receiveAppName);
            txt_courier_no = itemView.findViewById(R.id.txt_courier_no);

            ll_courier_no = itemView.findViewById(R.id.ll_courier_no);
            ll_remark = itemView.findViewById(R.id.ll_remark);
        }
    }
}
