package com.mx.dradario.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mx.dradario.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose items all use one layout; subclasses fill each item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
        // The click listeners are set once per holder at creation. They read the position at click
        // time, so a recycled holder reports its current item.
        setListener(holder);
        return holder;
    }

    /**
     * Shows the given list instead of the current one.
     */
    public void updata(List<T> datas) {
        // The caller's list is held, not copied, and a null list shows no items.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Clears the items and shows those of the given list.
     */
    public void addAllAndClear(List<T> datas) {
        // This copies the list, so later changes to the caller's list do not reach the adapter. A
        // null list throws here.
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }
}
