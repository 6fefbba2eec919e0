package com.ralvodex.production.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.customview.CustomRobotoBoldTextView;

/**
 * Base of the list screens with the app's decoration: it owns the layout (app-update bar, no-internet bar, alert
 * badge, the list with its empty text) and hands those views to the hooks below, before onActivityCreated. Network
 * changes come to OnInternetListener (boolean extra "network"), alert counts to onAlertListener (extra "count").
 */
public class BaseDecorationFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_decoration, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        setAppUpdateBarVisiblility(view.findViewById(R.id.txt_updateapp_msg));
        setInternetBarVisiblility(view.findViewById(R.id.txt_network_status));
        setAdapterAndDecor(recyclerView, view.findViewById(R.id.txt_no_record_found));
        setAlertCount(view.findViewById(R.id.txt_dash_alert_count));
    }

    /** The bar offering a newer version. */
    protected void setAppUpdateBarVisiblility(CustomRobotoBoldTextView txt_updateapp_msg) {
        txt_updateapp_msg.setVisibility(View.GONE);
    }

    /** The bar shown while there is no network. */
    protected void setInternetBarVisiblility(TextView tvNetworkStatus) {
    }

    /** The list (a vertical list with dividers) and the text shown when it is empty. */
    protected void setAdapterAndDecor(RecyclerView recyclerView, TextView txt_no_record_found) {
    }

    /** The alert-count badge. */
    protected void setAlertCount(TextView txt_dash_alert_count) {
        txt_dash_alert_count.setVisibility(View.GONE);
    }

    public void OnInternetListener(Intent intent) {
    }

    public void onAlertListener(Intent intent) {
    }
}
