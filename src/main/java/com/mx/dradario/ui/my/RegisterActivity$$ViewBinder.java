/*
 * Connects RegisterActivity's views and clicks through ButterKnife. bind looks up seven views by
 * id and stores six of them in the activity's fields. It also gives four of them a debounced
 * listener that forwards to the activity's single onClick. unbind clears the six fields, and the
 * activity's fields stay unset until bind has run.
 */
package com.mx.dradario.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.activity_register_tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = finder.castView(view, R.id.activity_register_tv_back, "field 'mTvBack'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, then calls doClick.
    // doClick passes the view to onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.activity_register_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.activity_register_et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.activity_register_et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.activity_register_et_captcha, "field 'mEtCaptcha'");
    target.mEtCaptcha = finder.castView(view, R.id.activity_register_et_captcha, "field 'mEtCaptcha'");
    view = finder.findRequiredView(source, R.id.activity_register_tv_get_code, "field 'mTvGetCaptcha' and method 'onClick'");
    target.mTvGetCaptcha = finder.castView(view, R.id.activity_register_tv_get_code, "field 'mTvGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register_btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = finder.castView(view, R.id.activity_register_btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login link is wired only to onClick and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.activity_register_tv_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the six fields so the activity holds no view references after unbinding. The listeners
   * set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtCaptcha = null;
    target.mTvGetCaptcha = null;
    target.mBtnRegister = null;
  }
}
