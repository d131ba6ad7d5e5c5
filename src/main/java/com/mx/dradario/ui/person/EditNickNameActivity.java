/*
 * Lets a logged-in user change their nickname. init reads the current name from the launching
 * intent's "Name" extra, and initView puts it into the input. Tapping save runs
 * perpareForUpdateName, and only when that returns false does updateName send an edit request in
 * which just the user id and the new name carry values. On a successful reply the returned user is
 * stored in AppContext and the screen closes with RESULT_OK. A rejected or unreadable reply only
 * shows a toast and keeps the screen open.
 */
package com.mx.dradario.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 个人中心——修改昵称
 *
 */

public class EditNickNameActivity extends BaseActivity {
    private Activity mActivity = this;
    @Bind(R.id.activity_edit_nickname_iv_back)
    ImageView mIvBack;
    @Bind(R.id.activity_edit_nickname_tv_save)
    TextView mTvSaveName;
    @Bind(R.id.activity_edit_nickname_et_name)
    ClearEditText mEtName;
    /**
     * mIntUserID and mStrName are filled by perpareForUpdateName and then read by updateName, so
     * the check must run before the request is built.
     */
    private int mIntUserID;
    private String mStrName;
    /**
     * Compared against the typed name to detect that nothing changed.
     */
    private String mStrOriginalName;//最初始昵称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The screen must be started with extras, because getExtras() returns null when the intent
        // carries none.
        mStrOriginalName = getIntent().getExtras().getString("Name");
    }

    @Override
    public void initView() {
        mEtName.setText(mStrOriginalName);
    }

    @Override
    public void initData() {

    }

    /**
     * The binder routes clicks from both views here, and the view id picks the action.
     */
    @OnClick({R.id.activity_edit_nickname_iv_back, R.id.activity_edit_nickname_tv_save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_nickname_iv_back:
                finish();
                break;
            case R.id.activity_edit_nickname_tv_save:
                updateName();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the update must stop, after telling the user why. Checks run in order:
     * network, login (a uid of 0 opens the login screen), empty name, unchanged name. Example: the
     * original is "Tom" and the user types " tom "; trimming gives "tom", equalsIgnoreCase
     * matches, and a "no change" toast appears with no request sent.
     */
    private boolean perpareForUpdateName() {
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
        mStrName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mStrName)) {
            AppContext.getInstance().showToastShort("请输入昵称");
            return true;
        }
        if (mStrName.equalsIgnoreCase(mStrOriginalName)) {
            AppContext.getInstance().showToastShort("昵称暂无更改");
            return true;
        }
        return false;
    }

    private void updateName() {
        if (perpareForUpdateName()) {
            return;
        }
        // The wait dialog stays up until the handler's onFinish hides it, after either success or
        // failure.
        showWaitDialog("更新中，请稍后...");
        // Only the user id and the new name are filled in; every other field is sent as an empty
        // string, null or 0.
        PersonInfoEditRequsetBean mPersonInfoEditRequsetBean = new PersonInfoEditRequsetBean();
        mPersonInfoEditRequsetBean.setUserID(mIntUserID);
        mPersonInfoEditRequsetBean.setCode("");
        mPersonInfoEditRequsetBean.setUserName(mStrName);
        mPersonInfoEditRequsetBean.setContactMobile("");
        mPersonInfoEditRequsetBean.setMobile("");
        mPersonInfoEditRequsetBean.setHeadImageURL("");
        mPersonInfoEditRequsetBean.setIsValidIdentity(null);
        mPersonInfoEditRequsetBean.setCredentialsType(null);
        mPersonInfoEditRequsetBean.setCredentialNO("");
        mPersonInfoEditRequsetBean.setCredentiaImage("");
        mPersonInfoEditRequsetBean.setRegQQ("");
        mPersonInfoEditRequsetBean.setSex(null);
        mPersonInfoEditRequsetBean.setRealName("");
        mPersonInfoEditRequsetBean.setGradeNum(0);
        DradaRioApi.editPersonInfo(mPersonInfoEditRequsetBean, mHandlerUpdateName);
    }

    /**
     * Handles the edit reply. The body must contain both IsSuccess and Code; a missing key, or a
     * body Gson cannot map, lands in the catch and shows a network error toast.
     */
    private final JsonHttpResponseHandler mHandlerUpdateName = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            TLog.log("个人信息修改 response=" + response.toString());
            UserInfoBean mUserInfoBean = new UserInfoBean();
            User mInfo = new User();
            Gson gson = new Gson();
            boolean mIsSuccess;
            String mStrCode;
            try {
                mIsSuccess = response.getBoolean("IsSuccess");
                mStrCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    // The whole response is parsed again with Gson, and its data part becomes the
                    // user stored in AppContext.
                    mUserInfoBean = gson.fromJson(response.toString(), UserInfoBean.class);
                    mInfo = mUserInfoBean.getData();
                    AppContext.getInstance().updateUserInfo(mInfo);
                    //更新昵称成功
                    handleUpdateName();

                } else {
                    AppContext.getInstance().showToastShort("昵称更新失败");
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppContext.getInstance().showToastShort("网络异常");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // A failed HTTP call shows a toast and leaves the screen open so the user can retry.
            AppContext.showToast("网络异常");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after either outcome, so the dialog is hidden in both cases.
            hideWaitDialog();
        }
    };

    /**
     * 更新昵称成功
     */
    private void handleUpdateName() {
        // RESULT_OK tells the launching screen that the name was changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
        super.onBackPressed();
    }
}
