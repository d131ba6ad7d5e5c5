/*
 * Measuring and layout share one walk, placeChildren: onMeasure runs it without placing anything,
 * and onLayout runs it again at the real width. mWidest is state the walk leaves behind, and
 * onMeasure reads it right after the call. The four layout-param overrides make every child carry
 * MarginLayoutParams, which the walk casts to. A click listener is set on each child as it is
 * added, replacing any it had. The callback gets indexOfChild at click time, a count that includes
 * GONE children.
 */
package com.mx.dradario.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mx.dradario.callback.SearchGameCallBack;

/**
 * Lays its children out left to right, wrapping them into rows; a tap on a child calls the
 * callback with the child's index.
 */
public class FlowLayout extends ViewGroup {

    private SearchGameCallBack mCallBack;
    private int mWidest;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(SearchGameCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.callBack(indexOfChild(v));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren skips GONE children and ignores margins, which are added back in
        // placeChildren.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, and all children go on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = placeChildren(maxWidth, false);
        // resolveSize gives the spec size under EXACTLY and the smaller value under AT_MOST.
        setMeasuredDimension(resolveSize(mWidest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The real width can differ from the measured one, so rows may break differently than
        // during measure.
        placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the children in rows no wider than maxWidth, laying them out if layout is set; keeps
     * the widest row's width and returns the height of all rows.
     */
    private int placeChildren(int maxWidth, boolean layout) {
        // Reset on each walk so the value reflects only the latest pass.
        mWidest = 0;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Example with maxWidth 300 and widths 120, 120, 100: x goes 0, 120, 240; then 240+100
            // > 300 starts a new row. The x > 0 test puts a child wider than maxWidth alone at the
            // start of a row instead of breaking before it.
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += width;
            // The widest row includes the children's left and right margins.
            mWidest = Math.max(mWidest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // Rows above plus the last row's height; with no visible children this is 0.
        return y + rowHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
