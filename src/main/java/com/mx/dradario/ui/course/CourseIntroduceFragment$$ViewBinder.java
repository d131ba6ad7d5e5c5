/*
 * Binds CourseIntroduceFragment's four course text views and its study area. bind looks up each
 * required view by id in the source through the ButterKnife finder, casts it and stores it in the
 * fragment's package-visible field. unbind nulls the same five fields so the fragment holds no
 * views afterwards.
 */
package com.mx.dradario.ui.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mx.dradario.R;

public class CourseIntroduceFragment$$ViewBinder<T extends CourseIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout lacks this
    // id, so all five ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.fragment_introduce_tv_title, "field 'mTvCourse'");
    target.mTvCourse = finder.castView(view, R.id.fragment_introduce_tv_title, "field 'mTvCourse'");
    view = finder.findRequiredView(source, R.id.fragment_introduce_tv_persons, "field 'mTvCoursePersons'");
    target.mTvCoursePersons = finder.castView(view, R.id.fragment_introduce_tv_persons, "field 'mTvCoursePersons'");
    view = finder.findRequiredView(source, R.id.fragment_introduce_tv_price, "field 'mTvCoursePrice'");
    target.mTvCoursePrice = finder.castView(view, R.id.fragment_introduce_tv_price, "field 'mTvCoursePrice'");
    view = finder.findRequiredView(source, R.id.fragment_introduce_tv_introduce, "field 'mTvCourseIntroduce'");
    target.mTvCourseIntroduce = finder.castView(view, R.id.fragment_introduce_tv_introduce, "field 'mTvCourseIntroduce'");
    // mLlStudy is the area the fragment later uses as its tap target for studying or buying.
    view = finder.findRequiredView(source, R.id.fragment_introduce_ll_study, "field 'mLlStudy'");
    target.mLlStudy = finder.castView(view, R.id.fragment_introduce_ll_study, "field 'mLlStudy'");
  }

  @Override public void unbind(T target) {
    target.mTvCourse = null;
    target.mTvCoursePersons = null;
    target.mTvCoursePrice = null;
    target.mTvCourseIntroduce = null;
    target.mLlStudy = null;
  }
}
