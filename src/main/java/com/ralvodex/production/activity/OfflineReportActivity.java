/*
 * Shows the offline transaction rows handed over as JSON in the intent, for the partner code shown
 * at the top, in a RecyclerView with a search box. onCreate binds the views, parses the extra with
 * Gson and hands the list to an OfflineReportAdapter. It then routes each edit of the search text
 * to the adapter's filter.
 */
package com.ralvodex.production.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvodex.production.R;
import com.ralvodex.production.adapter.OfflineReportAdapter;
import com.ralvodex.production.model.OfflineReportResponse;
import com.ralvodex.production.model.OfflineTransactionReport;
import com.ralvodex.production.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline transaction report: the rows of the GetOfflineTransactionData reply handed over in the
 * "JsonObject" extra, for the partner in "subBrokerCode", with a search by client name or code.
 */
public class OfflineReportActivity extends BaseActivity {

    LinearLayout layout_back;
    TextView txt_module_name, txt_sub_broker, txt_no_record;
    EditText edt_search;
    RecyclerView recyclerView;
    OfflineReportAdapter offlineReportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_report);
        layout_back = findViewById(R.id.layout_back);
        txt_module_name = findViewById(R.id.txt_module_name);
        txt_sub_broker = findViewById(R.id.txt_sub_broker);
        txt_no_record = findViewById(R.id.txt_no_record);
        edt_search = findViewById(R.id.edt_search);
        recyclerView = findViewById(R.id.recyclerView);

        txt_module_name.setText(getString(R.string.transaction_report));
        layout_back.setOnClickListener(view -> finish());

        String subBrokerCode = getIntent().getStringExtra("subBrokerCode");
        txt_sub_broker.setText(subBrokerCode == null ? "" : subBrokerCode);

        // Starts empty so that a missing extra, unparsable JSON or a reply without a data list
        // still gives the adapter a list and shows no record.
        List<OfflineTransactionReport> reports = new ArrayList<>();
        try {
            // Gson returns null for a null string, so an absent extra lands in the null check
            // rather than the catch.
            OfflineReportResponse response = new Gson().fromJson(getIntent().getStringExtra("JsonObject"), OfflineReportResponse.class);
            if (response != null && response.getDataObject() != null) {
                reports = response.getDataObject();
            }
        } catch (Exception e) {
            Utils.showLog("OfflineReportActivity", "-->" + e.getMessage());
        }

        // Set once from the full list; later filtering does not change it.
        txt_no_record.setVisibility(reports.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        offlineReportAdapter = new OfflineReportAdapter(this, reports);
        recyclerView.setAdapter(offlineReportAdapter);

        edt_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The whole current text goes to the filter after every edit, including when the
                // box is cleared.
                offlineReportAdapter.filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
}
