package com.mx.dradario.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mx.dradario.dialog.DialogControl;

/**
 * Fragment 基类：点击回调，以及通过所在 Activity 的 DialogControl 显示和关闭等待对话框。
 * Subclasses declare their own private initView(View)/initData(), so none is declared here.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Empty by default; subclasses override it for the views they register.
     */
    @Override
    public void onClick(View v) {
    }

    public ProgressDialog showWaitDialog(String text) {
        // Returns null, and shows nothing, when detached or when the Activity doesn't implement
        // DialogControl.
        if (getActivity() instanceof DialogControl) {
            return ((DialogControl) getActivity()).showWaitDialog(text);
        }
        return null;
    }

    public void hideWaitDialog() {
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).hideWaitDialog();
        }
    }
}
