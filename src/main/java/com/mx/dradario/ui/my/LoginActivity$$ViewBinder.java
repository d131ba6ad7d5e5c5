/*
 * Wires the login layout's views into LoginActivity and sends their clicks to its onClick. bind
 * looks up each required view by id in source, casts and stores three of them in the target's
 * fields, and gives six views a DebouncingOnClickListener that calls target.onClick with the
 * clicked view. unbind clears the three stored fields.
 */
package com.mx.dradario.ui.my;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;
import com.mx.dradario.view.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so any
    // renamed or removed id in activity_login breaks binding at startup.
    view = finder.findRequiredView(source, R.id.activity_login_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.activity_login_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.activity_login_et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.activity_login_et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.activity_login_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.activity_login_btn_login, "field 'mBtnLogin'");
    // The listener goes on the same view just cast into mBtnLogin. The debouncing listener drops
    // rapid repeat clicks, so a double tap starts one login, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are bound only for clicks and get no field, so onClick must tell
    // them apart by view.getId().
    view = finder.findRequiredView(source, R.id.activity_login_tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tv_rigister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tv_forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
  }
}
