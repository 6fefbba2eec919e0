/*
 * Shows the partner's assets under management on two swipeable tabs, one per report type in
 * REPORT_TYPES. onCreate builds one page view per tab, puts the pages in a ViewPager linked to the
 * TabLayout, then sends one getAumReport request per type with the type's index as the request
 * code. Each reply comes back through the ApiCallback methods with that index as where. The index
 * picks the page that gets a total and a list of rows, or that is marked as having no record.
 */
package com.ralvodex.production.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralvodex.production.R;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.model.AUMReportDetail;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.retrofitClient.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The partner's assets under management in two tabs, by AMC and by scheme (AUMReportDetail). Its views are bound by
 * AUMActivity_ViewBinding, so the fields carry no annotations.
 */
public class AUMActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Set by ButterKnife.bind in onCreate; they are null until then, so nothing may touch them
     * before that call.
     */
    RelativeLayout rl_back_upsell;
    TextView tv_toolbar_Aum;
    TabLayout tabs;
    ViewPager viewpager;

    /**
     * Report types of the tabs, in tab order; a tab's position is also its request code.
     */
    private static final String[] REPORT_TYPES = {"AMC", "Scheme"};
    /**
     * One page per report type, inflated once and kept for the activity's life. The index is both
     * the tab position and the request code, so a reply fills the page it belongs to even while
     * the pager has that page removed.
     */
    private final View[] pages = new View[REPORT_TYPES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aum);
        ButterKnife.bind(this);
        // the screen has its own toolbar row
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        tv_toolbar_Aum.setText(R.string.str_aum_report);

        for (int i = 0; i < pages.length; i++) {
            pages[i] = LayoutInflater.from(this).inflate(R.layout.page_aum_report, viewpager, false);
        }
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return REPORT_TYPES[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page is the same kept view each time, so a page the pager destroys and
                // rebuilds comes back with whatever a reply already put in it.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself, so identity is the match.
                return view == object;
            }
        });
        tabs.setupWithViewPager(viewpager);

        String partnerCode = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", this);
        for (int i = 0; i < REPORT_TYPES.length; i++) {
            // Both requests go out together and may answer in either order; i travels as where, so
            // the Scheme request carries 1 and fills pages[1].
            new ApiClient().apiRequest(ApiClient.getClient().getAumReport(REPORT_TYPES[i], partnerCode, "", ""), this, i, this,
                    AUMActivity.class.getSimpleName(), new JSONObject(), "AUM_REPORT_" + REPORT_TYPES[i]);
        }
    }

    void onBack() {
        finish();
    }

    @Override
    public void onResponse(Response<ResponseBody> response, int where, Activity activity) {
        AUMReportDetail report = null;
        try {
            // A null body or malformed JSON throws here and leaves report null, which the check
            // below shows as no record.
            report = new Gson().fromJson(response.body().string(), AUMReportDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View page = pages[where];
        TextView total = page.findViewById(R.id.tv_aum_total);
        TextView noRecord = page.findViewById(R.id.tv_aum_no_record);
        ListView list = page.findViewById(R.id.lv_aum_report);
        // Anything but status 200 with at least one row counts as empty, and the total text is
        // then left as it was.
        if (report == null || report.getResponse() == null || report.getResponse().getStatusCode() != 200
                || report.getRows() == null || report.getRows().isEmpty()) {
            noRecord.setVisibility(View.VISIBLE);
            return;
        }
        noRecord.setVisibility(View.GONE);
        total.setText(getString(R.string.str_total_aum) + ": " + rupees(report.getTotalAUM()));
        List<Map<String, String>> rows = new ArrayList<>();
        for (AUMReportDetail.Row row : report.getRows()) {
            Map<String, String> map = new HashMap<>();
            map.put("name", row.getName());
            map.put("aum", rupees(row.getAum()));
            rows.add(map);
        }
        // Each map's name and aum go to the row's label and value views.
        list.setAdapter(new SimpleAdapter(this, rows, R.layout.row_dashboard, new String[]{"name", "aum"},
                new int[]{R.id.tv_dashboard_label, R.id.tv_dashboard_value}));
    }

    @Override
    public void onError(Response<ResponseBody> response, int where, Activity activity) {
        pages[where].findViewById(R.id.tv_aum_no_record).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Throwable t, int where, Activity activity) {
        pages[where].findViewById(R.id.tv_aum_no_record).setVisibility(View.VISIBLE);
    }

    private static String rupees(double amount) {
        // Rounds to two decimals in the English locale before Utility formats the string; for
        // example 1234.5 becomes 1234.50 first, then gets the rupee sign and a space in front.
        return "\u20B9 " + Utility.getDecimalFormattedString(String.format(Locale.ENGLISH, "%.2f", amount));
    }
}
