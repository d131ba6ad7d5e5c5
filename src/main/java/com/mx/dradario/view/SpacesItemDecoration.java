/*
 * Gives RecyclerView items left and right offsets that alternate by position parity, converting
 * fixed dp amounts with DensityUtil.dip2px and the stored Context.
 */
package com.mx.dradario.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mx.dradario.utils.DensityUtil;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private Context mContext;
	private int space;

	public SpacesItemDecoration(Context context, int space) {
		this.mContext = context;
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// Java's % keeps the sign, so only a negative position such as -1 matches neither test
		// below and keeps this value.
		outRect.left = space;
		// two items per row: even positions are the left column, odd the right column
		if (parent.getChildPosition(view) % 2 == 0) {
			outRect.left = DensityUtil.dip2px(mContext, 15);
		}
		if (parent.getChildPosition(view) % 2 == 1) {
			outRect.left = DensityUtil.dip2px(mContext, 10);
			outRect.right = DensityUtil.dip2px(mContext, 15);
		}
	}
}
