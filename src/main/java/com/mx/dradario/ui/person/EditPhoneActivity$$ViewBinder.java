/*
 * Connects the phone screen's layout views to fields of the activity. The back, save and get-code
 * views are stored in their fields and given debouncing click listeners that pass clicks to the
 * activity's onClick. The phone and code inputs are only stored. unbind clears all five fields.
 */
package com.mx.dradario.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class EditPhoneActivity$$ViewBinder<T extends com.mx.dradario.ui.person.EditPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.activity_edit_phone_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.activity_edit_phone_iv_back, "field 'mIvBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_edit_phone_tv_save, "field 'mTvSavePhone' and method 'onClick'");
    target.mTvSavePhone = finder.castView(view, R.id.activity_edit_phone_tv_save, "field 'mTvSavePhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_edit_phone_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.activity_edit_phone_et_phone, "field 'mEtPhone'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_phone_et_captcha, "field 'mEtCaptcha'");
    target.mEtCaptcha = finder.castView(view, R.id.activity_edit_phone_et_captcha, "field 'mEtCaptcha'");
    // The get-code view is both a click target and the countdown display, so the activity needs
    // its field as well as its listener.
    view = (View) finder.findRequiredView(source, R.id.activity_edit_phone_tv_captcha, "field 'mTvGetCaptcha' and method 'onClick'");
    target.mTvGetCaptcha = finder.castView(view, R.id.activity_edit_phone_tv_captcha, "field 'mTvGetCaptcha'");
    // Debouncing keeps a rapid double tap from firing two code requests before the view is
    // disabled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvSavePhone = null;
    target.mEtPhone = null;
    target.mEtCaptcha = null;
    target.mTvGetCaptcha = null;
  }
}
