/*
 * RecyclerView adapter that shows a list of strings, one simple_list_item_1 row each. setRows
 * replaces the whole list and redraws. Each RowHolder makes itself its view's click handler and
 * reports the row's current adapter position to the single RowClickListener given to the
 * constructor.
 */
package com.belretor.oden.dxyled_telink.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text; a click on a row reaches the RowClickListener with its position.
 */
public class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    public interface RowClickListener {
        void onRowClick(int position);
    }

    private final RowClickListener listener;
    private final ArrayList<String> rows = new ArrayList<String>();

    public TextRowAdapter(RowClickListener listener) {
        this.listener = listener;
    }

    public void setRows(List<String> newRows) {
        // Copies the caller's strings into the adapter's own list, so later changes to the
        // caller's list are not shown until setRows is called again.
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RowHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RowClickListener listener;

        RowHolder(View view, RowClickListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects the row's place after updates;
            // RecyclerView gives NO_POSITION while a change is pending.
            listener.onRowClick(getAdapterPosition());
        }
    }
}
