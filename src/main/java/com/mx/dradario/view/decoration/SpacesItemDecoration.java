package com.mx.dradario.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between a RecyclerView's items (leftRight across, topBottom down), no divider colour:
 * under a GridLayoutManager the work goes to GridEntrust, else to the list spacing of
 * SpacesItemDecorationEntrust.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final SpacesItemDecorationEntrust mListEntrust;
    private final SpacesItemDecorationEntrust mGridEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        mListEntrust = new SpacesItemDecorationEntrust(leftRight, topBottom, 0);
        // Both entrusts get colour 0, so neither has a divider to draw.
        mGridEntrust = new GridEntrust(leftRight, topBottom, 0);
    }

    private SpacesItemDecorationEntrust entrust(RecyclerView parent) {
        // This is decided on every call, so a layout manager swapped later gets the matching
        // spacing without a new decoration.
        return parent.getLayoutManager() instanceof GridLayoutManager ? mGridEntrust : mListEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).getItemOffsets(outRect, view, parent, state);
    }
}
