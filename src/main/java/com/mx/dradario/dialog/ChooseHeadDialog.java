/*
 * Shows a bottom-anchored, full-width dialog with three options and passes the tapped option to a
 * ChooseHeadCallBack as a number. The camera view reports 0, the photo view reports 1, and cancel
 * reports nothing. In each case the optional OnQuickOptionformClick listener then receives the
 * clicked view id, and the dialog closes. The callback from setCallBack is called without a null
 * check, so it must be set before either of the first two options is tapped.
 */
package com.mx.dradario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mx.dradario.R;
import com.mx.dradario.callback.ChooseHeadCallBack;

/**
 * 选择头像来源（拍照/相册）dialog
 */

public class ChooseHeadDialog extends Dialog implements View.OnClickListener {

    private Uri origUri;
    private ChooseHeadCallBack mChooseHeadCallBack;
    private Context mContext;

    public void setCallBack(ChooseHeadCallBack myChooseHeadCallBack) {
        mChooseHeadCallBack = myChooseHeadCallBack;
    }

    private ChooseHeadDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private OnQuickOptionformClick mListener;

    private ChooseHeadDialog(Context context, int theme) {
        super(context, theme);
		View contentView = View.inflate(context, R.layout.dialog_choose_head, null);
        //拍照
        contentView.findViewById(R.id.dialog_choose_head_tv_camera).setOnClickListener(this);
        //相册
        contentView.findViewById(R.id.dialog_choose_head_tv_photo).setOnClickListener(this);
        //取消
        contentView.findViewById(R.id.dialog_choose_head_tv_cancel).setOnClickListener(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        // A touch on the content view that no child consumes closes the dialog; returning true
        // consumes the event.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
        super.setContentView(contentView);   //主布局加一个
    }

    public ChooseHeadDialog(Context context) {
        // The private constructor does all layout and listener setup; this one only adds the
        // stored context.
        this(context, R.style.DialogStyleBottom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // BOTTOM places the dialog at the lower edge of the screen, and the width line below
        // stretches it across.
        w.setGravity(Gravity.BOTTOM);
        WindowManager manager = w.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = display.getWidth(); // 设置左右填充满
        w.setAttributes(lp);
    }

    public void setOnQuickOptionformClickListener(OnQuickOptionformClick listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.dialog_choose_head_tv_camera:
                // 0 and 1 are the only values this dialog passes to the callback.
                mChooseHeadCallBack.myXuanZeResult(0);
                dismiss();
                break;
            case R.id.dialog_choose_head_tv_photo:
                mChooseHeadCallBack.myXuanZeResult(1);
                dismiss();
                break;
            case R.id.dialog_choose_head_tv_cancel:
                dismiss();
                break;
        }
        // Runs for all three option ids, after any callback call.
        if (mListener != null) {
            mListener.onQuickOptionClick(id);
        }
        dismiss();
    }

    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int which);
    }
}
