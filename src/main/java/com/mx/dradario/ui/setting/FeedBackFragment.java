/*
 * Shows a feedback form and submits it to the server. After the view is created, widgets are
 * bound, then the back icon is wired to pop the screen and submit to hide the keyboard and run
 * requestFeedBack. prepareForFeedBack checks the network and reads the trimmed content and contact
 * text into the fields the request sends. mHandlerFeedBack turns the JSON reply into a toast and
 * closes the screen only on success. The wait dialog opened before the request is hidden in
 * onFinish as well as in the success-path branches.
 */
package com.mx.dradario.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class FeedBackFragment extends BaseFragment {

    private ImageView mIvBack;
    private TextView mTvSubmit;
    private TextView mTvNumber;
    private EditText mEtContent;
    private EditText mEtContactNumber;
    /**
     * Trimmed feedback text. It is refreshed on every edit and read again in prepareForFeedBack,
     * so the request sends what is in the box at submit time.
     */
    private String mStrFeedBackContent;
    private String mStrContactInfo;
    /**
     * Login UID read at validation time and passed as the first argument of DradaRioApi.feedBack.
     */
    private int mIntUserID;

    private static final String TAG = "FeedBackFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TLog.log(TAG,"onViewCreated");

        // Order matters: initView must fill the view fields before onMyClick attaches listeners to
        // them.
        initView(view);
        initData();
        onMyClick();
    }

    private void initView(View mView) {
        mIvBack = (ImageView) mView.findViewById(R.id.fragment_feedback_iv_back);
        mTvSubmit = (TextView) mView.findViewById(R.id.fragment_feedback_tv_submit);
        mEtContent = (EditText) mView.findViewById(R.id.fragment_feedback_et_content);
        // Caps the content box at 300 characters; longer pastes are cut to fit.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        mTvNumber = (TextView) mView.findViewById(R.id.fragment_feedback_et_number);
        mEtContactNumber = (EditText) mView.findViewById(R.id.fragment_feedback_et_contact_number);
    }

    private void initData() {

    }

    private void onMyClick() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden even when validation then fails.
                hideKeyBoard();
                requestFeedBack();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mStrFeedBackContent = mEtContent.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void hideKeyBoard(){
        // Acts only when some view has focus, because the window token comes from that focused
        // view.
        if(getActivity().getCurrentFocus()!=null){
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean prepareForFeedBack(){
        // Starts as true, meaning cancel. It turns false only when the network is up and both
        // fields are non-empty after trimming.
        boolean cancel = true;

        // 检查网络
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            // Trimming turns input of only spaces, e.g. "   ", into "", which is rejected like an
            // empty box.
            mStrFeedBackContent = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(mStrFeedBackContent)) {
                mEtContent.setError("请输入内容");
                // Each failed check sets an error on its field and moves focus there. Checking
                // stops at the first failure.
                mEtContent.requestFocus();
            } else {
                mStrContactInfo = mEtContactNumber.getText().toString().trim();
                if(TextUtils.isEmpty(mStrContactInfo)){
                    mEtContactNumber.setError("请输入联系方式");
                    mEtContactNumber.requestFocus();
                }else {
                    cancel = false;
                }
            }
        }
        return cancel;
    }

    //发起反馈请求
    private void requestFeedBack() {
        // The result is a cancel flag, so the request goes out only when prepareForFeedBack
        // returns false.
        if (!prepareForFeedBack()) {
            showWaitDialog("反馈中，请稍后...");
            DradaRioApi.feedBack(mIntUserID, mStrFeedBackContent , mStrContactInfo, mHandlerFeedBack);
        }
    }

    private final JsonHttpResponseHandler mHandlerFeedBack = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            try {
                // getBoolean and getString throw when IsSuccess or Message is missing. A reply
                // without Message therefore lands in the catch even when IsSuccess is true.
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrMes = response.getString("Message");
                TLog.log("mIsSuccess=" + mIsSuccess);

                if (mIsSuccess) {
                    hideWaitDialog();
                    AppContext.showToast("反馈成功");
                    // Closes this screen only on a successful submit, if it is still open; on
                    // failure the typed text stays so the user can retry.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    hideWaitDialog();
                    // Falls back to a generic failure toast when the server sends an empty
                    // message.
                    if(TextUtils.isEmpty(mStrMes)){
                        AppContext.showToast("反馈失败");
                    }else {
                        AppContext.showToast(mStrMes);
                    }
                }
            } catch (Exception e) {
                AppContext.showToast("反馈失败,发生异常");
                hideWaitDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Shows the HTTP status code; closing the dialog is left to onFinish.
            AppContext.showToast("网络出错" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The library calls onFinish after either outcome, so this also closes the wait dialog
            // after a network failure.
            hideWaitDialog();
        }
    };
}
