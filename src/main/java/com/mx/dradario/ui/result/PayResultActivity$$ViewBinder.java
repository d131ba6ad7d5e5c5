/*
 * Connects four widgets of the pay-result layout to the activity's fields and sends taps on the
 * pay button through a debouncing listener to the activity's onClick. unbind nulls the same four
 * fields so the activity stops holding the views once it is unbound.
 */
package com.mx.dradario.ui.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.activity_pay_result_iv_state, "field 'mIvState'");
		target.mIvState = finder.castView(view, R.id.activity_pay_result_iv_state, "field 'mIvState'");
		view = finder.findRequiredView(source, R.id.activity_pay_result_tv_pay_state, "field 'mTvState'");
		target.mTvState = finder.castView(view, R.id.activity_pay_result_tv_pay_state, "field 'mTvState'");
		view = finder.findRequiredView(source, R.id.activity_pay_result_tv_pay_amount, "field 'mTvPayAmount'");
		target.mTvPayAmount = finder.castView(view, R.id.activity_pay_result_tv_pay_amount, "field 'mTvPayAmount'");
		// The pay button is both a field and a click source, so its listener is attached to this
		// found view before the next lookup would reuse the variable.
		view = finder.findRequiredView(source, R.id.activity_pay_result_btn_pay, "field 'mBtnStudy' and method 'onClick'");
		target.mBtnStudy = finder.castView(view, R.id.activity_pay_result_btn_pay, "field 'mBtnStudy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	/**
	 * Clears exactly the fields assigned in bind; the click listener stays on the view itself.
	 */
	@Override public void unbind(T target) {
		target.mIvState = null;
		target.mTvState = null;
		target.mTvPayAmount = null;
		target.mBtnStudy = null;
	}
}
