/*
 * Login screen that signs the user in with phone and password, or through QQ or WeChat
 * authorization. Each login click stores loginType, hides the keyboard and makes sure a device
 * identifier is known, either from the saved "imei" preference or read after the READ_PHONE_STATE
 * permission. jumpToLogin then picks the route by loginType. The phone route validates input and
 * calls DradaRioApi.login. The QQ and WeChat routes go through UMShareAPI, whose listener passes
 * the returned profile map to requestThirdLogin. Both response handlers check IsSuccess, save a
 * LoginInfoBean in AppContext, register push with the identifier, broadcast a user change and
 * finish. loginType and mStrImei carry state across these asynchronous callbacks.
 */
package com.mx.dradario.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.LoginInfoBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.bean.ThirdLoginRequestBean;
import com.mx.dradario.common.CommonMethod;
import com.mx.dradario.easypermissions.AfterPermissionGranted;
import com.mx.dradario.easypermissions.EasyPermissions;
import com.mx.dradario.utils.PrefUtil;
import com.mx.dradario.utils.SmsConfigs;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 登陆页面
 */

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    private Activity mActivity = this;
    private Context mContext = this;
    private PrefUtil myPrefUtil;
    /**
     * Filled from the launching intent's extras in init; stays -1 when the intent carries no
     * extras.
     */
    private int mIntLoginType = -1;//进入登陆页面的类型

    /**
     * Package-private so the generated binder can assign it; null again after unbind.
     */
    @Bind(R.id.activity_login_et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.activity_login_et_password)
    ClearEditText mEtPassword;
    @Bind(R.id.activity_login_btn_login)
    Button mBtnLogin;

    private String mStrPhone;
    private String mStrPassword;
    /**
     * Device identifier from preferences or the phone. It is used as the push alias and sent as
     * the token in third-party login, and may still be null or empty when login proceeds.
     */
    private String mStrImei;
    private String mStrImsi;

    //登陆type,0为普通登陆，1为QQ登陆，2为微信登陆
    private int loginType;

    private static final int LOGIN_NORMAL = 0;
    private static final int LOGIN_TYPE_QQ = 1;
    private static final int LOGIN_TYPE_WX = 2;

    private UMShareAPI mShareAPI;
    private UMAuthListener umAuthListener;

    private final int requestCode = REQUEST_CODE_INIT;
    public static final int REQUEST_CODE_INIT = 0;
    /**
     * Request code that links the permission request to the method annotated with it below.
     */
    private static final int PHONE_STATE = 1;

    private static final String TAG = "LoginActivity";

    private int mIntUserID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null){
            // getInt returns 0 when the bundle exists but lacks this key, so the -1 default
            // survives only when there are no extras at all.
            mIntLoginType = mBundle.getInt(MxConstants.BUNDLE_KEY_DISPLAY_TYPE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.activity_login_btn_login,R.id.activity_login_tv_back,
            R.id.activity_login_tv_rigister,R.id.activity_login_tv_forget_password,
            R.id.qq_login_view,R.id.wx_login_view})
    public void onClick(View view) {
        // Each login button first reads the phone identifier (asking for the permission if
        // needed), then starts its login.
        switch (view.getId()) {
            case R.id.activity_login_tv_back:
                finish();
                break;
            // Registration replaces the login screen, while forgot-password leaves it on the back
            // stack to return to.
            case R.id.activity_login_tv_rigister:
                UIHelper.showRegisterActivity(mContext);
                finish();
                break;
            case R.id.activity_login_tv_forget_password:
                UIHelper.showForgetPasswordActivity(mContext);
                break;
            case R.id.activity_login_btn_login:
                loginType = LOGIN_NORMAL;
                hideKeyBoard();
                requestImei();
                break;
            case R.id.qq_login_view:
                loginType = LOGIN_TYPE_QQ;
                hideKeyBoard();
                requestImei();
                break;
            case R.id.wx_login_view:
                loginType = LOGIN_TYPE_WX;
                hideKeyBoard();
                requestImei();
                break;
            default:
                break;
        }
    }

    /**
     * 准备向服务器发起请求登陆的数据
     *
     * @return 有错返回true，无错返回false
     */
    private boolean prepareForLogin() {
        // The return value is inverted: true means stop. The network check comes first, so no
        // field errors are shown while offline.
        if (!TDvice.hasInternet()) {//联网检测
            AppContext.showToastShort(R.string.NetWorkException);
            return true;
        }
        mStrPhone = mEtPhone.getText().toString().trim();
        // An empty phone moves focus to the field, but a phone that fails checkMyPhone only gets
        // an error mark.
        if (TextUtils.isEmpty(mStrPhone)) {
            mEtPhone.setError("请输入手机号码");
            mEtPhone.requestFocus();
            return true;
        } else if (!CommonMethod.checkMyPhone(mStrPhone)) {
            mEtPhone.setError("该手机号码错误或暂不支持");
            return true;
        }
        mStrPassword = mEtPassword.getText().toString().trim();
        // The password is trimmed before the length check, so " abc12 " is five characters and is
        // rejected, while "abc123" passes.
        if (mStrPassword.length() < 6) {
            mEtPassword.setError("请输入至少6位密码");
            mEtPassword.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * 请求imei手机标识
     */
    private void requestImei() {
        // getImei must run first: it is the only place myPrefUtil is assigned, and
        // readPhoneStateByPermissions saves into it.
        if (!TextUtils.isEmpty(getImei())) {//存在Imei直接登陆
            jumpToLogin();
        } else {//无Imei检测权限获取手机标识
            TLog.log("无Imei");
            readPhoneStateByPermissions();
        }
    }

    /**
     * 请求权限 Manifest.permission.READ_PHONE_STATE
     */
    @AfterPermissionGranted(PHONE_STATE)
    private void readPhoneStateByPermissions() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            TLog.log("有PHONE_STATE");
            mStrImei = CommonMethod.getImeiInfo(this);
            mStrImsi = CommonMethod.getIMSI(this);
            // Only non-empty values are saved, so a failed read leaves any earlier stored value in
            // place.
            if (!TextUtils.isEmpty(mStrImei)) {
                myPrefUtil.save("imei", mStrImei);
            }
            if (!TextUtils.isEmpty(mStrImsi)) {
                myPrefUtil.save("imsi", mStrImsi);
            }
            // Login continues even if both reads came back empty.
            jumpToLogin();
        } else {
            TLog.log("无PHONE_STATE");
            // 没有权限申请权限
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_phone_state), PHONE_STATE, perms);
        }
    }

    /**
     * 按登陆类型发起登陆
     */
    private void jumpToLogin() {
        // Any loginType other than the three constants does nothing.
        switch (loginType) {
            case LOGIN_NORMAL:
                normalLogin();
                break;
            case LOGIN_TYPE_QQ:
                qqLogin();
                break;
            case LOGIN_TYPE_WX:
                wxLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 处理通过 http请求后登陆成功后的数据
     */
    private void handleLoginSuccess(LoginInfoBean mLoginInfoBean) {
        TLog.log("handleLoginSuccess");
        // Push setup reads the uid from AppContext, so it must run after saveLoginInfo has stored
        // the new login.
        initPush();
        //发送登陆成功的广播
        sendBroadcast(new Intent(MxConstants.INTENT_ACTION_USER_CHANGE));
        finish();
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        mIntUserID = AppContext.getInstance().getLoginUid();
        requestInitPush();
    }

    /**
     * 获取手机的imei信息
     */
    private String getImei() {
        // A non-empty stored value replaces mStrImei. Otherwise the field keeps whatever it held,
        // which is null until a phone read sets it.
        myPrefUtil = PrefUtil.getInstance(mActivity);
        if (!TextUtils.isEmpty(myPrefUtil.getString("imei", ""))) {
            mStrImei = myPrefUtil.getString("imei", "");
        }
        return mStrImei;
    }

    private void requestInitPush() {
        //向jpush注册标识
        JPushInterface.setAlias(LoginActivity.this, mStrImei, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                TLog.log("push init result=" + responseCode);
            }
        });
        DradaRioApi.initPush(mIntUserID, mStrImei, 1, mHandlerInitPush);
    }

    /**
     * Push registration is fire-and-forget: success is logged and failure is ignored.
     */
    private final JsonHttpResponseHandler mHandlerInitPush = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("push response=" + response.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    private void normalLogin() {
        if (!prepareForLogin()) {//准备登陆
            // The wait dialog is closed in mHandlerLogin.onFinish, which runs after both success
            // and failure.
            showWaitDialog(R.string.progress_login);
            SmsConfigs.readPhoneStatus(mContext);
            DradaRioApi.login(mStrPhone, mStrPassword, mHandlerLogin);//联网登陆
        }
    }

    /**
     * A fresh listener per attempt handles every callback here. Its onComplete calls
     * requestThirdLogin for any non-null map, whatever the action, so each completing call below
     * can trigger a third-party login request.
     */
    private void qqLogin() {
        loginType = LOGIN_TYPE_QQ;
        umAuthListener = new CustomUMAuthListener(this);
        UMShareAPI.get( mContext ).getPlatformInfo( this, SHARE_MEDIA.QQ, umAuthListener);
        boolean isauth = UMShareAPI.get(mContext).isAuthorize(mActivity, SHARE_MEDIA.QQ);
        if (isauth){
            UMShareAPI.get(mContext).deleteOauth(mActivity, SHARE_MEDIA.QQ, umAuthListener);
        } else {
            UMShareAPI.get(mContext).doOauthVerify(mActivity, SHARE_MEDIA.QQ, umAuthListener);
        }
    }

    private void wxLogin() {
        loginType = LOGIN_TYPE_WX;
        // WeChat only requests the profile; the listener's onComplete turns the returned map into
        // the server request.
        umAuthListener = new CustomUMAuthListener(this);
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Handles the phone login reply. A missing IsSuccess or Message key throws JSONException, and
     * the catch turns it into the generic exception toast.
     */
    private final JsonHttpResponseHandler mHandlerLogin = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            LoginInfoBean mLoginInfoBean = new LoginInfoBean();
            Gson gson = new Gson();
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrMes = response.getString("Message");
                TLog.log("mIsSuccess=" + mIsSuccess);
                if (mIsSuccess) {
                    AppContext.showToast(mStrMes);
                    // Gson maps the whole reply object onto LoginInfoBean, so its field names must
                    // match the server's JSON keys.
                    mLoginInfoBean = gson.fromJson(response.toString(), LoginInfoBean.class);
                    AppContext.getInstance().saveLoginInfo(mLoginInfoBean);
                    handleLoginSuccess(mLoginInfoBean);
                } else {
                    // With {"IsSuccess":false,"Message":""} the server text is empty, so the fixed
                    // failure toast is shown instead of a blank one.
                    if (TextUtils.isEmpty(mStrMes)){
                        AppContext.showToast("登录失败");
                    } else {
                        AppContext.showToast(mStrMes);
                    }
                }
            } catch (Exception e) {
                AppContext.showToast("登录失败,发生异常");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            AppContext.showToast("网络出错" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * The keys read here come from the map UMShareAPI returns; a missing key yields null in the
     * request bean rather than an error.
     */
    private void requestThirdLogin(Map<String, String> map) {
        showWaitDialog(R.string.progress_login);
        ThirdLoginRequestBean mThirdLoginRequestBean = new ThirdLoginRequestBean();
        mThirdLoginRequestBean.setLoginType(loginType);
        mThirdLoginRequestBean.setAccessToken(map.get("accessToken"));
        mThirdLoginRequestBean.setOpenID(map.get("openid"));
        mThirdLoginRequestBean.setNickName(map.get("name"));
        mThirdLoginRequestBean.setHeadImg(map.get("iconurl"));
        // The device identifier is sent as the token, so a denied permission sends null or empty
        // here.
        mThirdLoginRequestBean.setToken(mStrImei);
        mThirdLoginRequestBean.setRegOSType(1);
        DradaRioApi.thirdLogin(mThirdLoginRequestBean, mHandlerThirdLogin);
    }

    /**
     * Same flow as mHandlerLogin; only the fallback text for an empty failure message differs.
     */
    private final JsonHttpResponseHandler mHandlerThirdLogin = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            LoginInfoBean mLoginInfoBean = new LoginInfoBean();
            Gson gson = new Gson();
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrMes = response.getString("Message");
                TLog.log("mIsSuccess=" + mIsSuccess);
                if (mIsSuccess) {
                    AppContext.showToast(mStrMes);
                    mLoginInfoBean = gson.fromJson(response.toString(), LoginInfoBean.class);
                    AppContext.getInstance().saveLoginInfo(mLoginInfoBean);
                    handleLoginSuccess(mLoginInfoBean);
                } else {
                    if (TextUtils.isEmpty(mStrMes)){
                        AppContext.showToast("登录失败,请重试");
                    } else {
                        AppContext.showToast(mStrMes);
                    }
                }
            } catch (Exception e) {
                AppContext.showToast("登录失败,发生异常");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            AppContext.showToast("网络出错" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the dialog opened in requestThirdLogin, whatever the outcome.
            hideWaitDialog();
        }
    };

    /**
     * 返回时关闭页面
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void hideKeyBoard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        // HIDE_NOT_ALWAYS leaves a keyboard that the user forced open.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 友盟第三方授权回调
     */
    public class CustomUMAuthListener implements UMAuthListener {

        private WeakReference<LoginActivity> mActivity;
        private String mStrErrorMes;

        /**
         * Private, so instances are made only by qqLogin and wxLogin, one per attempt.
         */
        private CustomUMAuthListener(LoginActivity activity) {
            mActivity = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            TLog.log("onComplete");
            // A null map is ignored silently, so no server request and no wait dialog follow.
            if (map != null) {
                TLog.log(TAG, map.toString());
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    requestThirdLogin(map);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    requestThirdLogin(map);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            TLog.log(TAG, "throw:" + throwable.getMessage());
            // Only messages containing the marker are shown. For "x 错误信息：bad id", index points at
            // the marker, and the toast shows "错误信息：bad id". The second indexOf covers the marker
            // without the full-width colon. The contains check guarantees index is not negative,
            // so substring is safe from a -1 start.
            if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("错误信息")) {
                int index = throwable.getMessage().indexOf("错误信息：");
                if (index < 0) {
                    index = throwable.getMessage().indexOf("错误信息");
                }
                TLog.log("index=" + index);
                mStrErrorMes = throwable.getMessage().substring(index, throwable.getMessage().length());
                AppContext.getInstance().showToastShort(mStrErrorMes);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            TLog.log(TAG, "onCancel");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, R.string.permissions_phone_state, Toast.LENGTH_LONG).show();
        // A refusal still lets login go ahead, without a device identifier.
        jumpToLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给 EasyPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so UMShareAPI can deliver QQ and WeChat authorization replies to
        // CustomUMAuthListener; without it onComplete would not fire for those flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
