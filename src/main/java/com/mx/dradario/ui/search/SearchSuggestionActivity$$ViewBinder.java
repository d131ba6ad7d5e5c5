/*
 * Binds seven widgets of the search layout to the activity's fields once the view is inflated. The
 * cancel button and the search icon each get a debouncing click listener that forwards to one
 * shared onClick in the activity, and that method tells the two apart by view id. The other five
 * widgets are only assigned. unbind nulls every field that bind set.
 */
package com.mx.dradario.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.view.ClearEditText;
import com.mx.dradario.view.search.FlowLayout;

public class SearchSuggestionActivity$$ViewBinder<T extends SearchSuggestionActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup passes a description naming the field, which ButterKnife uses in its error
		// if the id is missing or the view has the wrong type.
		view = finder.findRequiredView(source, R.id.search_toolbar_layout_cancel_btn, "field 'mBtnCancel' and method 'onClick'");
		target.mBtnCancel = finder.castView(view, R.id.search_toolbar_layout_cancel_btn, "field 'mBtnCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.search_toolbar_layout_et_search, "field 'mEtSearch'");
		target.mEtSearch = finder.castView(view, R.id.search_toolbar_layout_et_search, "field 'mEtSearch'");
		// Uses the same forwarding as the cancel button, so target.onClick must handle both ids.
		view = finder.findRequiredView(source, R.id.search_toolbar_layout_iv_search, "field 'mIvSearch' and method 'onClick'");
		target.mIvSearch = finder.castView(view, R.id.search_toolbar_layout_iv_search, "field 'mIvSearch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.suggestions_container, "field 'mSvSuggestion'");
		target.mSvSuggestion = finder.castView(view, R.id.suggestions_container, "field 'mSvSuggestion'");
		view = finder.findRequiredView(source, R.id.tlv_popular_suggestions, "field 'mPopularFlowLayout'");
		target.mPopularFlowLayout = finder.castView(view, R.id.tlv_popular_suggestions, "field 'mPopularFlowLayout'");
		view = finder.findRequiredView(source, R.id.activity_search_suggest_recyclerview, "field 'mRvSearchList'");
		target.mRvSearchList = finder.castView(view, R.id.activity_search_suggest_recyclerview, "field 'mRvSearchList'");
		view = finder.findRequiredView(source, R.id.activity_search_suggestion_EmptyLayout, "field 'mEmptyLayout'");
		target.mEmptyLayout = finder.castView(view, R.id.activity_search_suggestion_EmptyLayout, "field 'mEmptyLayout'");
	}

	/**
	 * Releases the same seven view references that bind assigned.
	 */
	@Override public void unbind(T target) {
		target.mBtnCancel = null;
		target.mEtSearch = null;
		target.mIvSearch = null;
		target.mSvSuggestion = null;
		target.mPopularFlowLayout = null;
		target.mRvSearchList = null;
		target.mEmptyLayout = null;
	}
}
