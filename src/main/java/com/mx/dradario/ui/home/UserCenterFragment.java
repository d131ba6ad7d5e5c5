/*
 * Shows the logged-in user's profile card (avatar, name and grade) or a login/register panel, and
 * sends taps on its rows to other screens. When the view is created, initData calls requestData,
 * which either fetches the profile from the server through mHandler or reads a cached User in the
 * background through CacheTask; both paths set mInfo and call fillUI. mIsWatingLogin is set by
 * requestData and by the logout broadcast; it decides which panel steupUser shows and whether the
 * protected rows open the login screen instead. A grade of zero opens a dialog the user cannot
 * dismiss, and updateGradeNum sends the chosen grade to the server, where mHandlerUpdateGrade
 * stores the returned user and refreshes the grade label.
 */
package com.mx.dradario.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.bean.PersonInfoEditRequsetBean;
import com.mx.dradario.bean.User;
import com.mx.dradario.bean.UserInfoBean;
import com.mx.dradario.cache.CacheManager;
import com.mx.dradario.callback.MyGradeCallBack;
import com.mx.dradario.dialog.ChooseGradeDialog;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class UserCenterFragment extends BaseFragment {
    private static final String TAG = "UserCenterFragment";
    private TextView mTvRegister, mTvLogin, mTvName, mTvGrade;
    private SimpleDraweeView mIvHead;
    private LinearLayout mLlCollect, mLlBuyRecord, mLlSetting, mLlFeedBack, mLlCheckNew;
    private TextView mTvVersion;
    private LinearLayout mLlNormalView, mLlLoginView;
    /**
     * The cache read in progress, kept so that a new read can cancel it first; null when no read
     * is pending.
     */
    private AsyncTask<String, Void, User> mCacheTask;

    /**
     * Profile last loaded, replaced by server replies, cache reads and AppContext lookups, and
     * read by fillUI and handleUpdateGrade.
     */
    private User mInfo;
    /**
     * True when no user is logged in or a logout broadcast arrived; it controls the visible panel,
     * the login redirect on protected rows and whether fillUI touches the grade.
     */
    private boolean mIsWatingLogin;
    /**
     * Set by perpareForUpdateGradeNum just before updateGradeNum builds its request, so the
     * request carries the uid read in that same call.
     */
    private int mIntUserID;

    /**
     * Logout switches to the login panel but leaves mInfo as it was; a user change forces a server
     * fetch; a personal-info update redraws from AppContext's copy with no network call.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter built in onCreate matches only these three actions, so the switch needs
            // no default branch.
            switch (action) {
                case MxConstants.INTENT_ACTION_LOGOUT:
                    mIsWatingLogin = true;
                    steupUser();
                    break;
                case MxConstants.INTENT_ACTION_USER_CHANGE:
                    requestData(true);
                    break;
                case MxConstants.INTENT_ACTION_UPDATE_PERSONINFO:
                    TLog.log("INTENT_ACTION_UPDATE_PERSONINFO");
                    updateLocalData();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(MxConstants.INTENT_ACTION_LOGOUT);
        filter.addAction(MxConstants.INTENT_ACTION_USER_CHANGE);
        filter.addAction(MxConstants.INTENT_ACTION_UPDATE_PERSONINFO);
        // Registered in onCreate and removed in onDestroy, so the receiver lasts for the
        // fragment's whole lifetime and not only for its view's.
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TLog.log(TAG, "onViewCreated");

        // initView must run first, because initData and onMyClick use the view fields it assigns.
        initView(view);
        initData();
        onMyClick();
    }

    private void initView(View mView) {
        mLlLoginView = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_login_view);
        mLlNormalView = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_normal_view);
        mTvLogin = (TextView) mView.findViewById(R.id.fragment_my_tv_login);
        mTvRegister = (TextView) mView.findViewById(R.id.fragment_my_tv_register);
        mIvHead = (SimpleDraweeView) mView.findViewById(R.id.fragment_my_iv_head);
        mTvGrade = (TextView) mView.findViewById(R.id.fragment_my_tv_grade);
        mTvName = (TextView) mView.findViewById(R.id.fragment_my_tv_name);
        mLlCollect = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_my_collect);
        mLlBuyRecord = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_buy_record);
        mLlSetting = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_my_setting);
        mLlFeedBack = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_feedback);
        mLlCheckNew = (LinearLayout) mView.findViewById(R.id.fragment_my_ll_check_new);
        mTvVersion = (TextView) mView.findViewById(R.id.fragment_my_tv_version);
    }

    /**
     * Sets the panels from the login state, although requestData sets them again through
     * steupUser. mInfo is taken from AppContext only after the fetch is sent; the server reply
     * later overwrites it.
     */
    private void initData() {
        if (AppContext.getInstance().isLogin()) {
            mLlLoginView.setVisibility(View.GONE);
            mLlNormalView.setVisibility(View.VISIBLE);
        } else {
            mLlLoginView.setVisibility(View.VISIBLE);
            mLlNormalView.setVisibility(View.GONE);
        }
        // Passing true skips the cache branch, so a logged-in user always gets a server fetch on
        // view creation.
        requestData(true);
        mInfo = AppContext.getInstance().getLoginUser();
    }

    /**
     * The profile, collection and purchase-record rows check mIsWatingLogin; when it is set they
     * show a login toast and open login with the same user-center bundle as the login button.
     * Settings and feedback open whatever the login state.
     */
    private void onMyClick() {
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(MxConstants.BUNDLE_KEY_LOGIN_TYPE,MxConstants.INTENT_ACTION_USER_CENTER);
                UIHelper.showLoginActivity(getActivity(),mBundle);
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showRegisterActivity(getActivity());
            }
        });
        mLlNormalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsWatingLogin) {
                    AppContext.getInstance().showToast("请先登录");
                    Bundle mBundle = new Bundle();
                    mBundle.putString(MxConstants.BUNDLE_KEY_LOGIN_TYPE,MxConstants.INTENT_ACTION_USER_CENTER);
                    UIHelper.showLoginActivity(getActivity(),mBundle);
                } else
                    UIHelper.showPersonalInfoActivity(getActivity());

            }
        });
        mLlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsWatingLogin) {
                    AppContext.getInstance().showToast("请先登录");
                    Bundle mBundle = new Bundle();
                    mBundle.putString(MxConstants.BUNDLE_KEY_LOGIN_TYPE,MxConstants.INTENT_ACTION_USER_CENTER);
                    UIHelper.showLoginActivity(getActivity(),mBundle);

                } else
                    UIHelper.showMyCollection(getActivity());
            }
        });
        mLlBuyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsWatingLogin) {
                    AppContext.getInstance().showToast("请先登录");
                    Bundle mBundle = new Bundle();
                    mBundle.putString(MxConstants.BUNDLE_KEY_LOGIN_TYPE,MxConstants.INTENT_ACTION_USER_CENTER);
                    UIHelper.showLoginActivity(getActivity(),mBundle);
                } else
                    UIHelper.showBuyRecord(getActivity());
            }
        });
        mLlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showSetting(getActivity());
            }
        });
        mLlFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showFeedBack(getActivity());
            }
        });
        mLlCheckNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Handles the personal-info broadcast by redrawing from the copy held in AppContext, with no
     * network or cache round trip.
     */
    private void updateLocalData() {
        mInfo = AppContext.getInstance().getLoginUser();
        fillUI();
    }

    /**
     * Does nothing while mInfo is null. An empty head URL falls back to the default head image.
     * The grade is handled only while logged in: 0 opens the chooser, 1 to 6 map to a grade label
     * (for example, 3 gives the third-grade label), and any other value leaves the label
     * unchanged.
     */
    private void fillUI() {
        if (mInfo != null) {
            if (!TextUtils.isEmpty(mInfo.getHeadImageURL()))
                mIvHead.setImageURI(mInfo.getHeadImageURL());
            else
                mIvHead.setImageResource(R.mipmap.ic_my_head);
            TLog.log("fillUI:" + mInfo.getUserName());
            mTvName.setText(mInfo.getUserName());
            if (!mIsWatingLogin) {
                if (mInfo.getGradeNum() == 0) {//未选择年级，弹出弹框
                    showGradeWindow();
                } else {
                    //设置年级数据
                    switch (mInfo.getGradeNum()) {
                        case 1:
                            mTvGrade.setText("一年级");
                            break;
                        case 2:
                            mTvGrade.setText("二年级");
                            break;
                        case 3:
                            mTvGrade.setText("三年级");
                            break;
                        case 4:
                            mTvGrade.setText("四年级");
                            break;
                        case 5:
                            mTvGrade.setText("五年级");
                            break;
                        case 6:
                            mTvGrade.setText("六年级");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Back and outside touches cannot dismiss the dialog, so the user must pick a grade; the
     * picked value goes straight to updateGradeNum.
     */
    private void showGradeWindow() {
        ChooseGradeDialog dialog = new ChooseGradeDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCallBack(new MyGradeCallBack() {
            @Override
            public void callBack(int result) {
                updateGradeNum(result);
            }
        });
    }

    //***************************更新用户年级********************************************************
    private boolean perpareForUpdateGradeNum() {
        // The result is inverted: it returns true when the update must be skipped, after a toast
        // for no network, or after a login prompt and the login screen for uid 0. It returns
        // false, with mIntUserID stored, when the request may go ahead.
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            if (mIntUserID == 0) {
                AppContext.getInstance().showToastShort("请先登录");
                UIHelper.showLoginActivity(getActivity());
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends only the grade along with the user ID; the other fields are empty strings or null. The
     * wait dialog shown here is hidden in mHandlerUpdateGrade's onFinish, whatever the outcome.
     */
    private void updateGradeNum(int mIntGradeNum) {
        if (!perpareForUpdateGradeNum()) {
            showWaitDialog("更新中，请稍后...");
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
            mPersonInfoEditRequsetBean.setRegQQ("");
            mPersonInfoEditRequsetBean.setSex(null);
            mPersonInfoEditRequsetBean.setRealName("");
            mPersonInfoEditRequsetBean.setGradeNum(mIntGradeNum);
            DradaRioApi.editPersonInfo(mPersonInfoEditRequsetBean, mHandlerUpdateGrade);
        }
    }

    /**
     * Uses the same 1 to 6 label mapping as fillUI, applied to the user returned by the server;
     * unlike fillUI it never opens the chooser, even for 0.
     */
    private void handleUpdateGrade() {
        switch (mInfo.getGradeNum()) {
            case 1:
                mTvGrade.setText("一年级");
                break;
            case 2:
                mTvGrade.setText("二年级");
                break;
            case 3:
                mTvGrade.setText("三年级");
                break;
            case 4:
                mTvGrade.setText("四年级");
                break;
            case 5:
                mTvGrade.setText("五年级");
                break;
            case 6:
                mTvGrade.setText("六年级");
                break;
        }
    }


    /**
     * When logged in it clears the flag, then fetches if refresh is true or if the device is
     * online and nothing is cached for this user; otherwise it reads the cache. For example, with
     * refresh false and the device offline it reads the cache even when nothing is stored, and
     * CacheTask then changes nothing. When logged out it only sets the flag. In every case it ends
     * by updating the panels.
     */
    private void requestData(boolean refresh) {
        if (AppContext.getInstance().isLogin()) {
            mIsWatingLogin = false;
            String key = getCacheKey();
            if (refresh || (TDvice.hasInternet() && !CacheManager.isExistDataCache(getActivity(), key))) {
                sendRequestData();
            } else {
                readCacheData(key);
            }
        } else {
            mIsWatingLogin = true;

        }
        steupUser();
    }

    private String getCacheKey() {
        // The key is per user, so uid 42 gives "my_information42" and accounts never share a cache
        // entry.
        return "my_information" + AppContext.getInstance().getLoginUid();
    }

    private void readCacheData(String key) {
        // Cancelling any earlier read means only the newest read can set mInfo and redraw.
        cancelReadCacheTask();
        mCacheTask = new CacheTask(getActivity()).execute(key);
    }

    private void cancelReadCacheTask() {
        if (mCacheTask != null) {
            mCacheTask.cancel(true);
            mCacheTask = null;
        }
    }

    /**
     * On IsSuccess the whole response is parsed as a UserInfoBean, and its data becomes mInfo and
     * is stored in AppContext before the label is refreshed. A missing IsSuccess or Code key
     * throws, which is caught and shown as a network-error toast.
     */
    private final JsonHttpResponseHandler mHandlerUpdateGrade = new JsonHttpResponseHandler() {
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("个人信息修改 response=" + response.toString());

            UserInfoBean mUserInfoBeen = new UserInfoBean();
            Gson gson = new Gson();
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    mUserInfoBeen = gson.fromJson(response.toString(), UserInfoBean.class);
                    // mInfo must be set before handleUpdateGrade, which reads the grade from it.
                    mInfo = mUserInfoBeen.getData();
                    AppContext.getInstance().updateUserInfo(mInfo);
                    handleUpdateGrade();

                } else {
                    AppContext.getInstance().showToastShort("年级更新失败");
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppContext.getInstance().showToastShort("网络异常");
            }

        }

        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Runs on transport or HTTP failure; the wait dialog is still hidden by onFinish.
            AppContext.showToast("网络异常");
        }

        ;

        // Called after both success and failure, so the dialog from updateGradeNum is always
        // closed.
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        ;

    };
    /////////////////////////////获取用户信息回调////////////////////////////////////////////
    private final JsonHttpResponseHandler mHandler = new JsonHttpResponseHandler() {
        // On success the UI is filled first, then AppContext is updated and the result is cached.
        // An IsSuccess of false, or any parsing exception, is sent through this handler's own
        // onFailure, so every bad outcome shows the same load-failed toast.
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("获取个人信息回调 response=" + response.toString());

            UserInfoBean mUserInfoBeen = new UserInfoBean();

            Gson gson = new Gson();

            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    mUserInfoBeen = gson.fromJson(response.toString(), UserInfoBean.class);
                    mInfo = mUserInfoBeen.getData();
                    fillUI();
                    AppContext.getInstance().updateUserInfo(mInfo);
                    // Stores the fetched User under the per-user key, so a later non-refresh
                    // requestData can show it without a connection.
                    new SaveCacheTask(getActivity(), mInfo, getCacheKey()).execute();
                    TLog.log("getUserName=" + mUserInfoBeen.getData().getUserName());

                } else {
                    onFailure(statusCode, headers, null, response);
                }

            } catch (Exception e) {
                e.printStackTrace();
                onFailure(statusCode, headers, null, response);


            }

        }

        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast("获取数据失败");


        }

        ;

        // Hides any wait dialog once the request ends, on either outcome.
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

    };

    //////////////////////////////////获取个人信息////////////////////////////////////
    private void sendRequestData() {
        // The uid is read at send time, so a fetch started after a user change asks for the new
        // account.
        int uid = AppContext.getInstance().getLoginUid();
        DradaRioApi.getMyInformation(uid, mHandler);
    }

    /**
     * Exactly one of the two panels is visible after each call, chosen by mIsWatingLogin alone.
     */
    private void steupUser() {
        if (mIsWatingLogin) {
            mLlLoginView.setVisibility(View.VISIBLE);
            mLlNormalView.setVisibility(View.GONE);
        } else {
            mLlLoginView.setVisibility(View.GONE);
            mLlNormalView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads the cached Serializable off the main thread and casts it to User; the context is held
     * weakly. onPostExecute runs on the main thread and replaces mInfo and redraws only when
     * something was found, so an empty cache leaves the current display alone.
     */
    private class CacheTask extends AsyncTask<String, Void, User> {
        private final WeakReference<Context> mContext;

        private CacheTask(Context context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        protected User doInBackground(String... params) {
            Serializable seri = CacheManager.readObject(
                    mContext.get(), params[0]);
            // A missing entry yields null, which onPostExecute treats as nothing to show.
            if (seri == null) {
                return null;
            } else {
                return (User) seri;
            }

        }

        @Override
        protected void onPostExecute(User info) {
            super.onPostExecute(info);
            if (info != null) {
                mInfo = info;
                fillUI();
            }
        }
    }

    /**
     * Writes the user to the cache off the main thread, holding the context weakly; it has no
     * result and no main-thread step.
     */
    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<Context> mContext;
        private final Serializable seri;
        private final String key;

        private SaveCacheTask(Context context, Serializable seri, String key) {
            mContext = new WeakReference<>(context);
            this.seri = seri;
            this.key = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The key comes from getCacheKey at the time the task was created, so it matches what
            // CacheTask later reads for the same uid.
            CacheManager.saveObject(mContext.get(), seri, key);
            return null;
        }


    }
}
