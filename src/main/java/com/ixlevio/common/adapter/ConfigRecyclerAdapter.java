/*
 * Holds the items a subclass binds. getItemCount follows the list's size, so each setData call
 * rebinds every row.
 */
package com.ixlevio.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that subclasses fill and read as mConfigList.
 */
public abstract class ConfigRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> mConfigList = new ArrayList<>();

    /** Replaces the items and redraws the list. */
    public void setData(List<T> list) {
        // The caller's list is kept as is, not copied. It must not be null, because getItemCount
        // reads its size.
        mConfigList = list;
        notifyDataSetChanged();
    }

    /** One row per item of mConfigList. */
    @Override
    public int getItemCount() {
        return mConfigList.size();
    }
}
