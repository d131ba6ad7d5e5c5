/*
 * Lets a logged-in user change their QQ number. The current value arrives as the "QQ" intent extra
 * and fills the edit field, and the save button checks the input before sending a profile-edit
 * request. perpareForUpdateQQ checks for a network, a login and a changed non-empty value, and
 * leaves the trimmed text and user id in fields that updateQQ copies into the request bean.
 * mHandlerUpdateQQ stores the user data the server returns in AppContext and closes the screen
 * with RESULT_OK. The wait dialog opened before the request is closed in onFinish on either
 * outcome.
 */
package com.mx.dradario.ui.person;

import android.app.Activity;
import android.os.Bundle;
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
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.ClearEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class EditQQActivity extends BaseActivity {
    @Bind(R.id.activity_edit_qq_iv_back)
    ImageView mIvBack;
    @Bind(R.id.activity_edit_qq_tv_save)
    TextView mTvSaveQQ;
    @Bind(R.id.activity_edit_qq_et_name)
    ClearEditText mEtQQ;

    /**
     * Trimmed input written by perpareForUpdateQQ and read by updateQQ straight after.
     */
    private String mStrQQ;
    private String mStrOriginalQQ;
    /**
     * Login id captured during the check; 0 means no user is logged in.
     */
    private int mIntUserID;
    /**
     * 当前Activity
     * **/
    private Activity mActivity =this;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_qq;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getExtras() must be non-null here; a missing "QQ" key leaves the original null, so any
        // non-empty entry counts as a change.
        mStrOriginalQQ = getIntent().getExtras().getString("QQ");
    }

    @Override
    public void initView() {
        mEtQQ.setText(mStrOriginalQQ);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.activity_edit_qq_iv_back, R.id.activity_edit_qq_tv_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_edit_qq_iv_back:
                finish();
                break;
            case R.id.activity_edit_qq_tv_save:
                hideKeyBoard();
                updateQQ();
                break;
        }
    }

    /**
     * 准备更新QQ
     * **/
    private boolean perpareForUpdateQQ() {
        // The flag means failure: it starts true and only the last branch clears it, so callers go
        // ahead only on false. Example: an original of "12345" and an entry of " 12345 " trim to
        // equal strings, which gives the no-change toast and returns true.
        boolean isFailed = true;
        if (!(TDvice.hasInternet())){
            AppContext.showToastShort(R.string.NetWorkException);
        }else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            if (mIntUserID == 0) {
                AppContext.showToastShort("请先登录");
                /**跳转登录**/
                UIHelper.showLoginActivity(mActivity);
            } else {
                mStrQQ = mEtQQ.getText().toString().trim();
                if (TextUtils.isEmpty(mStrQQ)) {
                    AppContext.showToastShort("请输入QQ");
                } else {
                    // The no-change check applies only when an original exists, and it ignores
                    // case.
                    if(!TextUtils.isEmpty(mStrOriginalQQ) && mStrQQ.equalsIgnoreCase(mStrOriginalQQ)) {
                        AppContext.showToastShort("QQ暂无更改");
                    }else{
                        isFailed = false;
                    }
                }
            }
        }
        return isFailed;
    }

    /**
     * 更新QQ
     * **/
    private void updateQQ() {
        if(!perpareForUpdateQQ()){
            showWaitDialog("更新中，请稍后...");
            // Apart from the user id and the new QQ, every field is set to an empty string, null
            // or 0.
            PersonInfoEditRequsetBean mPersonInfoEditRequsetBean = new PersonInfoEditRequsetBean();
            mPersonInfoEditRequsetBean.setUserID(mIntUserID);
            mPersonInfoEditRequsetBean.setCode("");
            mPersonInfoEditRequsetBean.setUserName("");
            mPersonInfoEditRequsetBean.setContactMobile("");
            mPersonInfoEditRequsetBean.setMobile("");
            mPersonInfoEditRequsetBean.setHeadImageURL("");
            mPersonInfoEditRequsetBean.setIsValidIdentity(null);
            mPersonInfoEditRequsetBean.setCredentialsType(null);
            mPersonInfoEditRequsetBean.setCredentialNO("");
            mPersonInfoEditRequsetBean.setCredentiaImage("");
            /**Changed QQ**/
            mPersonInfoEditRequsetBean.setRegQQ(mStrQQ);
            mPersonInfoEditRequsetBean.setSex(null);
            mPersonInfoEditRequsetBean.setRealName("");
            mPersonInfoEditRequsetBean.setGradeNum(0);
            DradaRioApi.editPersonInfo(mPersonInfoEditRequsetBean, mHandlerUpdateQQ);
        }
    }

    private final JsonHttpResponseHandler mHandlerUpdateQQ = new JsonHttpResponseHandler(){
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
            TLog.log("个人信息修改 response="+ resp.toString());
            boolean mIsSuccess;
            String mCode;
            UserInfoBean mUserInfoBean = new UserInfoBean();
            User mInfo = new User();
            Gson gson = new Gson();
            try {
                // A missing or mistyped "IsSuccess" or "Code" throws JSONException, which lands in
                // the catch and shows the network-error toast.
                mIsSuccess = resp.getBoolean("IsSuccess");
                mCode = resp.getString("Code");
                if(mIsSuccess){
                    TLog.log("mIsSuccess="+ mIsSuccess);
                    // The whole response is mapped onto UserInfoBean, and its data replaces the
                    // cached user before the screen closes.
                    mUserInfoBean = gson.fromJson(resp.toString(), UserInfoBean.class);
                    mInfo = mUserInfoBean.getData();
                    AppContext.getInstance().updateUserInfo(mInfo);
                    handleUpdateQQ();
                }else{
                    AppContext.getInstance().showToastShort("QQ更新失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppContext.getInstance().showToastShort("网络异常");
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast("网络异常");
        }
        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish follows both onSuccess and onFailure, so the dialog opened in updateQQ is
            // dismissed on either path.
            hideWaitDialog();
        }
    };

    /**
     *修改QQ后处理
     * **/
    private void handleUpdateQQ(){
        // Only a successful save sets RESULT_OK; leaving by the back view or the back key finishes
        // without a result, so the caller sees RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    private void hideKeyBoard() {
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
