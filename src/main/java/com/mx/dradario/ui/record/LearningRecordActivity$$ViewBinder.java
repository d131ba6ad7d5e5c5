/*
 * Fills the activity's mRvMain with the RecyclerView from its layout during bind and sets it back
 * to null during unbind; bind throws if the id is missing.
 */
package com.mx.dradario.ui.record;

import android.view.View;

import butterknife.ButterKnife;

import com.mx.dradario.R;

public class LearningRecordActivity$$ViewBinder<T extends LearningRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_learning_record_rv, "field 'mRvMain'");
    target.mRvMain = finder.castView(view, R.id.activity_learning_record_rv, "field 'mRvMain'");
  }

  @Override
  public void unbind(T target) {
    target.mRvMain = null;
  }
}
