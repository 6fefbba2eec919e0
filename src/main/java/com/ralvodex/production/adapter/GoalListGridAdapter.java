/*
 * Shows a list of strings as buttons and keeps at most one of them marked as selected.
 * onCreateViewHolder inflates each row, and onBindViewHolder sets the row's text and colours it as
 * highlighted when its position matches the stored selection. A tap updates that selection, passes
 * the item string to the supplied listener, then refreshes the whole list so only the tapped row
 * stays highlighted. Binds and taps share the selection index as state.
 */
package com.ralvodex.production.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;

import java.util.ArrayList;

public class GoalListGridAdapter extends RecyclerView.Adapter<GoalListGridAdapter.RecyclerViewHolder>
{

    private Context mcontext;

    /**
     * The list is stored by reference, not copied, so getItemCount and every bind read the
     * caller's list directly and see its changes after a notify call.
     */
    private ArrayList<String> dataList;
    private final OnItemClickListener listener;
    // index of the selected item, -1 while nothing is selected
    private int pos=-1;

    public GoalListGridAdapter(Context mcontext, ArrayList<String> dataList, OnItemClickListener listener) {
        this.dataList = dataList;
        this.mcontext = mcontext;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(final RecyclerViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        // A null entry leaves the button's text unset, but the selection colours below are still
        // applied.
        if (dataList.get(position) != null){

            String goalName = dataList.get(position);
            holder.btnRiskProfile.setText(goalName);
        }
        // Example: after a tap on row 2, pos is 2, so row 2 gets white text on green and every
        // other row gets text_color with the rounded_corner_green drawable. While pos is -1 no row
        // matches.
        if (pos==position){
            holder.btnRiskProfile.setTextColor(mcontext.getResources().getColor(R.color.white));
            holder.btnRiskProfile.setBackgroundColor(mcontext.getResources().getColor(R.color.Ralvodex_GreenColor_1));
        }
        else {
            holder.btnRiskProfile.setTextColor(mcontext.getResources().getColor(R.color.text_color));
            holder.btnRiskProfile.setBackground(mcontext.getResources().getDrawable(R.drawable.rounded_corner_green));
        }

        holder.btnRiskProfile.setOnClickListener(view -> {
            // This stores the position captured when the row was bound and reports the item once,
            // on the tap. The full refresh then repaints every row, so the previously selected one
            // reverts.
            pos=position;
            listener.onItemClick(dataList.get(position));
            notifyDataSetChanged();

        });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_goal_lists_grid,
                parent,false);

        return new RecyclerViewHolder(view);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private Button btnRiskProfile;

        public RecyclerViewHolder(View view) {
            super(view);

            btnRiskProfile = view.findViewById(R.id.btnRiskProfile);
        }

        /**
         * Reports the given item when the whole row view is tapped. onBindViewHolder does not call
         * this and handles taps on the button instead.
         */
        public void bind(final String item, final OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }

    /**
     * Receives the string of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
