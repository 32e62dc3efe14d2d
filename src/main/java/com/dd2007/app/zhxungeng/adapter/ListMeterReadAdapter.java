/*
 * Shows each string of its list as a plain TextView row, one per position. The count is the list
 * size, so with no items the RecyclerView draws nothing.
 */
package com.dd2007.app.zhxungeng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of meter readings, one line each. Nothing gives it items yet, so it starts empty.
 */
public class ListMeterReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract;
        // binding later casts itemView back to TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
