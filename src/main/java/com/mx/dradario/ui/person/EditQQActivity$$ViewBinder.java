/*
 * Connects the QQ-editing screen's back button, save button and ClearEditText to the matching
 * fields of an EditQQActivity, and sends clicks on both buttons to its onClick. bind must run
 * before the activity touches those fields, and findRequiredView throws if the layout lacks an id.
 */
package com.mx.dradario.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;
import com.mx.dradario.view.ClearEditText;

public class EditQQActivity$$ViewBinder<T extends EditQQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_edit_qq_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.activity_edit_qq_iv_back, "field 'mIvBack'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap on back or save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_edit_qq_tv_save, "field 'mTvSaveQQ' and method 'onClick'");
    target.mTvSaveQQ = (TextView) finder.castView(view, R.id.activity_edit_qq_tv_save, "field 'mTvSaveQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_edit_qq_et_name, "field 'mEtQQ'");
    target.mEtQQ = (ClearEditText) finder.castView(view, R.id.activity_edit_qq_et_name, "field 'mEtQQ'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvSaveQQ = null;
    target.mEtQQ = null;
  }
}
