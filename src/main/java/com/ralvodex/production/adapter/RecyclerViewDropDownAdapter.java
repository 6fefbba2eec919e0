/*
 * Lists Option texts as a single-choice dropdown and marks the chosen row with a tick. A tap
 * stores the row's position in row_index and redraws the list; the bind of that position then
 * shows the tick and reports the position to the Onclicklistner. Because the report happens in
 * bind, it repeats each time the selected row is bound again, such as after scrolling it back into
 * view.
 */
package com.ralvodex.production.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.interfaces.Onclicklistner;
import com.ralvodex.production.model.ShriramFDModel.Option;

import java.util.List;

public class RecyclerViewDropDownAdapter extends RecyclerView.Adapter<RecyclerViewDropDownAdapter.HistoryAdapterViewHolder> {
	private Activity activity;
	private List<Option> dropdownList;
	Onclicklistner onclicklistner;
	/**
	 * -1 means nothing is selected yet, so no row shows a tick and no callback runs.
	 */
	int row_index = -1;

	public class HistoryAdapterViewHolder extends RecyclerView.ViewHolder {

	    public TextView txt_item = itemView.findViewById(R.id.txt_item);
	    ImageView img_tick=itemView.findViewById(R.id.img_tick);
	    RelativeLayout rlParent=itemView.findViewById(R.id.rlParent);


	    public HistoryAdapterViewHolder(View view) {
	        super(view);
	    }
	}

	public RecyclerViewDropDownAdapter(Activity activity, List<Option> dropdownList, Onclicklistner onclicklistner) {
	    this.activity = activity;
	    this.dropdownList=dropdownList;
	    this.onclicklistner=onclicklistner;

	}
    

	@Override
	public int getItemCount() {
	    // The list must be non-null here, as size() is called on it directly.
	    return dropdownList.size();
	}

	@Override
	public void onBindViewHolder(HistoryAdapterViewHolder holder, @SuppressLint("RecyclerView") int i) {

	   if(dropdownList!=null && dropdownList.size()>0) {
		   final Option option = dropdownList.get(i);

		   holder.txt_item.setText(option.getText());
		   holder.rlParent.setOnClickListener(v -> {
			   row_index = i;
			   notifyDataSetChanged();
		   });
		   if (row_index == i) {
			   onclicklistner.onclickCategory(i);
			   holder.img_tick.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_right_tick));
		   } else
			   holder.img_tick.setImageDrawable(null);
	   }

	}

	@Override
	public HistoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    final View view = LayoutInflater.from(parent.getContext())
	            .inflate(R.layout.rv_row_dropdown, parent, false);
	    return new HistoryAdapterViewHolder(view);
	}

	/**
	 * Returning the position gives each row its own view type, so a holder is only reused for the
	 * same position.
	 */
	@Override
	public int getItemViewType(final int position) {
	    return position;
	}

}
