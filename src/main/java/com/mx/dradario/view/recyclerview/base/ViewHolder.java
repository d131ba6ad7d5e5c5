/*
 * Each child view of itemView is looked up by id once and kept in a SparseArray, and every setter
 * goes through getView. The view's type comes from what the caller assigns it to, so a wrong id or
 * type fails at the call.
 */
package com.mx.dradario.view.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holder of one item view, finding its child views by id (once each) and setting them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss, including a stored null from an id not in the layout, searches itemView again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is checked at the caller's assignment, where a mismatch throws
        // ClassCastException.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
    }

    public void setVisible(int viewId, boolean visible) {
        // false uses GONE, not INVISIBLE, so the view gives up its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setChecked(int viewId, boolean checked) {
        // An explicit cast is needed here because Checkable is an interface rather than a View
        // subtype.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * Loads the image at url into the SimpleDraweeView viewId (through Fresco).
     */
    public void setSimpleDraweeViewByUrl(int viewId, String url) {
        SimpleDraweeView view = getView(viewId);
        view.setImageURI(url);
    }
}
