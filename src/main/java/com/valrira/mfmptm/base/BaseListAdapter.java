/*
 * Holds the shared data list and inflater that RecyclerView adapter subclasses bind rows from.
 * refreshData replaces the contents in place and redraws every row. appendData adds entries at the
 * end and reports only the inserted range.
 */
package com.valrira.mfmptm.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：持有 context 与数据 items，提供整体刷新和追加
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList; a non-null list is kept by reference and later
        // edited in place.
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 用新数据替换全部条目；传入的就是当前列表时只刷新
     */
    public void refreshData(List<T> data) {
        // If data is items itself, clearing it first would empty both lists, so that case only
        // notifies.
        if (data != items) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加条目
     */
    public void appendData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            // E.g. 10 items plus 5 new ones give notifyItemRangeInserted(10, 5).
            int start = items.size();
            items.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }
}
