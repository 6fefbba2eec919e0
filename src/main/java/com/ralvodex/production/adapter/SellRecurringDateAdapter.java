/*
 * Supplies a spinner with plain text rows. Counts and rows always read the current list field, so
 * after refresh the spinner shows whichever list was passed last.
 */
package com.ralvodex.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvodex.production.R;

import java.util.ArrayList;

/**
 * Spinner rows of plain texts (frequencies or dates). refresh() takes the list to show, which may
 * be the same list changed in place.
 */
public class SellRecurringDateAdapter extends BaseAdapter {
    /**
     * Not final because refresh replaces it. It may be null, which getCount treats as empty.
     */
    private ArrayList<String> list;
    private final Context context;

    public SellRecurringDateAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void refresh(ArrayList<String> list) {
        this.list = list;
        // Needed even when the same list object comes back after an in-place change, because the
        // spinner re-reads its rows only after this notice.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem is never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. Otherwise the drop-down row layout
        // is inflated and cast to TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.spinner_drop_down_row, parent, false);
        row.setText(getItem(position));
        return row;
    }
}
