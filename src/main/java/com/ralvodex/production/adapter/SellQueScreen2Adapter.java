/*
 * Shows each solution for the chosen redemption reason as one text row. It sets no click handling
 * of its own, so taps reach the ListView's item click listener, with positions matching indexes in
 * the given list.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvodex.production.R;
import com.ralvodex.production.model.SellSolutionList;

import java.util.ArrayList;

/**
 * The solutions offered for the chosen redemption reason; the list's item click acts on them.
 */
public class SellQueScreen2Adapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The caller's list, kept without copying, so the row count follows that list's current size.
     */
    private final ArrayList<SellSolutionList> solutions;

    public SellQueScreen2Adapter(Activity activity, ArrayList<SellSolutionList> solutions) {
        this.activity = activity;
        this.solutions = solutions;
    }

    @Override
    public int getCount() {
        return solutions.size();
    }

    @Override
    public SellSolutionList getItem(int position) {
        return solutions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. Otherwise the row layout is inflated
        // and its root is cast to TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(activity).inflate(R.layout.row_sell_solution, parent, false);
        row.setText(solutions.get(position).getSolution());
        return row;
    }
}
