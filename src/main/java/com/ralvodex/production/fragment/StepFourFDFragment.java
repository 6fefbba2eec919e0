/*
 * Shows the last page of a fixed-deposit flow. The view is inflated in onCreateView and its
 * widgets are bound in onActivityCreated. The host then passes the payment-status JSON to
 * resultResponse, so that call must come after binding. The scheme name, rating and logo come from
 * static fields of FDStepsActivity, and the Done card calls the activity's backActivity.
 */
package com.ralvodex.production.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.interfaces.FDInterface;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import org.json.JSONObject;

/**
 * The last page of the Shriram FD flow: the outcome of GetPaymentStatus. A paid deposit shows its
 * reference, amount, tenure and rate; an unpaid one, or a reply that can't be read, shows the
 * server's message. Done closes the flow.
 */
public class StepFourFDFragment extends BaseFragment {
    /**
     * Set only through getInstance; a fragment built with the empty constructor has it null.
     */
    private FDInterface fdInterface;
    View view;
    ImageView img_logo, img_status;
    TextView txt_scheme_name_fd, txt_rating, txt_status_title, txt_message, txt_reference, txt_amount, txt_tenure, txt_rate;
    LinearLayout ll_details;
    CardView card_lyt_done;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public StepFourFDFragment() {
    }

    public static StepFourFDFragment getInstance(FDInterface fdInterface) {
        StepFourFDFragment f = new StepFourFDFragment();
        f.setApi(fdInterface);
        return f;
    }

    private void setApi(FDInterface fdInterface) {
        this.fdInterface = fdInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.step_four_fd_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (view != null) {
            img_logo = view.findViewById(R.id.img_logo);
            img_status = view.findViewById(R.id.img_status);
            txt_scheme_name_fd = view.findViewById(R.id.txt_scheme_name_fd);
            txt_rating = view.findViewById(R.id.txt_rating);
            txt_status_title = view.findViewById(R.id.txt_status_title);
            txt_message = view.findViewById(R.id.txt_message);
            ll_details = view.findViewById(R.id.ll_details);
            txt_reference = view.findViewById(R.id.txt_reference);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_tenure = view.findViewById(R.id.txt_tenure);
            txt_rate = view.findViewById(R.id.txt_rate);
            card_lyt_done = view.findViewById(R.id.card_lyt_done);
            // mActivity comes from BaseFragment; the cast requires the host to be FDStepsActivity.
            card_lyt_done.setOnClickListener(v -> ((FDStepsActivity) mActivity).backActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking errors are caught and printed so they never interrupt onResume.
        try {
            Utils.screenTrackingFragment(StepFourFDFragment.class.getSimpleName(), mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the GetPaymentStatus reply: paid when Response.StatusCode is 200 and PaymentStatus is
     * "Success"; otherwise the reply's message, or a general one when it has none.
     */
    public void resultResponse(JSONObject object) {
        // A null or empty value leaves whatever text the layout already shows.
        if (FDStepsActivity.schemeName != null && !TextUtils.isEmpty(FDStepsActivity.schemeName)) {
            txt_scheme_name_fd.setText(FDStepsActivity.schemeName);
        }
        if (FDStepsActivity.rating != null && !TextUtils.isEmpty(FDStepsActivity.rating)) {
            txt_rating.setText(FDStepsActivity.rating);
        }
        if (FDStepsActivity.imageLink != null && !TextUtils.isEmpty(FDStepsActivity.imageLink)) {
            // The placeholder shows while loading, and the error drawable shows if the load fails.
            Glide.with(mActivity).load(FDStepsActivity.imageLink)
                    .apply(new RequestOptions().placeholder(Utility.GlideIcon()).error(R.drawable.ic_image_error)).into(img_logo);
        }

        // A null reply is handled like one without a Response: unpaid, with the general message.
        JSONObject response = object == null ? null : object.optJSONObject("Response");
        // StatusCode 200 with PaymentStatus "success" counts as paid, because the match ignores
        // case. StatusCode 200 with "Pending" counts as unpaid, and a missing Response always
        // counts as unpaid.
        boolean paid = response != null && response.optInt("StatusCode") == 200
                && "Success".equalsIgnoreCase(object.optString("PaymentStatus"));
        // optString yields "" when Message is missing, which triggers the fallback text below.
        String message = response == null ? "" : response.optString("Message");

        img_status.setImageResource(paid ? R.drawable.ic_right_tick : R.drawable.kyc_incorrect);
        if (paid) {
            txt_status_title.setText(getString(R.string.fd_payment_success));
            txt_reference.setText(object.optString("FDReferenceNo"));
            // The values are shown as the reply's strings; a missing InvestedAmount shows as just
            // "Rs. ".
            txt_amount.setText("Rs. " + object.optString("InvestedAmount"));
            txt_tenure.setText(object.optString("Tenure") + " " + getString(R.string.fd_months));
            txt_rate.setText(object.optString("RateofInterest") + " %");
            ll_details.setVisibility(View.VISIBLE);
        } else {
            txt_status_title.setText(getString(R.string.fd_payment_failed));
            // The details block is hidden rather than cleared.
            ll_details.setVisibility(View.GONE);
        }
        // The message line is filled in both outcomes.
        txt_message.setText(TextUtils.isEmpty(message) ? getString(R.string.fd_payment_unknown) : message);
    }
}
