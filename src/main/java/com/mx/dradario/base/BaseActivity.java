/*
 * Gives every screen the same startup order: onCreate sets the layout from getLayoutId, binds
 * ButterKnife views, then calls init with the saved state, initView and initData, so bound fields
 * are usable in all three hooks. It also owns one progress dialog, made on first use and reused,
 * which fragments reach through DialogControl.
 */
package com.mx.dradario.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.mx.dradario.dialog.DialogControl;
import com.mx.dradario.interf.BaseViewInterface;

/**
 * Activity 基类：设置布局、绑定控件，再依次调用 init、initView、initData；提供等待对话框。
 */
public abstract class BaseActivity extends FragmentActivity implements BaseViewInterface,
        View.OnClickListener, DialogControl {

    private ProgressDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, or the views are not in the hierarchy yet.
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * 透明状态栏
     */
    protected void setTranslucentStatus() {
        // The flag exists from KITKAT on; older versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog("加载中...");
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String text) {
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
            // A touch outside doesn't close it.
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        // A call while it is already showing only changes the text.
        mWaitDialog.setMessage(text);
        mWaitDialog.show();
        return mWaitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
