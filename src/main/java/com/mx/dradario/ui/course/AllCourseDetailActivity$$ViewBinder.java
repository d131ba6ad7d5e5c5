/*
 * ButterKnife binding for AllCourseDetailActivity: bind puts the recycler view and title view into
 * its fields and routes clicks on the back and search icons to its onClick; unbind clears the two
 * fields.
 */
package com.mx.dradario.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class AllCourseDetailActivity$$ViewBinder<T extends AllCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.activity_all_course_detail_rv, "field 'mRvMain'");
    target.mRvMain = finder.castView(view, R.id.activity_all_course_detail_rv, "field 'mRvMain'");
    view = finder.findRequiredView(source, R.id.activity_all_course_detail_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.activity_all_course_detail_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.activity_all_course_detail_iv_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_all_course_detail_iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The click listeners stay on the views; only the field references are released.
    target.mRvMain = null;
    target.mTvTitle = null;
  }
}
