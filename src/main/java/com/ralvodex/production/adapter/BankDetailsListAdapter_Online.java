/*
 * Lists IFSC codes in a RecyclerView, one row_ifsc_code row per string, and reports a tapped row's
 * code to the OnSectorClickListener given at construction.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;

import java.util.List;

/**
 * IFSC suggestions: one row per code; a tap reports the code.
 */
public class BankDetailsListAdapter_Online extends RecyclerView.Adapter<BankDetailsListAdapter_Online.ViewHolder> {
    private final Activity activity;
    private final OnSectorClickListener listener;
    private final List<String> codes;

    public interface OnSectorClickListener {
        void onSectorClick(String sectorClick);
    }

    public BankDetailsListAdapter_Online(Activity activity, OnSectorClickListener listener, List<String> codes) {
        this.activity = activity;
        this.listener = listener;
        this.codes = codes;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txt_item;

        ViewHolder(View view) {
            super(view);
            txt_item = view.findViewById(R.id.txt_ifsc_code);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_ifsc_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String code = codes.get(position);
        holder.txt_item.setText(code);
        // The listener is set anew on every bind with that bind's code, so a recycled row reports
        // the code it now shows.
        holder.itemView.setOnClickListener(v -> listener.onSectorClick(code));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing.
        return codes == null ? 0 : codes.size();
    }
}
