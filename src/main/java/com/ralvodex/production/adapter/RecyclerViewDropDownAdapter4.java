/*
 * Shows Option texts as a list of radio buttons where one choice at a time is checked. A tap on
 * the row stores its position, reports it to the Onclicklistner once and redraws, so each bind
 * checks only the stored position. Until any tap, the first option is shown checked and flagged as
 * selected by default.
 */
package com.ralvodex.production.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.interfaces.Onclicklistner;
import com.ralvodex.production.model.ShriramFDModel.Option;

import java.util.List;

public class RecyclerViewDropDownAdapter4 extends RecyclerView.Adapter<RecyclerViewDropDownAdapter4.HistoryAdapterViewHolder4> {
	Activity activity;
	private List<Option> dropdownList;
	Onclicklistner onclicklistner;
	/**
	 * -1 means no tap yet, which lets position 0 show as the default choice.
	 */
	int row_index = -1;
	int counter = 0;

	public class HistoryAdapterViewHolder4 extends RecyclerView.ViewHolder {

	    public TextView txt_item = itemView.findViewById(R.id.txt_item);
	    RadioButton img_tick=itemView.findViewById(R.id.img_tick);
	    RelativeLayout rlParent=itemView.findViewById(R.id.rlParent);


	    public HistoryAdapterViewHolder4(View view) {
	        super(view);
	    }
	}

	public RecyclerViewDropDownAdapter4(Activity activity, List<Option> dropdownList, Onclicklistner onclicklistner) {
	    this.activity = activity;
	    this.dropdownList=dropdownList;
	    this.onclicklistner=onclicklistner;

	}


	@Override
	public int getItemCount() {
	    // The list must be non-null, as size() is called on it before the check in bind.
	    return dropdownList.size();
	}

	@Override
	public void onBindViewHolder(HistoryAdapterViewHolder4 holder, @SuppressLint("RecyclerView") int i) {

	   if(dropdownList!=null && dropdownList.size()>0) {
		   final Option option = dropdownList.get(i);

		   holder.txt_item.setText(option.getText());
		   holder.rlParent.setOnClickListener(v -> {
			   row_index = i;
			   // Fires once, on the tap, not on each rebind of the selected row.
			   onclicklistner.onclickCategory(i);
			   notifyDataSetChanged();
		   });
		   // The radio button ignores taps, so every selection goes through rlParent's listener
		   // and updates row_index.
		   holder.img_tick.setClickable(false);
		   if (row_index == i) {
			   // Both branches set the checked state, so a rebind clears the mark from the row
			   // that was selected before.
			   holder.img_tick.setChecked(true);
		   } else {
			   holder.img_tick.setChecked(false);

			   // The first option is checked on every bind until another option is tapped, and
			   // its selected flag is set. This default check never triggers the callback.
			   if(i==0){
			   	if(row_index == -1){
					option.setSelected(true);
					holder.img_tick.setChecked(true);
				}
			   }
		   }
	   }

	}

	@Override
	public HistoryAdapterViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
	    final View view = LayoutInflater.from(parent.getContext())
	            .inflate(R.layout.rv_row_dropdown4, parent, false);
	    return new HistoryAdapterViewHolder4(view);
	}

	@Override
	public int getItemViewType(final int position) {
	    return position;
	}

}
