/*
 * Wires PayCenterActivity to its layout. bind looks up each required view by id in source, casts
 * it into the matching target field and, for clickable views, attaches a DebouncingOnClickListener
 * that forwards the view to target.onClick, which tells the views apart by id. unbind clears the
 * same eight fields so the activity stops holding its views.
 */
package com.mx.dradario.ui.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

public class PayCenterActivity$$ViewBinder<T extends PayCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView call reads the view found just before
    // it, so a lookup and its cast must stay paired.
    View view;
    view = finder.findRequiredView(source, R.id.activity_pay_center_tv_goods_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.activity_pay_center_tv_goods_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.activity_pay_center_tv_order_price, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.activity_pay_center_tv_order_price, "field 'mTvAmount'");
    // The description names both the field and the method, so if findRequiredView fails the error
    // says which binding has no view in the layout.
    view = finder.findRequiredView(source, R.id.activity_pay_center_ll_huafei, "field 'mLlHuaFei' and method 'onClick'");
    target.mLlHuaFei = finder.castView(view, R.id.activity_pay_center_ll_huafei, "field 'mLlHuaFei'");
    // Each listener passes the clicked view to the same target.onClick, so a row layout and its
    // check box reach separate cases there that run the same branch; the debouncing listener drops
    // clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_center_cb_huafei, "field 'mCbHuaFei' and method 'onClick'");
    target.mCbHuaFei = finder.castView(view, R.id.activity_pay_center_cb_huafei, "field 'mCbHuaFei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_center_ll_wechat, "field 'mLlWeChat' and method 'onClick'");
    target.mLlWeChat = finder.castView(view, R.id.activity_pay_center_ll_wechat, "field 'mLlWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_center_cb_wechat, "field 'mCbWechat' and method 'onClick'");
    target.mCbWechat = finder.castView(view, R.id.activity_pay_center_cb_wechat, "field 'mCbWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_center_ll_alipay, "field 'mLlAlipay' and method 'onClick'");
    target.mLlAlipay = finder.castView(view, R.id.activity_pay_center_ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_center_cb_alipay, "field 'mCbAlipay' and method 'onClick'");
    target.mCbAlipay = finder.castView(view, R.id.activity_pay_center_cb_alipay, "field 'mCbAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and pay views are bound only for clicks and get no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.activity_pay_center_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_center_btn_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight view fields are set to null; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvAmount = null;
    target.mLlHuaFei = null;
    target.mCbHuaFei = null;
    target.mLlWeChat = null;
    target.mCbWechat = null;
    target.mLlAlipay = null;
    target.mCbAlipay = null;
  }
}
