/*
 * Shows deposit periods as a single-choice list, each with the one rate the scheme carries, and
 * hides schemes that have no rate. A tap stores the position and redraws. The bind of the selected
 * row highlights its period label and passes the period in months and the rate from getRate() to
 * the Onclicklistner2Values callback, so the callback repeats on every bind of that row. The row
 * layout and the shape of the view holder match RecyclerViewDropDownAdapter2.
 */
package com.ralvodex.production.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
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
import com.ralvodex.production.model.ShriramFDModel.SchemeFetchSDR;

import java.util.List;

public class RecyclerViewDropDownAdapter3 extends RecyclerView.Adapter<RecyclerViewDropDownAdapter3.HistoryAdapterViewHolder2> {
	private Activity activity;
	private List<SchemeFetchSDR> dropdownList;
	String frequency="";
	Onclicklistner2Values onclicklistner;
	/**
	 * -1 until a row is tapped; every bind compares its position against it.
	 */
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

	public RecyclerViewDropDownAdapter3(Activity activity, String frequency, List<SchemeFetchSDR> dropdownList, Onclicklistner2Values onclicklistner) {
		this.activity = activity;
	    this.frequency=frequency;
	    this.dropdownList=dropdownList;
	    this.onclicklistner=onclicklistner;

	}


	/**
	 * Maps 12, 24, 36, 48 and 60 months to a year label. Any other period leaves the label's
	 * previous text unchanged.
	 */
	private void getYear(TextView txt_year,SchemeFetchSDR schemeFetchSDR){
		if(schemeFetchSDR.getPerdmonth().equalsIgnoreCase("12")){
			txt_year.setText("1 Year");
		}else   if(schemeFetchSDR.getPerdmonth().equalsIgnoreCase("24")){
			txt_year.setText("2 Years");
		}else   if(schemeFetchSDR.getPerdmonth().equalsIgnoreCase("36")){
			txt_year.setText("3 Years");
		}else   if(schemeFetchSDR.getPerdmonth().equalsIgnoreCase("48")){
			txt_year.setText("4 Years");
		}else   if(schemeFetchSDR.getPerdmonth().equalsIgnoreCase("60")){
			txt_year.setText("5 Years");
		}
	}


	@Override
	public int getItemCount() {
	    return dropdownList.size();
	}

	@Override
	public void onBindViewHolder(HistoryAdapterViewHolder2 holder, @SuppressLint("RecyclerView") int i) {

	   if(dropdownList!=null && dropdownList.size()>0) {
		   final SchemeFetchSDR schemeFetchSDR = dropdownList.get(i);
		   // A null or empty rate hides rlParent, so that scheme cannot be tapped and never
		   // becomes selected. Its position still counts in getItemCount().
		   if(!TextUtils.isEmpty(schemeFetchSDR.getRate())){
			   holder.rlParent.setVisibility(View.VISIBLE);
			   getYear(holder.txt_year,schemeFetchSDR);
			   holder.txt_interest_rate.setText(schemeFetchSDR.getRate()+" %");
		   }else{
			   holder.rlParent.setVisibility(View.GONE);
		   }

		   // The listener is set even on hidden rows. It reads i from this bind, so the stored
		   // position matches the row that was tapped.
		   holder.rlParent.setOnClickListener(v -> {
			   row_index = i;
			   notifyDataSetChanged();
		   });
		   if (row_index == i) {
			   onclicklistner.onclickCategory(schemeFetchSDR.getPerdmonth(),schemeFetchSDR.getRate());
			   holder.txt_year.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corner_with_line_green_fill));
			   holder.txt_year.setTextColor(ContextCompat.getColor(activity,R.color.white));

		   } else {
			   // Resetting the style in this branch keeps a recycled or previously selected label
			   // from staying green.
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
