/*
 * Spaces and draws dividers between the cells of a RecyclerView grid. getItemOffsets reserves
 * leftRight and topBottom gaps around each cell. onDraw then paints the inherited mDivider into
 * those gaps, using the decoration sizes the layout manager recorded. Both methods branch on
 * orientation, with the horizontal branch swapping the roles of rows and columns.
 */
package com.mx.dradario.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast means the RecyclerView must use a GridLayoutManager; any other manager throws
        // ClassCastException here and in getItemOffsets.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }

        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {

                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // An item being removed has no adapter position and gets no divider.
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                final int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());

                // Half the slack between the recorded decoration and the gap, in integer division
                // before the float conversion; the +1 rounds odd slack up, so width 23 with
                // leftRight 20 gives (23+1-20)/2 = 2.
                float LR = ((layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2);
                float TB = ((layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2);

                // Assumes earlier cells span one column each: with spanCount 3, positions 0 to 2
                // give 1..3 <= 3 and are the first row, while position 3 gives 4 > 3.
                boolean firstRaw = (position + spanSize) <= layoutManager.getSpanCount();
                if (!firstRaw && spanIndex == 0) {
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    // Only the first cell of each later row draws that row's horizontal divider,
                    // spanning the width inside the left decoration and ending TB above the cell.
                    int top = (int) (child.getTop() - TB) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                // Cells reaching the last column draw no vertical divider; others draw one
                // leftRight wide, LR past their right edge.
                boolean lastRaw = (spanIndex + spanSize == spanCount);
                if (!lastRaw) {
                    int left = (int) (child.getRight() + LR);
                    int right = left + leftRight;
                    int top = child.getTop();
                    // Same test as !firstRaw: cells below the first row stretch their divider up
                    // by TB to meet the row divider.
                    if ((position + spanSize - 1) >= spanCount) {
                        top = (int) (top - TB);
                    }
                    int bottom = (int) (child.getBottom() + TB);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }
        } else {
            // Horizontal grids mirror the loop above: the first cell of each later column draws
            // the column divider, and cells not on the last span draw a divider below themselves.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                final int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());

                float LR = ((layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2);
                float TB = ((layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2);

                boolean firstColum = (position + spanSize) <= layoutManager.getSpanCount();
                if (!firstColum && spanIndex == 0) {
                    int left = (int) (child.getLeft() - LR) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getTopDecorationHeight(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                boolean lastRaw = (spanIndex + spanSize == spanCount);
                if (!lastRaw) {
                    int left = child.getLeft();
                    if ((position + spanSize - 1) >= spanCount) {
                        left = (int) (left - LR);
                    }
                    int right = (int) (child.getRight() + LR);
                    int top = (int) (child.getBottom() + TB);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int childPosition = parent.getChildAdapterPosition(view);

        int spanCount = layoutManager.getSpanCount();

        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Equivalent to childPosition + spanSize <= spanCount, the first-row test of onDraw,
            // so only the first row gets a gap above it.
            if (lp.getSpanSize() + childPosition - 1 < spanCount) {
                outRect.top = topBottom;

            }
            // Only cells ending on the last span get a right gap; since every cell also takes left
            // = leftRight, neighbouring columns sit leftRight apart.
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                outRect.right = leftRight;
            }
            // Every cell takes a bottom gap, so rows are topBottom apart and the last row has one
            // below.
            outRect.bottom = topBottom;
            outRect.left = leftRight;

        } else {

            // Mirror of the vertical case: first-column cells get a left gap, cells on the last
            // span a bottom gap, and all cells right and top gaps.
            if (lp.getSpanSize() + childPosition - 1 < spanCount) {
                outRect.left = leftRight;
            }
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }
}
