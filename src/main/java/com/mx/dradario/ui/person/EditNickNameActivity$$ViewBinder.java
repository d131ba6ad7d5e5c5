/*
 * Connects the nickname screen's layout views to fields of the activity. The back and save views
 * are looked up by id, stored in their fields and given click listeners that pass the click to the
 * activity's onClick. The name input is only stored. unbind clears all three fields, so the
 * activity may use them only between bind and unbind.
 */
package com.mx.dradario.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class EditNickNameActivity$$ViewBinder<T extends com.mx.dradario.ui.person.EditNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error Butter Knife raises when this id is not in the
    // inflated layout.
    view = (View) finder.findRequiredView(source, R.id.activity_edit_nickname_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.activity_edit_nickname_iv_back, "field 'mIvBack'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_edit_nickname_tv_save, "field 'mTvSaveName' and method 'onClick'");
    target.mTvSaveName = finder.castView(view, R.id.activity_edit_nickname_tv_save, "field 'mTvSaveName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_edit_nickname_et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.activity_edit_nickname_et_name, "field 'mEtName'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvSaveName = null;
    target.mEtName = null;
  }
}
