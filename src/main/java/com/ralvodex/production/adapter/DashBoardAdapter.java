package com.ralvodex.production.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.AUMActivity;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.interfaces.RecommendedFundsClickListener;
import com.ralvodex.production.model.subBrokerDashboard.DashboardFigures;
import com.ralvodex.production.model.subBrokerDashboard.SubBrokerDashboardBeam;
import com.ralvodex.production.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard list: the partner's figures from the dashboard reply, then one row per screen the partner opens from here.
 */
public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.RowHolder> {

    private final Activity mActivity;
    private final RecommendedFundsClickListener listener;
    private final List<Row> rows = new ArrayList<>();

    public DashBoardAdapter(SubBrokerDashboardBeam beam, Activity mActivity, RecommendedFundsClickListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
        DashboardFigures figures = beam.getObjectResponse();
        if (figures != null) {
            rows.add(new Row(mActivity.getString(R.string.str_total_aum), rupees(figures.getTotalAUM()), null));
            rows.add(new Row(mActivity.getString(R.string.str_client_count), String.valueOf(figures.getClientCount()), null));
        }
        addScreenRows();
    }

    /**
     * The partner's screens, one line per row: its label and what a tap does, e.g. a screen with extras:
     * open(Screen.class, "NAME", "value").
     */
    private void addScreenRows() {
        rows.add(new Row(mActivity.getString(R.string.str_aum_report), ">", v -> open(AUMActivity.class)));
        rows.add(new Row(mActivity.getString(R.string.create_advisor), ">", v -> open(Create_Referrer_Activity.class, "PARENT_TYPE", "SB3", "CODE", SharedPrefrenceDataMethods.getLoginCode("LOGIN CODE", mActivity))));
        rows.add(new Row(mActivity.getString(R.string.create_referrer_), ">", v -> open(Create_Referrer_Activity.class, "PARENT_TYPE", "SB4", "CODE", SharedPrefrenceDataMethods.getLoginCode("LOGIN CODE", mActivity))));
        rows.add(new Row(mActivity.getString(R.string.str_recommended_funds), ">", v -> listener.onRecommendedFundsClick()));
    }

    /**
     * Starts a screen, with extras given as name, value pairs.
     */
    private void open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(mActivity, screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        mActivity.startActivity(intent);
    }

    private static String rupees(double amount) {
        return "\u20B9 " + Utility.getDecimalFormattedString(String.format(Locale.ENGLISH, "%.2f", amount));
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Row row = rows.get(position);
        holder.tv_label.setText(row.label);
        holder.tv_value.setText(row.value);
        holder.itemView.setOnClickListener(row.action);
        holder.itemView.setClickable(row.action != null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private static final class Row {
        final String label, value;
        final View.OnClickListener action;

        Row(String label, String value, View.OnClickListener action) {
            this.label = label;
            this.value = value;
            this.action = action;
        }
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView tv_label, tv_value;

        RowHolder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_dashboard_label);
            tv_value = itemView.findViewById(R.id.tv_dashboard_value);
        }
    }
}
