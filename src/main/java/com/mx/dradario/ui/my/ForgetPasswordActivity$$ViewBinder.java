/*
 * Connects ForgetPasswordActivity's six annotated view fields to the views in its layout and
 * routes clicks on the back image, the get-code text and the reset button to the activity's
 * onClick. bind looks up each view by id in source and casts it into the matching field. For the
 * three clickable views, it also installs a DebouncingOnClickListener that forwards the clicked
 * view to target.onClick, where the id decides the action. unbind clears all six fields so the
 * activity no longer holds the views.
 */
package com.mx.dradario.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field and method named in its message when
    // the id is not in the layout, so a renamed id breaks binding as soon as bind runs rather than
    // on first use.
    view = finder.findRequiredView(source, R.id.activity_forget_password_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.activity_forget_password_iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_password_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.activity_forget_password_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.activity_forget_password_et_captcha, "field 'mEtCaptcha'");
    target.mEtCaptcha = finder.castView(view, R.id.activity_forget_password_et_captcha, "field 'mEtCaptcha'");
    view = finder.findRequiredView(source, R.id.activity_forget_password_et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.activity_forget_password_et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.activity_forget_password_tv_get_code, "field 'mTvGetCaptcha' and method 'onClick'");
    target.mTvGetCaptcha = finder.castView(view, R.id.activity_forget_password_tv_get_code, "field 'mTvGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_password_btn_reset, "field 'mBtnReSet' and method 'onClick'");
    target.mBtnReSet = finder.castView(view, R.id.activity_forget_password_btn_reset, "field 'mBtnReSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtPhone = null;
    target.mEtCaptcha = null;
    target.mEtPassword = null;
    target.mTvGetCaptcha = null;
    target.mBtnReSet = null;
  }
}
