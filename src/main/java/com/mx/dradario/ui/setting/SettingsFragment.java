/*
 * Settings screen with a cache size readout, a clear action and a logout button. onCreateView
 * inflates the layout, binds views, fills data and attaches listeners, in that order. Clearing the
 * cache asks for confirmation through DialogHelp, then empties the cache and shows 0KB. Logout
 * shows a wait dialog and calls DradaRioApi.logout with the current login UID. On a parsed reply
 * it clears the local login and finishes the hosting activity.
 */
package com.mx.dradario.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.cache.MyDataCleanManager;
import com.mx.dradario.dialog.DialogHelp;
import com.mx.dradario.utils.TLog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class SettingsFragment extends BaseFragment {

    private ImageView mIvBack;
    private ToggleButton mTogBtn;
    private LinearLayout mLlCache;
    private TextView mTvCacheSize;
    private Button mBtnLogout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are bound here in onCreateView, while FeedBackFragment waits for onViewCreated.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initView(view);
        // initData must run after initView because it writes to mTvCacheSize and mBtnLogout.
        initData();
        onMyClick();

        return view;
    }

    private void initView(View mView) {
        mIvBack = (ImageView) mView.findViewById(R.id.fragment_settings_iv_back);
        mTogBtn = (ToggleButton) mView.findViewById(R.id.fragment_settings_tb_switch);
        mLlCache = (LinearLayout) mView.findViewById(R.id.fragment_settings_ll_cache);
        mTvCacheSize = (TextView) mView.findViewById(R.id.fragment_settings_tv_cache);
        mBtnLogout = (Button) mView.findViewById(R.id.fragment_settings_btn_logout);
    }

    private void initData() {
        caculateCacheSize();
        // Hides the logout button for users who are not logged in; otherwise it keeps its layout
        // visibility.
        if(!AppContext.getInstance().isLogin()){
            mBtnLogout.setVisibility(View.GONE);
        }
    }

    private void caculateCacheSize() {
        try {
            // Any exception from the size lookup is swallowed, and the label keeps its layout
            // text.
            mTvCacheSize.setText(MyDataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
        }
    }


    private void onMyClick() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });
        mLlCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCleanCache();
            }
        });
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLogout();
            }
        });
    }

    private void onClickCleanCache() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                MyDataCleanManager.clearAllCache(getActivity());
                // The label is set to 0KB directly instead of measuring the cache again.
                mTvCacheSize.setText("0KB");
            }
        };

        DialogHelp.getConfirmDialog(getActivity(), "是否清空缓存?", listener)
                .show();
    }

    private void toLogout() {
        // The dialog is closed in onFinish, which the library calls after success or failure.
        showWaitDialog("正在注销，请稍后...");
        DradaRioApi.logout(AppContext.getInstance().getLoginUid(), mHandlerLogout);
    }

    private final JsonHttpResponseHandler mHandlerLogout = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            try {
                // getString throws if either key is absent, and the empty catch then drops the
                // reply with no logout. Only the presence of both keys gates the local logout
                // below.
                String mIsSuccess = response.getString("IsSuccess");
                response.getString("Message");
                AppContext.getInstance().Logout();
                AppContext.showToastShort("注销成功");
                // Finishing the activity also closes this screen, after the local login state has
                // been cleared.
                getActivity().finish();
                TLog.log("mIsSuccess=" + mIsSuccess);


            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // A null errorResponse is concatenated as the text null.
            AppContext.showToast("网络出错" + errorResponse);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };
}
