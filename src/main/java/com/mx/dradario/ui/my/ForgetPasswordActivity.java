/*
 * Resets an account password using a phone number, a texted verification code and a new password.
 * Tapping the get-code text validates the phone, disables that text and asks the server for a
 * code. A successful reply posts a message to mHandlerSafe, which starts a 60-second countdown on
 * the same text; any failure restores the text at once. Tapping reset validates all three fields,
 * shows a wait dialog and sends them; success closes the screen, and failure shows the server's
 * message. The flag isTimerStart and the timer in mMyCountTime are shared by the countdown
 * callback, resetCaptcha and onDestroy, which cancels any running countdown.
 */
package com.mx.dradario.ui.my;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mx.dradario.view.ClearEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.activity_forget_password_iv_back)
    ImageView mIvBack;
    @Bind(R.id.activity_forget_password_et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.activity_forget_password_et_captcha)
    EditText mEtCaptcha;//验证码
    @Bind(R.id.activity_forget_password_et_password)
    ClearEditText mEtPassword;
    @Bind(R.id.activity_forget_password_tv_get_code)
    TextView mTvGetCaptcha;
    @Bind(R.id.activity_forget_password_btn_reset)
    Button mBtnReSet;

    private static final String TAG = "ForgetPasswordActivity";

    /**
     * The three input values are trimmed and stored during validation or just before a request,
     * then read when that request is sent.
     */
    private String mStrPhone;
    private String mStrCaptcha;
    private String mStrPassword;
    private Context mContext = this;
    private MyCaptchaTimer mMyCountTime;
    //验证码计时
    private final int mIntCaptchaJiShi = 0;
    /**
     * True only while a countdown started by handleMessage is live; the timer's stop callback
     * restores the get-code text only while this flag is set.
     */
    private boolean isTimerStart = false;
    /**
     * Operation type sent with the code request; prepareForGetCode sets it to 4 just before
     * handleGetCode reads it.
     */
    private int mIntOperateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * ButterKnife's binder forwards clicks on these three views here, and the view id chooses
     * between closing, requesting a code and resetting.
     */
    @OnClick({R.id.activity_forget_password_iv_back, R.id.activity_forget_password_tv_get_code, R.id.activity_forget_password_btn_reset})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_forget_password_iv_back:
                finish();
                break;
            case R.id.activity_forget_password_tv_get_code:
                handleGetCode();
                break;
            case R.id.activity_forget_password_btn_reset:
                handleReset();
                break;
        }
    }

    private void onMyClick() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvGetCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleGetCode();
            }
        });
        mBtnReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleReset();
            }
        });
    }

    /**
     * Starts the countdown from the message queue once mHandlerGetCode posts mIntCaptchaJiShi
     * after a successful code request; other message codes are ignored.
     */
    private HandlerSafe mHandlerSafe = new HandlerSafe() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case mIntCaptchaJiShi:
                    // a code that comes after the screen is closed starts no countdown
                    if (isFinishing()) {
                        break;
                    }
                    isTimerStart = true;
                    //timeCount内第一个参数是表示时间总数，第二个参数表示间隔时间(时间单位都是毫秒)
                    mMyCountTime = new MyCaptchaTimer(mContext, (60 * 1000), 1000, mTvGetCaptcha, new MyCaptchaTimer.MyTimeCallBack() {
                        @Override
                        public void stop() {
                            if (isTimerStart) {
                                isTimerStart = false;
                                mTvGetCaptcha.setText("重新获取");
                                mTvGetCaptcha.setEnabled(true);
                            }
                        }
                    });
                    mMyCountTime.start();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Returns true when the reset must be blocked. It checks, in order: network, a non-empty
     * phone, CommonMethod.checkMyPhone, a code of exactly six characters and a password of at
     * least six. The first failing check marks its field or shows a toast and ends the method; for
     * example, a five-character code such as 12345 sets an error on the code field and returns
     * true before the password is read. Only when all checks pass are the phone, code and password
     * left in the mStr fields for handleReset.
     */
    private boolean prepareForReset() {
        boolean isReturn = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mStrPhone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mStrPhone)) {
                mEtPhone.setError("请输入手机号码");
                mEtPhone.requestFocus();
                AppContext.showToast("请输入手机号码");
            } else if (!CommonMethod.checkMyPhone(mEtPhone.getText().toString().trim())) {
                AppContext.showToast("该手机号码错误或暂不支持");
            } else {
                mStrCaptcha = mEtCaptcha.getText().toString().trim();
                if (mStrCaptcha.length() != 6) {
                    mEtCaptcha.setError("请输入6位验证码");
                    mEtCaptcha.requestFocus();
                } else {
                    mStrPassword = mEtPassword.getText().toString().trim();
                    if (mStrPassword.length() < 6) {
                        mEtPassword.setError("请输入至少6位密码");
                        mEtPassword.requestFocus();
                    } else {
                        isReturn = false;
                    }
                }
            }

        }
        return isReturn;
    }

    /**
     * Runs the same network and phone checks as prepareForReset, without the code and password. It
     * does not store the phone, so handleGetCode reads the field again after this returns false.
     */
    private boolean prepareForGetCode() {
        boolean isReturn = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            mEtPhone.setError("请输入手机号码");
            mEtPhone.requestFocus();
            AppContext.showToast("请输入手机号码");
        } else if (!CommonMethod.checkMyPhone(mEtPhone.getText().toString().trim())) {
            AppContext.showToast("该手机号码错误或暂不支持");
        } else {
            mIntOperateType = 4; //用户重置密码
            isReturn = false;
        }
        return isReturn;
    }
    private void handleReset() {
        if (!prepareForReset()) {
            // The wait dialog shown here is hidden in mHandlerReset's onFinish.
            showWaitDialog(R.string.pass_reset);
            DradaRioApi.changePass(mStrPhone, mStrCaptcha, mStrPassword, mHandlerReset);
        }
    }

    private void handleGetCode() {
        if (!prepareForGetCode()) {
            mStrPhone = mEtPhone.getText().toString().trim();
            // The get-code text is disabled before the request so repeated taps send no second
            // request. It becomes usable again through resetCaptcha on failure or through the
            // countdown's stop callback.
            mTvGetCaptcha.setText("请求中...");
            mTvGetCaptcha.setEnabled(false);
            DradaRioApi.GetCode(mStrPhone, mIntOperateType, mHandlerGetCode);
        }
    }

    /**
     * Cancels any countdown and puts the get-code text back into a usable retry state; the flag is
     * cleared whether or not a timer exists.
     */
    private void resetCaptcha() {
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
        isTimerStart = false;
        mTvGetCaptcha.setText("重新获取");
        mTvGetCaptcha.setEnabled(true);
    }

    private final JsonHttpResponseHandler mHandlerGetCode = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // A reply with no readable IsSuccess leaves this false, and the finally block then
            // resets the get-code text as it would for a refused request.
            boolean mIsSuccess = false;
            try {
                mIsSuccess = response.getBoolean("IsSuccess");
            } catch (Exception e) {

            } finally {
                if (mIsSuccess) {
                    mHandlerSafe.sendEmptyMessage(mIntCaptchaJiShi);
                } else {
                    resetCaptcha();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // A failed code request toasts the status code and restores the get-code text at once.
            AppContext.showToast("网络出错" + statusCode);
            resetCaptcha();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };
    /**
     * Handles the reset reply: success shows a toast and finishes the activity, while anything
     * else keeps the screen open with a message.
     */
    private final JsonHttpResponseHandler mHandlerReset = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            boolean mIsSuccess = false;
            String mStrMessage = "";
            try {
                // Code, Message and IsSuccess are read in this order, and the first missing key
                // stops the rest. If Code is absent, Message stays empty and the toast says the
                // reset failed. If only IsSuccess is absent, the server's Message is shown and the
                // screen stays open.
                response.getString("Code");
                mStrMessage = response.getString("Message");
                mIsSuccess = response.getBoolean("IsSuccess");
            } catch (Exception e) {

            } finally {
                if (mIsSuccess) {
                    AppContext.showToast("重置成功，请重新登录");
                    finish();
                } else {
                    if (TextUtils.isEmpty(mStrMessage)) {
                        AppContext.showToast("重置失败");
                    } else {
                        AppContext.showToast(mStrMessage);
                    }
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // HTTP failures only toast the status code; onFinish still dismisses the wait dialog.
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
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        myHuiShou();
        super.onDestroy();
    }

    /**
     * Cancels a running countdown and clears its flag; onDestroy calls this before the base
     * teardown.
     */
    private void myHuiShou() {
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
    }
}
