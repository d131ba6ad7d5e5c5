package com.mx.dradario.view.decoration;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a list's items, which SpacesItemDecoration hands its work to: leftRight on both
 * sides of each item, topBottom below each and above the first. mDivider is the colour drawn in
 * the gaps, null (colour 0) for none; GridEntrust spaces and draws a grid.
 */
public class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // Colour 0 means no divider: mDivider then stays null.
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets space above it, so one topBottom gap lies between items rather
        // than two. With topBottom 8 there are 8 pixels above the first item and 8 below every
        // item.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topBottom;
        }
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.bottom = topBottom;
    }
}
