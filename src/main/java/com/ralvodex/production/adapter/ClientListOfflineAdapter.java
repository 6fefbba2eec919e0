/*
 * Shows a searchable list of clients in a RecyclerView and reports the tapped client to a
 * callback. The given list stays as it is while filter rebuilds a second list from it. Counts and
 * binds read only that second list, so the rows always match the last filter.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.model.viewreportmodel.ClientListWeb;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The client search list of the offline transaction form: rows of the partner's clients, filtered by
 * name or code; a tap hands the client to the listener.
 */
public class ClientListOfflineAdapter extends RecyclerView.Adapter<ClientListOfflineAdapter.ClientHolder> {

    /**
     * Callback for a tapped row; it receives the same client object that sits in the list the
     * adapter was given.
     */
    public interface OnClientSelected {
        void onClientSelected(ClientListWeb client);
    }

    Activity activity;
    ArrayList<ClientListWeb> clientList;
    /**
     * Rows currently shown. It starts as a copy of every client and filter rebuilds it.
     */
    ArrayList<ClientListWeb> filteredList;
    OnClientSelected listener;

    public ClientListOfflineAdapter(Activity activity, ArrayList<ClientListWeb> clientList, OnClientSelected listener) {
        this.activity = activity;
        this.clientList = clientList;
        this.listener = listener;
        // A copy rather than the same list, because filter clears this one and would otherwise
        // empty the caller's clientList too.
        filteredList = new ArrayList<>(clientList);
    }

    /**
     * Keeps the clients whose name or code contains the text, in any letter case; empty text keeps all.
     */
    public void filter(String text) {
        // Trimming and lower-casing in the root locale makes " AB " match a name containing "ab".
        // Null text counts as empty and so keeps every client.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        filteredList.clear();
        for (ClientListWeb client : clientList) {
            // A client with a null name can still match on its code, because contains treats null
            // as no match rather than failing.
            if (query.isEmpty() || contains(client.getClient_name(), query) || contains(client.getClient_code(), query)) {
                filteredList.add(client);
            }
        }
        // The whole list is refreshed because any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        // Only the value is lower-cased here, since filter has already lower-cased the query.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    @NonNull
    @Override
    public ClientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientHolder(LayoutInflater.from(activity).inflate(R.layout.item_client_offline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientHolder holder, int position) {
        ClientListWeb client = filteredList.get(position);
        String name = client.getClient_name() == null ? "" : client.getClient_name().trim();
        // A name "X Y" with code "C12" shows "X Y ( C12 )". An empty or null code shows the
        // trimmed name alone.
        holder.txt_client.setText(TextUtils.isEmpty(client.getClient_code()) ? name : name + " ( " + client.getClient_code() + " )");
        // The listener is set on every bind, because a recycled row view would otherwise keep the
        // click of the client it showed before.
        holder.itemView.setOnClickListener(v -> listener.onClientSelected(client));
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    static class ClientHolder extends RecyclerView.ViewHolder {
        TextView txt_client;

        ClientHolder(@NonNull View itemView) {
            super(itemView);
            txt_client = itemView.findViewById(R.id.txt_client);
        }
    }
}
