/*
 * Registers a new account with a phone number, a password and an SMS code. Tapping get-code checks
 * the phone, disables the button and asks the server for a code. A successful reply posts message
 * 0 to mHandlerSafe, which starts a 60-second countdown tied to that button; any failure
 * re-enables the button through resetCaptcha. Tapping register checks the phone, password and
 * code, then sends the request under a wait dialog. The screen closes on success or on an
 * already-registered reply. The countdown is cancelled in onDestroy, and isTimerStart decides
 * whether the timer's stop callback may reset the button.
 */
package com.mx.dradario.ui.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.common.CommonMethod;
import com.mx.dradario.handler.HandlerSafe;
import com.mx.dradario.timer.MyCaptchaTimer;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.ClearEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    private static final String PAGETAG = "RegisterActivity";

    @Bind(R.id.activity_register_tv_back)
    TextView            mTvBack;
    @Bind(R.id.activity_register_et_phone)
    ClearEditText       mEtPhone; //手机号码
    @Bind(R.id.activity_register_et_password)
    ClearEditText       mEtPassword;//密码
    @Bind(R.id.activity_register_et_captcha)
    EditText            mEtCaptcha;//验证码
    @Bind(R.id.activity_register_tv_get_code)
    TextView            mTvGetCaptcha;
    @Bind(R.id.activity_register_btn_register)
    Button              mBtnRegister;//注册
    private Context mContext = this;
    /**
     * Message code that starts the countdown. It is final so it can serve as the case label in
     * handleMessage.
     */
    private final int mIntCaptchaJiShi = 0;
    private MyCaptchaTimer mMyCountTime;
    /**
     * True only while a countdown started by this screen is running. It is cleared before any
     * cancel.
     */
    private boolean isTimerStart = false;
    private HandlerSafe mHandlerSafe = new HandlerSafe() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled; any other message code is ignored.
            switch (msg.what) {
                case mIntCaptchaJiShi:
                    // a code that comes after the screen is closed starts no countdown
                    if (isFinishing()) {
                        break;
                    }
                    isTimerStart = true;
                    // The timer is given 60 000 ms in 1 000 ms steps along with mTvGetCaptcha. The
                    // button, disabled since the tap, stays disabled until stop runs about 60
                    // seconds later.
                    mMyCountTime = new MyCaptchaTimer(mContext, 1000 * 60, 1000, mTvGetCaptcha, new MyCaptchaTimer.MyTimeCallBack() {
                        @Override
                        public void stop() {
                            // If a cancelled timer still calls stop, the cleared flag makes this
                            // callback leave the button alone.
                            if (isTimerStart) {
                                isTimerStart = false;
                                mTvGetCaptcha.setText("重新获取");
                                mTvGetCaptcha.setEnabled(true);
                            }
                        }
                    });
                    mMyCountTime.start();
                    break;
            }
        }
    };
    private String mStrPhone; //手机号码
    private String mStrPassword;//密码
    private String mStrCaptcha;//验证码
    private String mStrInviteCode;//邀请码
    private String mStrRegType;//注册方式 传1
    private String mStrSummary;//注册时的传输内容
    private int mIntOperateType;//1注册

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {

    }

    /**
     * One handler for the four clicks ButterKnife forwards; the view id picks the action.
     */
    @OnClick({R.id.activity_register_tv_back, R.id.activity_register_tv_get_code, R.id.activity_register_btn_register, R.id.activity_register_tv_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_tv_back:
                finish();
                break;
            // Opening login also closes this screen, so going back from login does not return
            // here.
            case R.id.activity_register_tv_login:
                UIHelper.showLoginActivity(mContext);
                finish();
                break;
            case R.id.activity_register_tv_get_code: //获取验证码
                requestGetCode();
                break;
            case R.id.activity_register_btn_register: //注册
                requestRegister();
                break;
        }
    }

    /**
     * Returns true when registration must not go ahead. The checks run in order and stop at the
     * first failure: network, non-empty phone, checkMyPhone, a trimmed password of at least 6
     * characters, and a trimmed code of exactly 6 characters. So a 5-character code fails, and so
     * does a 7-character one. Only a full pass stores the trimmed password and code and sets the
     * registration type to "1".
     */
    private boolean prepareForRegister() {
        boolean mIsFailed = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mStrPhone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mStrPhone)) {
                mEtPhone.setError("请输入手机号码");
                mEtPhone.requestFocus();
                AppContext.showToast("请输入手机号码");
            } else if (!CommonMethod.checkMyPhone(mStrPhone)) {
                AppContext.showToast("该手机号码错误或暂不支持");
            } else if (mEtPassword.getText().toString().trim().length() < 6) {
                mEtPassword.setError("请输入6位以上密码");
                mEtPassword.requestFocus();
            } else if (mEtCaptcha.getText().toString().trim().length() != 6) {
                mEtCaptcha.setError("请输入正确的验证码");
                mEtCaptcha.requestFocus();
            } else {
                mStrCaptcha = mEtCaptcha.getText().toString().trim();
                mStrPassword = mEtPassword.getText().toString().trim();
                mStrRegType = "1";
                mIsFailed = false;
            }
        }
        return mIsFailed;
    }

    /**
     * Runs the same network and phone checks as registration, without the password and code
     * checks. On success the operation type sent with the code request is set to 1.
     */
    private boolean prepareForGetCode() {
        boolean mIsFailed = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mStrPhone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mStrPhone)) {
                mEtPhone.setError("请输入手机号码");
                mEtPhone.requestFocus();
                AppContext.showToast("请输入手机号码");
            } else if (!CommonMethod.checkMyPhone(mStrPhone)) {
                AppContext.showToast("该手机号码错误或暂不支持");
            } else {
                mIntOperateType = 1;
                mIsFailed = false;
            }
        }
        return mIsFailed;
    }

    private void requestGetCode() {
        if (!prepareForGetCode()) {
            // The button is disabled before the request so repeat taps cannot send a second code
            // request while one is pending. It is enabled again by resetCaptcha or when the
            // countdown ends.
            mTvGetCaptcha.setText("请求中...");
            mTvGetCaptcha.setEnabled(false);
            DradaRioApi.GetCode(mStrPhone,mIntOperateType,mHandlerGetCode);
        }
    }

    private final JsonHttpResponseHandler mHandlerGetCode = new JsonHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("mHandlerGetCode response="+response.toString());
            boolean mIsSuccess = false;
            // If IsSuccess is missing or not a boolean, getBoolean throws before mIsSuccess
            // changes. The catch then takes the false branch and resets the button.
            try {
                mIsSuccess = response.getBoolean("IsSuccess");
                if (mIsSuccess) {
                    mHandlerSafe.sendEmptyMessage(mIntCaptchaJiShi);
                } else {
                    resetCaptcha();
                }
            } catch (Exception e) {
                if (mIsSuccess) {
                    mHandlerSafe.sendEmptyMessage(mIntCaptchaJiShi);
                } else {
                    resetCaptcha();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            AppContext.showToast("网络出错" + statusCode);
            resetCaptcha();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        // onFinish hides the wait dialog after either a success or a failure.
        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * Cancels any running countdown and puts the get-code button back to its retry text, in black
     * and enabled. The flag is cleared even when no timer exists.
     */
    private void resetCaptcha() {
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
        isTimerStart = false;
        mTvGetCaptcha.setText("重新获取");
        mTvGetCaptcha.setTextColor(Color.BLACK);
        mTvGetCaptcha.setEnabled(true);
    }

    /**
     * The wait dialog shown here is hidden in the handler's onFinish, whatever the outcome.
     */
    private void requestRegister() {
        if (!prepareForRegister()) {
            showWaitDialog(R.string.progress_register);
            DradaRioApi.register(mStrPassword,mStrPhone,mStrInviteCode,mStrCaptcha,mStrRegType,mRegisterHandler);
        }
    }

    private final JsonHttpResponseHandler mRegisterHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response="+response.toString());
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrMes = response.getString("Message");
                if (mIsSuccess) {
                    AppContext.showToastShort("注册成功");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(mStrMes)) {
                        // This exact server message means the phone is already registered, so the
                        // screen closes with a prompt to log in. Any other non-empty message is
                        // shown as is, and an empty one gets a generic failure toast.
                        if (mStrMes.equalsIgnoreCase("已经存在该用户")) {
                            AppContext.showToastShort("您已经注册，请登录");
                            finish();
                        } else {
                            AppContext.showToastShort(mStrMes);
                        }
                    } else {
                        AppContext.showToastShort("注册失败");
                    }
                }
            } catch (Exception e) {
                AppContext.showToastShort("注册异常，请重试");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse) {
            // The toast appends the HTTP status code; a 500 reply, for example, shows the network
            // error text followed by 500.
            AppContext.showToast("网络出错" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before the activity is torn down, so it no longer ticks against
        // this screen's views.
        myHuiShou();
        super.onDestroy();
    }

    /**
     * Clears the flag before cancelling so that a stop callback from the cancelled timer makes no
     * change to the button.
     */
    private void myHuiShou() {
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
    }

}
