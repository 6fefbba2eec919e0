/*
 * Shows FD scheme periods as a single-choice list, each with the interest rate that matches the
 * payout frequency given at construction. Tapping a row stores its position and redraws. The bind
 * of the selected row highlights the period label in green with white text and sends the period in
 * months and the chosen rate to the Onclicklistner2Values callback. That callback runs on every
 * bind of the selected row, not only on the tap.
 */
package com.ralvodex.production.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.interfaces.Onclicklistner2Values;
import com.ralvodex.production.model.ShriramFDModel.SchemeFetchFDR;

import java.util.List;

public class RecyclerViewDropDownAdapter2 extends RecyclerView.Adapter<RecyclerViewDropDownAdapter2.HistoryAdapterViewHolder2> {
	private Activity activity;
	private List<SchemeFetchFDR> dropdownList;
	/**
	 * frequency is compared case-insensitively on every bind, so it must not be null; the
	 * constructor replaces this empty default with the caller's value.
	 */
	String frequency="";
	Onclicklistner2Values onclicklistner;
	int row_index = -1;

	public class HistoryAdapterViewHolder2 extends RecyclerView.ViewHolder {

	    public TextView txt_year = itemView.findViewById(R.id.txt_year);
	    public TextView txt_interest_rate = itemView.findViewById(R.id.txt_interest_rate);
		ImageView img_tick;
	    LinearLayout rlParent=itemView.findViewById(R.id.rlParent);

	    public HistoryAdapterViewHolder2(View view) {
	        super(view);
	    }
	}

	public RecyclerViewDropDownAdapter2(Activity activity, String frequency, List<SchemeFetchFDR> dropdownList, Onclicklistner2Values onclicklistner) {
		this.activity = activity;
	    this.frequency=frequency;
	    this.dropdownList=dropdownList;
	    this.onclicklistner=onclicklistner;

	}

	/**
	 * Picks the rate column by frequency. "Yearly" and "Annual" both use the yearly rate, and any
	 * other value shows "0 %". For frequency "quarterly" and a scheme whose quarterly rate is
	 * "8.5", the label reads "8.5 %".
	 */
	private void getInterestRates(TextView txt_interest_rate,SchemeFetchFDR schemeFetchFDR){
		if(frequency.equalsIgnoreCase("Monthly")){
			txt_interest_rate.setText(schemeFetchFDR.getMonthly()+" %");
		}
		else  if(frequency.equalsIgnoreCase("Quarterly")){
			txt_interest_rate.setText(schemeFetchFDR.getQuarterly()+" %");
		}
		else  if(frequency.equalsIgnoreCase("HalfYearly")){
			txt_interest_rate.setText(schemeFetchFDR.getHalfYearly()+" %");
		}
		else  if(frequency.equalsIgnoreCase("Yearly") || frequency.equalsIgnoreCase("Annual")){
			txt_interest_rate.setText(schemeFetchFDR.getYearly()+" %");
		}
		else{
			txt_interest_rate.setText("0"+" %");
		}
	}
	/**
	 * Uses the same frequency rules as getInterestRates but returns the raw value. For an unknown
	 * frequency it returns an empty string instead of "0", so the callback can receive an empty
	 * rate.
	 */
	private String getSelectedInterestRate(SchemeFetchFDR schemeFetchFDR){
		if(frequency.equalsIgnoreCase("Monthly")){
			return schemeFetchFDR.getMonthly();
		}
		else  if(frequency.equalsIgnoreCase("Quarterly")){
			return schemeFetchFDR.getQuarterly();
		}
		else  if(frequency.equalsIgnoreCase("HalfYearly")){
			return schemeFetchFDR.getHalfYearly();
		}
		else  if(frequency.equalsIgnoreCase("Yearly") || frequency.equalsIgnoreCase("Annual")){
			return schemeFetchFDR.getYearly();
		}
		else{
			return "";
		}
	}

	/**
	 * Only 12, 24, 36, 48 and 60 months get a label. Any other period, such as 18, leaves the
	 * label's previous text unchanged.
	 */
	private void getYear(TextView txt_year,SchemeFetchFDR schemeFetchFDR){
		if(schemeFetchFDR.getPerdmonth().equalsIgnoreCase("12")){
			txt_year.setText("1 Year");
		}else   if(schemeFetchFDR.getPerdmonth().equalsIgnoreCase("24")){
			txt_year.setText("2 Years");
		}else   if(schemeFetchFDR.getPerdmonth().equalsIgnoreCase("36")){
			txt_year.setText("3 Years");
		}else   if(schemeFetchFDR.getPerdmonth().equalsIgnoreCase("48")){
			txt_year.setText("4 Years");
		}else   if(schemeFetchFDR.getPerdmonth().equalsIgnoreCase("60")){
			txt_year.setText("5 Years");
		}
	}


	@Override
	public int getItemCount() {
	    return dropdownList.size();
	}

	@Override
	public void onBindViewHolder(HistoryAdapterViewHolder2 holder, @SuppressLint("RecyclerView") int i) {

	   // Each bind sets a new click listener, so the lambda captures the position this holder is
	   // bound to now.
	   if(dropdownList!=null && dropdownList.size()>0) {
		   final SchemeFetchFDR schemeFetchFDR = dropdownList.get(i);
		   getYear(holder.txt_year,schemeFetchFDR);
		   getInterestRates(holder.txt_interest_rate,schemeFetchFDR);
		   holder.rlParent.setOnClickListener(v -> {
			   row_index = i;
			   notifyDataSetChanged();
		   });
		   if (row_index == i) {
			   onclicklistner.onclickCategory(schemeFetchFDR.getPerdmonth(),getSelectedInterestRate(schemeFetchFDR));
			   // Background and text color are set in both branches, so a row that loses the
			   // selection returns to the outlined style.
			   holder.txt_year.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corner_with_line_green_fill));
			   holder.txt_year.setTextColor(ContextCompat.getColor(activity,R.color.white));

		   } else {
			   holder.txt_year.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corner_with_line));
			   holder.txt_year.setTextColor(ContextCompat.getColor(activity,R.color.bpblack));

		   }
	   }

	}

	@Override
	public HistoryAdapterViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
	    final View view = LayoutInflater.from(parent.getContext())
	            .inflate(R.layout.rv_row_dropdown2, parent, false);
	    return new HistoryAdapterViewHolder2(view);
	}

	@Override
	public int getItemViewType(final int position) {
	    return position;
	}

}
