/*
 * Changes the user's phone number after checking a verification code. Tapping get-code validates
 * the number, disables the button and calls GetCode. A successful reply posts a message to
 * mHandlerSafe, which starts a 60-second MyCaptchaTimer on the button; the timer's stop callback
 * re-enables the button. Tapping save checks login, number, change and code, then sends an edit
 * request with the new mobile and the code. Success stores the returned user and closes the screen
 * with RESULT_OK, while any failure resets the button so a new code can be requested. The
 * isTimerStart flag is shared by the timer callback, resetCaptcha and myHuiShou.
 */
package com.mx.dradario.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.PersonInfoEditRequsetBean;
import com.mx.dradario.bean.User;
import com.mx.dradario.bean.UserInfoBean;
import com.mx.dradario.common.CommonMethod;
import com.mx.dradario.handler.HandlerSafe;
import com.mx.dradario.timer.MyCaptchaTimer;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.ClearEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 个人中心——修改手机
 */

public class EditPhoneActivity extends BaseActivity {
    private Activity mActivity = this;
    @Bind(R.id.activity_edit_phone_iv_back)
    ImageView mIvBack;
    @Bind(R.id.activity_edit_phone_tv_save)
    TextView mTvSavePhone;
    @Bind(R.id.activity_edit_phone_et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.activity_edit_phone_et_captcha)
    ClearEditText mEtCaptcha;
    @Bind(R.id.activity_edit_phone_tv_captcha)
    TextView mTvGetCaptcha;
    private int mIntUserID;
    private String mStrPhone;
    /**
     * May be empty or absent; in that case initView leaves the input blank and
     * perpareForUpdatePhone skips the unchanged-number check.
     */
    private String mStrOriginalPhone;//最初手机号
    private String mStrCode;
    /**
     * Set only by prepareForGetCode, to 2, and passed as is to GetCode.
     */
    private int mIntOperateType;
    private MyCaptchaTimer mMyCountTime;
    /**
     * It must be a final field with a constant value because it is used as a case label in
     * handleMessage.
     */
    private final int mIntCaptchaJiShi = 0;
    /**
     * True while a countdown runs. The stop callback changes the button only while this is true,
     * and resetCaptcha and myHuiShou clear it before cancelling.
     */
    private boolean isTimerStart = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The screen must be started with extras, because getExtras() returns null when the intent
        // has none.
        mStrOriginalPhone = getIntent().getExtras().getString("Phone");

    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(mStrOriginalPhone)) {
            mEtPhone.setText(mStrOriginalPhone);
        }

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.activity_edit_phone_iv_back, R.id.activity_edit_phone_tv_save,
            R.id.activity_edit_phone_tv_captcha})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_phone_iv_back:
                finish();
                break;
            case R.id.activity_edit_phone_tv_save:
                //修改手机号
                hideKeyBoard();
                updatePhone();
                break;
            case R.id.activity_edit_phone_tv_captcha:
                handleGetCode();
                break;
            default:
                break;
        }

    }


    /**
     * Returns true to stop the code request, after telling the user why. An empty number also gets
     * an error marker on the input and moves focus there. The format test is left to
     * CommonMethod.checkMyPhone.
     */
    private boolean prepareForGetCode() {
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
            return true;
        }
        mStrPhone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mStrPhone)) {
            mEtPhone.setError("请输入手机号码");
            mEtPhone.requestFocus();
            AppContext.showToast("请输入手机号码");
            return true;
        }
        if (!CommonMethod.checkMyPhone(mStrPhone)) {
            AppContext.showToast("该手机号码错误或暂不支持");
            return true;
        }
        mIntOperateType = 2;
        return false;
    }

    private void handleGetCode() {
        if (prepareForGetCode()) {
            return;
        }
        // The button stays disabled until a failure path re-enables it or the countdown's stop
        // callback does, so repeated taps send no extra requests.
        mTvGetCaptcha.setText("请求中...");
        mTvGetCaptcha.setEnabled(false);
        DradaRioApi.GetCode(mStrPhone, mIntOperateType, mHandlerGetCode);
    }

    /**
     * Handles the get-code reply. A body without a readable IsSuccess makes the catch leave
     * mIsSuccess false, so the finally block shows "failed" and re-enables the button.
     */
    private final JsonHttpResponseHandler mHandlerGetCode = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("mHandlerGetCode response=" + response.toString());
            boolean mIsSuccess = false;
            try {
                mIsSuccess = response.getBoolean("IsSuccess");
                TLog.log("getCode:mIsSuccess=" + mIsSuccess);
            } catch (Exception e) {
                // 解析失败时按获取失败处理
            } finally {
                if (mIsSuccess) {
                    //若返回为成功，则通过Handler启动Timer，实现获取验证码后的倒计时
                    mHandlerSafe.sendEmptyMessage(mIntCaptchaJiShi);
                } else {
                    mTvGetCaptcha.setText("获取失败");
                    mTvGetCaptcha.setEnabled(true);
                }

            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast("网络出错" + statusCode);
            mTvGetCaptcha.setText("获取失败");
            mTvGetCaptcha.setEnabled(true);

        }

        // Called when the body is not JSON. It is routed to the JSON overload with a null body, so
        // both cases show the same toast and restore the button.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        // No wait dialog is shown for code requests, so nothing needs hiding here.
        @Override
        public void onFinish() {
            super.onFinish();
        }
    };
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
                    // Runs for 60000 ms with a 1000 ms tick, that is 60 ticks, using mTvGetCaptcha
                    // as its display.
                    mMyCountTime = new MyCaptchaTimer(mActivity,
                            60000, 1000, mTvGetCaptcha,
                            new MyCaptchaTimer.MyTimeCallBack() {

                                @Override
                                public void stop() {
                                    // If resetCaptcha or myHuiShou already cleared the flag, the
                                    // button text is not overwritten.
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
     * Returns true to stop the update. Checks run in order: network, login (a uid of 0 opens the
     * login screen), number format, unchanged number and empty code. Example: the original is
     * "13800000000" and the input holds the same digits, so a "no change" toast appears. If the
     * original was empty, any valid number passes the change check.
     */
    private boolean perpareForUpdatePhone() {
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
            return true;
        }
        mIntUserID = AppContext.getInstance().getLoginUid();
        if (mIntUserID == 0) {
            AppContext.getInstance().showToastShort("请先登录");
            UIHelper.showLoginActivity(mActivity);
            return true;
        }
        mStrPhone = mEtPhone.getText().toString().trim();
        if (!CommonMethod.checkMyPhone(mStrPhone)) {
            mEtPhone.setError("请输入正确的手机号");
            AppContext.getInstance().showToastShort("请输入正确的手机号");
            return true;
        }
        if (!TextUtils.isEmpty(mStrOriginalPhone)) {
            if (mStrPhone.equalsIgnoreCase(mStrOriginalPhone)) {
                AppContext.getInstance().showToastShort("手机号暂无更改");
                return true;
            }
        }
        mStrCode = mEtCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(mStrCode)) {
            AppContext.getInstance().showToastShort("请输入验证码");
            return true;
        }
        return false;

    }

    private void updatePhone() {
        if (perpareForUpdatePhone()) {
            return;
        }
        // The wait dialog is hidden by onFinish in mHandlerUpdatePhone.
        showWaitDialog("更新中，请稍后...");
        PersonInfoEditRequsetBean mPersonInfoEditRequsetBean = new PersonInfoEditRequsetBean();
        mPersonInfoEditRequsetBean.setUserID(mIntUserID);
        // The typed code is sent with the new mobile; all other fields go out as empty strings,
        // null or 0.
        mPersonInfoEditRequsetBean.setCode(mStrCode);
        mPersonInfoEditRequsetBean.setUserName("");
        mPersonInfoEditRequsetBean.setContactMobile("");
        mPersonInfoEditRequsetBean.setMobile(mStrPhone);
        mPersonInfoEditRequsetBean.setHeadImageURL("");
        mPersonInfoEditRequsetBean.setIsValidIdentity(null);
        mPersonInfoEditRequsetBean.setCredentialsType(null);
        mPersonInfoEditRequsetBean.setCredentialNO("");
        mPersonInfoEditRequsetBean.setCredentiaImage("");
        mPersonInfoEditRequsetBean.setRegQQ("");
        mPersonInfoEditRequsetBean.setSex(null);
        mPersonInfoEditRequsetBean.setRealName("");
        mPersonInfoEditRequsetBean.setGradeNum(0);
        DradaRioApi.editPersonInfo(mPersonInfoEditRequsetBean, mHandlerUpdatePhone);
    }

    /**
     * Handles the edit reply. The body must contain IsSuccess and Message, or the catch runs. On
     * rejection the server's Message is shown if it is non-empty, otherwise a fixed text. Every
     * failure calls resetCaptcha, so the user can ask for a new code without waiting out the
     * countdown.
     */
    private final JsonHttpResponseHandler mHandlerUpdatePhone = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            TLog.log("个人信息修改 response=" + response.toString());
            UserInfoBean mUserInfoBean = new UserInfoBean();
            User mInfo = new User();
            Gson gson = new Gson();
            boolean mIsSuccess;
            try {
                mIsSuccess = response.getBoolean("IsSuccess");
                String mStrMes = response.getString("Message");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    mUserInfoBean = gson.fromJson(response.toString(), UserInfoBean.class);
                    mInfo = mUserInfoBean.getData();
                    AppContext.getInstance().updateUserInfo(mInfo);
                    //更新手机号成功
                    handleUpdatePhone();

                } else {
                    resetCaptcha();
                    if (!TextUtils.isEmpty(mStrMes)) {
                        AppContext.getInstance().showToastShort(mStrMes);
                    } else {
                        AppContext.getInstance().showToastShort("联系人手机号更新失败");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                resetCaptcha();
                AppContext.getInstance().showToastShort("网络异常");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast("网络异常");
            // A failed HTTP call also frees the get-code button.
            resetCaptcha();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after either outcome, so the wait dialog never stays open.
            hideWaitDialog();
        }
    };

    /**
     * 重置验证码按钮
     */
    private void resetCaptcha() {
        // Works before any code was requested: with no timer it only resets the button.
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
        isTimerStart = false;
        mTvGetCaptcha.setText("重新获取");
        mTvGetCaptcha.setEnabled(true);
    }

    /**
     * 更新手机号成功
     */
    private void handleUpdatePhone() {
        // RESULT_OK tells the launching screen the phone number changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void hideKeyBoard() {
        // With no focused view there is no window token to use, and nothing is done.
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before the activity is torn down, so it does not keep updating
        // the button of a closed screen.
        myHuiShou();
        super.onDestroy();
    }

    /**
     * 让Timer任务结束
     */
    private void myHuiShou() {
        // Like resetCaptcha, but it leaves the button text and enabled state untouched.
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
    }


}
