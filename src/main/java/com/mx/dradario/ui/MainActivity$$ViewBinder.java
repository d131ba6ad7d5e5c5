/*
 * Binds MainActivity's five tab views. bind asks the ButterKnife finder for each required view by
 * resource id in the source, casts it and stores it in the matching package-visible field. unbind
 * sets the same five fields back to null, so the activity no longer holds the views.
 */
package com.mx.dradario.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.mx.dradario.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the source has no view with
    // this id, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.main_tab, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.main_tab, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.main_tab_rb_home, "field 'mRbHome'");
    target.mRbHome = finder.castView(view, R.id.main_tab_rb_home, "field 'mRbHome'");
    view = finder.findRequiredView(source, R.id.main_tab_rb_course, "field 'mRbCourse'");
    target.mRbCourse = finder.castView(view, R.id.main_tab_rb_course, "field 'mRbCourse'");
    view = finder.findRequiredView(source, R.id.main_tab_rb_record, "field 'mRbRecord'");
    target.mRbRecord = finder.castView(view, R.id.main_tab_rb_record, "field 'mRbRecord'");
    view = finder.findRequiredView(source, R.id.main_tab_rb_user, "field 'mRbUserCenter'");
    target.mRbUserCenter = finder.castView(view, R.id.main_tab_rb_user, "field 'mRbUserCenter'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.mRbHome = null;
    target.mRbCourse = null;
    target.mRbRecord = null;
    target.mRbUserCenter = null;
  }
}
