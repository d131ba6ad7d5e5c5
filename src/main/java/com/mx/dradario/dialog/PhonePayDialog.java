/*
 * A bottom-style dialog that pays for one goods order by phone in two steps: a code request, then
 * a code submission. Tapping the get-code view checks the network, login and phone number, then
 * calls DradaRioApi.coursePay. A successful answer stores the trade number and starts a 60-second
 * countdown through mHandlerSafe. The pay button sends that trade number with the typed code
 * through DradaRioApi.submitPayCode. The answer opens the pay result screen and dismisses the
 * dialog.
 */
package com.mx.dradario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.bean.CoursePayBean;
import com.mx.dradario.bean.CoursePayListDataBean;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.callback.MyBaseCallBack;
import com.mx.dradario.common.CommonMethod;
import com.mx.dradario.handler.HandlerSafe;
import com.mx.dradario.timer.MyCaptchaTimer;
import com.mx.dradario.utils.MyEnum;
import com.mx.dradario.utils.MyStringUtils;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.ClearEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * The dialog is its own click listener for the close, get-code and pay views, and onClick routes
 * each view id to its step.
 */
public class PhonePayDialog extends Dialog implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvAmount;
    private ClearEditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCaptcha;
    private Context mContext;
    private GoodsOrderBean mGoodsOrderBean;
    private int mIntUserID;
    private String mStrPhone;
    private String mStrCode;
    /**
     * Set only by a successful code request, so it is the link between the two steps;
     * perpareForPayCode refuses to submit while it is empty.
     */
    private String mStrTradeNo;
    private String mStrAmount;

    private OnQuickOptionformClick mListener;
    private Uri origUri;
    /**
     * Called with an empty string after the close view dismisses the dialog, so setCallBack must
     * be called before the user can tap close.
     */
    private MyBaseCallBack mMyBaseCallBack;

    /**
     * Builds the view tree before any order data exists; the public constructor fills the texts
     * afterwards through initData.
     */
    private PhonePayDialog(Context context, int defStyle) {
        super(context, defStyle);
        View view = View.inflate(context, R.layout.dialog_phone_pay, null);
        initView(view);
        view.findViewById(R.id.dialog_phone_pay_tv_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_phone_pay_tv_get_captcha).setOnClickListener(this);
        view.findViewById(R.id.dialog_phone_pay_btn_pay).setOnClickListener(this);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }
    public void setCallBack(MyBaseCallBack myBaseCallBack) {
        this.mMyBaseCallBack = myBaseCallBack;
    }

    /**
     * mContext and mGoodsOrderBean are assigned only after the chained constructor has inflated
     * the views, and initData must run after that because it reads the bean.
     */
    public PhonePayDialog(Context context, GoodsOrderBean goodsOrderBean) {
        this(context, R.style.DialogStyleBottom);
        this.mContext = context;
        this.mGoodsOrderBean = goodsOrderBean;
        initData();
    }

    private PhonePayDialog(Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();
        // Stretches the dialog to the full display width, so the layout, not the window, decides
        // the side margins.
        layoutParams.width = display.getWidth();
        this.getWindow().setAttributes(layoutParams);
    }

    private void initView(View view) {
        mTvName = (TextView) view.findViewById(R.id.dialog_phone_pay_tv_content);
        mTvAmount = (TextView) view.findViewById(R.id.dialog_phone_pay_tv_price);
        mEtPhone = (ClearEditText) view.findViewById(R.id.dialog_phone_pay_cet_phone);
        mEtCode = (EditText) view.findViewById(R.id.dialog_phone_pay_cet_captcha);
        mTvGetCaptcha = (TextView) view.findViewById(R.id.dialog_phone_pay_tv_get_captcha);
    }


    private void initData() {
        mTvName.setText(mGoodsOrderBean.getProductName());
        mTvAmount.setText("¥" + mGoodsOrderBean.getPayAmount());
    }

    public void setOnQuickOptionformClickListener(OnQuickOptionformClick l) {
        mListener = l;
    }

    /**
     * Returns true when the request must be cancelled, not when it is ready. Checks run in order:
     * network, then login (a uid of 0 means not logged in and opens the login screen), then a
     * non-empty phone, then CommonMethod.checkMyPhone. Only the first failing check shows its
     * message.
     */
    private boolean perpareForPay() {
        boolean isCanceled = false;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
            isCanceled = true;
        } else {
            this.mIntUserID = AppContext.getInstance().getLoginUid();
            if (this.mIntUserID == 0) {
                AppContext.showToast("请先登录");
                UIHelper.showLoginActivity(mContext);
                // 检测不通过，取消请求
                isCanceled = true;
            } else {
                this.mStrPhone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mStrPhone)) {
                    mEtPhone.setError("请输入手机号码");
                    mEtPhone.requestFocus();
                    AppContext.showToast("请输入手机号码");
                    isCanceled = true;
                } else if (!CommonMethod.checkMyPhone(mStrPhone)) {
                    AppContext.showToast("该手机号码错误或暂不支持");
                    isCanceled = true;
                }
            }
        }
        return isCanceled;
    }

    /**
     * The get-code view is disabled and shows a waiting text before the call. The button is
     * re-enabled only by mHandlerCoursePay, which either starts the countdown or calls
     * resetCaptcha.
     */
    private void requestPay() {
        if (perpareForPay()) {
            return;
        }
        mTvGetCaptcha.setText("请求中...");
        mTvGetCaptcha.setEnabled(false);
        // Sends the logged-in uid, the order id, a fixed 1 and the trimmed phone number stored by
        // perpareForPay.
        DradaRioApi.coursePay(mIntUserID, mGoodsOrderBean.getOrderID(), 1, mStrPhone, mHandlerCoursePay);
    }

    /**
     * Clears isTimerStart before cancelling, so a stop callback from the timer finds the flag
     * false and does not touch the view again. The view then reads as ready for a new request.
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
     * Same cancel-on-true contract as perpareForPay, with a different order: network, login, a
     * stored trade number (no code has been requested yet), then a non-empty code typed by the
     * user.
     */
    private boolean perpareForPayCode() {
        boolean isCanceled = false;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
            isCanceled = true;
        } else {
            this.mIntUserID = AppContext.getInstance().getLoginUid();
            if (this.mIntUserID == 0) {
                AppContext.showToast("请先登录");
                UIHelper.showLoginActivity(mContext);
                // 检测不通过，取消请求
                isCanceled = true;
            } else if (TextUtils.isEmpty(mStrTradeNo)) {
                AppContext.showToast("请先获取验证码");
                isCanceled = true;
            } else {
                this.mStrCode = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mStrCode)) {
                    mEtCode.setError("请输入验证码");
                    mEtCode.requestFocus();
                    AppContext.showToast("请输入验证码");
                    isCanceled = true;
                }
            }
        }
        return isCanceled;
    }
    /**
     * Sends the trade number and code entered by the user; mHandlerPayCode opens the result screen.
     */
    private void requestPayCode() {
        if (perpareForPayCode()) {
            return;
        }
        DradaRioApi.submitPayCode(mIntUserID, mStrTradeNo, mStrCode, mHandlerPayCode);
    }
    @Override
    public void onClick(View v) {
        // Each id matches one of the three listeners set in the private constructor; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.dialog_phone_pay_tv_close:
                dismiss();
                this.mMyBaseCallBack.callBack("");
                break;
            case R.id.dialog_phone_pay_tv_get_captcha:
                requestPay();
                break;
            case R.id.dialog_phone_pay_btn_pay:
                requestPayCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the countdown ends with the dialog
        if (mMyCountTime != null) {
            isTimerStart = false;
            mMyCountTime.cancel();
        }
    }

    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int id);
    }

    /**
     * 验证码倒计时
     */
    private int mIntCaptchaJiShi = 0;
    /**
     * Created anew for every successful code request and cancelled by resetCaptcha and onStop.
     */
    private MyCaptchaTimer mMyCountTime;
    /**
     * True only while a countdown started by mHandlerSafe is running. The timer's stop callback
     * checks it, so a countdown that was cancelled by resetCaptcha or onStop does not reset the
     * view a second time.
     */
    private boolean isTimerStart = false;
    /**
     * Handles the code request. Every path ends by either starting the countdown or resetting the
     * button, so the view never stays disabled.
     */
    private final JsonHttpResponseHandler mHandlerCoursePay = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            CoursePayListDataBean mCoursePayListDataBean = new CoursePayListDataBean();
            CoursePayBean mCoursePayBean = new CoursePayBean();
            Gson gson = new Gson();
            boolean mIsSuccess = false;
            String mStrMes = null;
            try {
                // A missing IsSuccess, Code or Message key throws JSONException, and the catch
                // below treats it as a failed request.
                mIsSuccess = response.getBoolean("IsSuccess");
                String mStrResultCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    // The whole response is parsed again with Gson, because only the bean's data
                    // object carries the order id used as the trade number.
                    mCoursePayListDataBean = gson.fromJson(response.toString(), CoursePayListDataBean.class);
                    mCoursePayBean = mCoursePayListDataBean.getData();
                    mStrTradeNo = mCoursePayBean.getOrderID();
                } else {
                    mStrMes = response.getString("Message");
                    if (!TextUtils.isEmpty(mStrMes)) {
                        AppContext.showToast(mStrMes);
                    } else {
                        AppContext.showToast("该手机号暂不支持");
                    }
                }

            } catch (Exception e) {
                TLog.log("Exception");
                AppContext.showToast("发生异常，请重试");
                // no trade number was kept, so no countdown: the button is reset for a retry
                mIsSuccess = false;
            } finally {
                // Success sends message 0 to mHandlerSafe, which creates and starts the countdown.
                // Any failure, including an exception, resets the button instead.
                if (mIsSuccess) {
                    mHandlerSafe.sendEmptyMessage(0);
                } else {
                    resetCaptcha();
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast(MyStringUtils.MyStringUtils(MyEnum.HftNetError));
            resetCaptcha();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A response body that is not JSON is routed to the JSON overload with a null body, so
            // both failures show the same toast and reset the button.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };
    /**
     * Handler for code submission. Its answer opens the result screen: 1 paid, 2 not paid.
     */
    private final JsonHttpResponseHandler mHandlerPayCode = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            CoursePayListDataBean mCoursePayListDataBean = new CoursePayListDataBean();
            CoursePayBean mCoursePayBean = new CoursePayBean();
            Gson gson = new Gson();
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrResultCode = response.getString("Code");

                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    mCoursePayListDataBean = gson.fromJson(response.toString(), CoursePayListDataBean.class);
                    mCoursePayBean = mCoursePayListDataBean.getData();
                } else {
                    String mStrMes = response.getString("Message");
                    if (!TextUtils.isEmpty(mStrMes)) {
                        AppContext.showToast(mStrMes);
                    } else {
                        AppContext.showToast("该手机号暂不支持");
                    }
                }
                // Runs for both IsSuccess values, so a rejected code also leaves the dialog for
                // the result screen. Only an exception keeps the dialog open so the user can
                // retry.
                showPayResult(mIsSuccess ? MxConstants.RESULT_SUCESS : MxConstants.RESULT_FIAL);
            } catch (Exception e) {
                TLog.log("Exception");
                AppContext.showToast("发生异常，请重试");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast(MyStringUtils.MyStringUtils(MyEnum.HftNetError));
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Packs the order bean and the result code into the bundle for the result screen. On success
     * it also broadcasts the pay-success action to any listening receivers before the screen
     * opens.
     */
    private void showPayResult(int code) {
        Bundle mBundlePay = new Bundle();
        mBundlePay.putSerializable("GoodsOrderBean", mGoodsOrderBean);
        mBundlePay.putInt(MxConstants.RESULT_CODE, code);
        if (code == MxConstants.RESULT_SUCESS) {
            mContext.sendBroadcast(new Intent(MxConstants.INTENT_ACTION_PAY_SUCESS));
        }
        UIHelper.showPayResultActivity(mContext, mBundlePay);
        // Dismissing the dialog runs onStop, which cancels any running countdown.
        dismiss();
    }

    private HandlerSafe mHandlerSafe = new HandlerSafe() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isTimerStart = true;
                    // 60 * 1000 ms total with 1000 ms ticks gives a 60-step countdown shown on
                    // mTvGetCaptcha. When it ends, stop makes the view tappable again for a new
                    // code.
                    mMyCountTime = new MyCaptchaTimer(mContext, 60 * 1000, 1000, mTvGetCaptcha, new MyCaptchaTimer.MyTimeCallBack() {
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
                default:
                    break;
            }
        }

    };
}
