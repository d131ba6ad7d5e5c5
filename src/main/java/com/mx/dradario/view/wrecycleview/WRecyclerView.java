package com.mx.dradario.view.wrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for a list inside another list: it is always as tall as all its items.
 */
public class WRecyclerView extends RecyclerView {

    public WRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height limit is dropped, so the list takes its content's height instead of
        // scrolling within a bounded height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
}
