/*
 * Binds open queries to cards showing date, client, raiser, assignee, query text and request id,
 * and reports taps back through the Onclick callback given at construction. Card taps and
 * attachment taps are each debounced by a 1000 ms window kept on the adapter. The card whose
 * request id matches the bundled string gets a framed background.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.model.OpenQuery;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import java.util.List;

public class OpenQueryAdapter extends RecyclerView.Adapter<OpenQueryAdapter.OpenQueryViewHolder> {

    Activity mActivity;
    private List<OpenQuery> openQueries;
    private Onclick onclick;
    private String strBundleDate = "";
    private Handler handler;
    /**
     * Kept on the adapter rather than per row, so after one accepted card tap, a tap on any card
     * within 1000 ms is ignored. Attachment taps use their own timestamp and aren't blocked by
     * card taps.
     */
    private long mLastClickTime = 0, mLastClickTimeAttach = 0;
    /**
     * Request id to highlight; an empty string highlights no card.
     */
    private String strBundleData = "";

    public OpenQueryAdapter(Activity mActivity, List<OpenQuery> openQueries, Onclick onclick, String strBundleData) {
        this.mActivity = mActivity;
        this.openQueries = openQueries;
        this.onclick = onclick;
        this.strBundleData = strBundleData;
    }

    @Override
    public int getItemCount() {
        return openQueries.size();
    }

    @Override
    public void onBindViewHolder(OpenQueryViewHolder holder, int position) {

        OpenQuery openQuery = openQueries.get(position);

        // Only the text before the first "T" goes to Utility.changeDate, so a date-time value
        // loses its time part; a value with no "T" passes whole.
        holder.created_date.setText(Utility.changeDate(openQuery.getCreatedDate().split("T")[0]));
        // With a non-empty client name this shows "name - code", otherwise the code alone.
        String strClientName = (openQuery.getClientName() != null && !TextUtils.isEmpty(openQuery.getClientName())) ? (openQuery.getClientName() + " - " + openQuery.getClientCode()) : openQuery.getClientCode();
        holder.txt_client_name.setText(strClientName);
        if (openQuery.getCreatedBy() != null && !TextUtils.isEmpty(openQuery.getCreatedBy())) {
            holder.txt_raised_by.setText(openQuery.getCreatedBy());
        } else {
            holder.txt_raised_by.setText("-");
        }
        holder.txt_assigned_to.setText(openQuery.getAssignedTo());
        holder.txt_query.setText(String.valueOf(openQuery.getQuery()));
        holder.txt_client_status.setText(openQuery.getRequestId());

        // position is captured at bind time and is the value onClickEvent receives.
        holder.cv_queries.setOnClickListener(v -> {
            //mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            onclick.onClickEvent(position);

        });

        // The icon shows only for a non-empty attachment, but its listener is set either way.
        if (openQuery.getAttachment() != null && !TextUtils.isEmpty(openQuery.getAttachment())) {
            holder.img_attach.setVisibility(View.VISIBLE);
        } else {
            holder.img_attach.setVisibility(View.GONE);
        }

        holder.img_attach.setOnClickListener(v -> {

            //mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTimeAttach < 1000) {
                return;
            }
            mLastClickTimeAttach = SystemClock.elapsedRealtime();

            onclick.attachment(openQuery.getAttachment(), openQuery.getClientName(), openQuery.getRequestId());
        });

        // Highlight the card whose request id matches the bundled data
        if (!strBundleData.equalsIgnoreCase("") && strBundleData.equalsIgnoreCase(String.valueOf(openQuery.getRequestId()))) {

            Utils.showLog("ViewOrderFragment_adapter", "BundleData_Pos -> " + position + ",     strBundleData-> " + strBundleData + ",    Adapter_OrderNumber-> " + openQuery.getRequestId(), "", "");
            Drawable drawable = mActivity.getResources().getDrawable(android.R.drawable.alert_light_frame);
            holder.ll_container_comission.setBackground(drawable);

        } else {
            holder.ll_container_comission.setBackground(null);
        }

    }


    @Override
    public OpenQueryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_query, parent, false);
        return new OpenQueryViewHolder(v);
    }

    public class OpenQueryViewHolder extends RecyclerView.ViewHolder {
        private TextView created_date, txt_client_name, txt_raised_by, txt_assigned_to, txt_client_status, txt_query;
        CardView cv_queries;
        ImageView img_attach;
        LinearLayout ll_container_comission;

        private OpenQueryViewHolder(View itemView) {
            super(itemView);
            created_date = itemView.findViewById(R.id.created_date);
            txt_client_name = itemView.findViewById(R.id.txt_client_name);
            txt_raised_by = itemView.findViewById(R.id.txt_raised_by);
            txt_client_status = itemView.findViewById(R.id.txt_client_status);
            txt_query = itemView.findViewById(R.id.txt_query);
            cv_queries = itemView.findViewById(R.id.cv_queries);
            img_attach = itemView.findViewById(R.id.img_attach);
            txt_assigned_to = itemView.findViewById(R.id.txt_assigned_to);
            ll_container_comission = itemView.findViewById(R.id.ll_container_comission);
        }
    }

    /**
     * Implemented by the host: onClickEvent gets the tapped row's position, and attachment gets
     * the query's attachment, client name and request id.
     */
    public interface Onclick {
        void onClickEvent(int position);

        void attachment(String attachment,
                        String clientName, String requestId);
    }
}
