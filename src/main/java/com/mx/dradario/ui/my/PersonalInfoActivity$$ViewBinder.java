/*
 * Binds the personal-info layout's views into PersonalInfoActivity's package-visible fields and
 * sends clicks on six views to its single onClick(View) method. bind must run after the layout is
 * inflated, because each lookup is required. unbind later clears the eleven field references.
 * Every listener is a DebouncingOnClickListener, so rapid repeated taps are collapsed before they
 * reach the activity.
 */
package com.mx.dradario.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.mx.dradario.ui.my.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view by id, casts it to the field's declared type and assigns it.
   * findRequiredView fails with the quoted description if the id is missing from the layout, so a
   * renamed id fails at bind time instead of leaving a null field. mIvHead is bound to the id
   * activity_person_info_tv_head.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_person_info_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.activity_person_info_iv_back, "field 'mIvBack'");
    // The back button, head row, nickname row, phone row and QQ row all share one handler, and
    // onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_person_info_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.activity_person_info_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_person_info_ll_head, "field 'mLlHead' and method 'onClick'");
    target.mLlHead = finder.castView(view, R.id.activity_person_info_ll_head, "field 'mLlHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_person_info_tv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.activity_person_info_tv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.activity_person_info_tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.activity_person_info_tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.activity_person_info_ll_nickname, "field 'mLlNickName' and method 'onClick'");
    target.mLlNickName = finder.castView(view, R.id.activity_person_info_ll_nickname, "field 'mLlNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_person_info_tv_nickname, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.activity_person_info_tv_nickname, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.activity_person_info_ll_phone, "field 'mLlPhone' and method 'onClick'");
    target.mLlPhone = finder.castView(view, R.id.activity_person_info_ll_phone, "field 'mLlPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_person_info_tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.activity_person_info_tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.activity_person_info_ll_qq_main, "field 'mLlQQ' and method 'onClick'");
    target.mLlQQ = finder.castView(view, R.id.activity_person_info_ll_qq_main, "field 'mLlQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_person_info_tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.activity_person_info_tv_qq, "field 'mTvQQ'");
    // The grade-detail row is bound for its click only and gets no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.activity_person_info_ll_grade_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are nulled here. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEmptyLayout = null;
    target.mLlHead = null;
    target.mIvHead = null;
    target.mTvGrade = null;
    target.mLlNickName = null;
    target.mTvNickName = null;
    target.mLlPhone = null;
    target.mTvPhone = null;
    target.mLlQQ = null;
    target.mTvQQ = null;
  }
}
