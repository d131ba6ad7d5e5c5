/*
 * Runs a course search screen. At start it fetches popular search keys and shows them as tappable
 * tags; typing, tapping a tag or tapping the search icon sends a course search, and the class
 * names that come back fill a list whose rows open course details. Two areas swap: the suggestion
 * area shows while the query is empty and the result list while it is not, with the empty layout
 * moving between loading, no-data, network-error and hidden states. Each search handler takes a
 * sequence number, so only the latest request updates the screen. A broadcast receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.mx.dradario.ui.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.HomeCourseRequsetBean;
import com.mx.dradario.bean.HomeDataBean;
import com.mx.dradario.bean.HomeListDataBean;
import com.mx.dradario.bean.HotCourseSearchBean;
import com.mx.dradario.bean.HotCourseSearchListBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.callback.SearchGameCallBack;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.ClearEditText;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;
import com.mx.dradario.view.search.FlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchSuggestionActivity extends BaseActivity {

    private static String PAGETAG = "SearchSuggestionActivity";

    private Activity mActivity = this;
    private Context mContext = this;

    @Bind(R.id.search_toolbar_layout_cancel_btn)
    Button mBtnCancel;
    @Bind(R.id.search_toolbar_layout_et_search)
    ClearEditText mEtSearch;
    @Bind(R.id.search_toolbar_layout_iv_search)
    ImageView mIvSearch;
    @Bind(R.id.suggestions_container)
    ScrollView mSvSuggestion;
    @Bind(R.id.tlv_popular_suggestions)
    FlowLayout mPopularFlowLayout;
    @Bind(R.id.activity_search_suggest_recyclerview)
    RecyclerView mRvSearchList;
    @Bind(R.id.activity_search_suggestion_EmptyLayout)
    EmptyLayout mEmptyLayout;

    private SearchDataAdapter mSearchDataAdapter;
    /**
     * Replaced as a whole by the popular-keys reply; the tag callback reads it by the tag number
     * it is given.
     */
    List<HotCourseSearchBean> mListHotCourseSearchBean = new ArrayList<>();

    /**
     * Only ever cleared and handed to the adapter when the query becomes empty; search results go
     * straight to the adapter instead.
     */
    List<HomeDataBean> mListSearchData = new ArrayList<>();

    /**
     * The trimmed query, set by the text watcher and by the search icon and read by
     * requestSearchData as the class-name filter.
     */
    private String mStrSearchContent;
    private int mIntUserID;
    private boolean mIsHasHistory = false;
    private long mLongTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_suggestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(MxConstants.INTENT_ACTION_HISTORY_SEARCH);
        // 注册一个BroadcastReceiver
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void initView() {
        // The list needs a layout manager before the adapter can show any rows.
        mRvSearchList.setLayoutManager(new LinearLayoutManager(mActivity));

        // Installs the text watcher that starts a search on every change to the text.
        myOnClick();
    }

    @Override
    public void initData() {
        initPopular();

        mSearchDataAdapter = new SearchDataAdapter(mActivity, null);
        mRvSearchList.setAdapter(mSearchDataAdapter);

        // The result list stays hidden until the first non-empty query calls showSearchView(true).
        mRvSearchList.setVisibility(View.GONE);
        // Tapping the empty layout re-sends whatever query is stored in mStrSearchContent.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载中
                mEmptyLayout.setErrorType(2);
                requestSearchData();
            }
        });

        mPopularFlowLayout.setCallBack(new SearchGameCallBack() {
            @Override
            public void callBack(int tag) {
                // setText fires the text watcher, which stores the trimmed key and already sends a
                // search; the call two lines down sends a second search with the same text, and
                // only that later reply is shown because its handler holds the higher sequence
                // number.
                mEtSearch.setText(mListHotCourseSearchBean.get(tag).getSearchKey());

                showSearchView(true);
                requestSearchData();
            }
        });
    }

    @Override
    @OnClick({R.id.search_toolbar_layout_cancel_btn, R.id.search_toolbar_layout_iv_search})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search_toolbar_layout_cancel_btn:
                myHuiShou();
                finish();
                break;
            case R.id.search_toolbar_layout_iv_search:
                // Uses the same logic as the text watcher, so tapping the icon re-sends the
                // current text even when it has not changed.
                mStrSearchContent = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(mStrSearchContent)) {
                    showSearchView(true);
                    requestSearchData();
                } else {
                    showSearchView(false);
                }
                break;
            default:
                break;
        }
    }

    public void initPopular() {
        requestHotData();
    }

    private void myOnClick() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a new request; only the reply to the latest one is shown.
                mStrSearchContent = mEtSearch.getText().toString().trim();

                // Whitespace-only text trims to empty and counts as no query, which shows the
                // suggestions again.
                if (!TextUtils.isEmpty(mStrSearchContent)) {
                    showSearchView(true);
                    requestSearchData();
                } else {
                    showSearchView(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取热门课程搜索
     */
    private void requestHotData() {
        // The dialog is closed in the handler's onFinish, which the HTTP library calls after
        // either success or failure.
        showWaitDialog("加载中...");
        DradaRioApi.hotCourseSearch(mHandlerHotCourseList);
    }

    private final JsonHttpResponseHandler mHandlerHotCourseList = new JsonHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("mHandlerHotCourseList response=" + response.toString());
            HotCourseSearchListBean mHotCourseSearchListBean = new HotCourseSearchListBean();
            Gson gson = new Gson();
            try {
                // A missing IsSuccess or Data key throws a JSONException, which the catch below
                // turns into the failure toast.
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    JSONArray mJsonArrayData = response.getJSONArray("Data");
                    // The emptiness test compares the array's JSON text, so an empty array ("[]")
                    // adds no tags.
                    if (TextUtils.isEmpty(mJsonArrayData.toString().trim()) || "[]".equalsIgnoreCase(mJsonArrayData.toString().trim())) {
                        TLog.log("暂无数据");
                    } else {
                        TLog.log("刷新界面");
                        // The whole response is parsed again with Gson; the Data array above is
                        // used only for the emptiness test.
                        mHotCourseSearchListBean = gson.fromJson(response.toString(), HotCourseSearchListBean.class);
                        mListHotCourseSearchBean = mHotCourseSearchListBean.getData();
                        // updateHotView adds to the flow layout without clearing it first.
                        updateHotView(mListHotCourseSearchBean);
                    }
                } else {
                    AppContext.showToast("热门课程搜索失败");
                }
            } catch (Exception e) {
                AppContext.showToast("热门课程搜索失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            TLog.log("statusCode=" + statusCode);
            AppContext.showToast("热门课程搜索失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

    };

    /**
     * 请求搜索的结果数据
     */
    private void requestSearchData() {
        // 加载中
        mEmptyLayout.setErrorType(2);

        // The login uid is read fresh for each request.
        mIntUserID = AppContext.getInstance().getLoginUid();

        HomeCourseRequsetBean mHomeCourseRequsetBean = new HomeCourseRequsetBean();
        mHomeCourseRequsetBean.setClassName(mStrSearchContent);
        mHomeCourseRequsetBean.setSubjectID(null);
        // A uid of 0 is sent as null rather than as 0; every other filter except the class name is
        // also null.
        mHomeCourseRequsetBean.setUserID(mIntUserID == 0 ? null : mIntUserID);
        mHomeCourseRequsetBean.setGradeID(null);
        mHomeCourseRequsetBean.setIsRecommend(null);
        mHomeCourseRequsetBean.setIsFree(null);
        mHomeCourseRequsetBean.setTerm(null);
        mHomeCourseRequsetBean.setIsHot(null);
        mHomeCourseRequsetBean.setIsSales(null);
        mHomeCourseRequsetBean.setSortIndex(null);

        // A new handler is built for each request, and building it claims the next sequence
        // number.
        DradaRioApi.homeSearch(mHomeCourseRequsetBean, new SearchListHandler());
    }

    /**
     * The number of the latest search: only the reply to it changes the list.
     */
    private int mIntSearchSeq;

    private class SearchListHandler extends JsonHttpResponseHandler {
        /**
         * The initializer runs when requestSearchData constructs the handler, so handlers are
         * numbered 1, 2, 3 in the order the requests are sent; if request 3 has been sent, the
         * replies to 1 and 2 fail the check and are dropped.
         */
        private final int mIntSeq = ++mIntSearchSeq;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // A reply to an older request is ignored, so it cannot overwrite the results of a
            // newer query.
            if (mIntSeq != mIntSearchSeq) {
                return;
            }
            TLog.log("response=" + response.toString());
            HomeListDataBean mHomeListDataBean = new HomeListDataBean();
            List<HomeDataBean> mListCourseBean = new ArrayList<>();
            Gson gson = new Gson();
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                if (mIsSuccess) {
                    mHomeListDataBean = gson.fromJson(response.toString(), HomeListDataBean.class);
                    mListCourseBean = mHomeListDataBean.getData();

                    // A null Data list throws here and falls into the catch, showing the
                    // network-error state; an empty list shows the no-data state.
                    if (mListCourseBean.toString().equalsIgnoreCase("[]")) {
                        // 无数据
                        mEmptyLayout.setErrorType(3);
                    } else {
                        TLog.log("mListCourseBean.getData()");
                        updateData(mListCourseBean);
                    }
                } else {
                    // A reply with IsSuccess false shows the same error state as a network
                    // failure.
                    executeOnLoadAreaDataError();
                }
            } catch (Exception e) {
                executeOnLoadAreaDataError();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Failures of older requests are dropped for the same reason as their successes.
            if (mIntSeq != mIntSearchSeq) {
                return;
            }
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast("获取失败");
            // 网络错误
            mEmptyLayout.setErrorType(1);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Casting null picks the JSONObject overload, so failures whose body is plain text get
            // the same stale check, toast and error state.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            // onFinish skips the sequence check, so every reply, stale or not, closes the wait
            // dialog.
            super.onFinish();
            hideWaitDialog();
        }

    }

    private void showSearchView(boolean mIsShow) {
        // true shows the result list in place of the suggestions; false shows the suggestions
        // again and empties the results.
        if (mIsShow) {
            mSvSuggestion.setVisibility(View.GONE);
            mRvSearchList.setVisibility(View.VISIBLE);
        } else {
            mSvSuggestion.setVisibility(View.VISIBLE);
            mRvSearchList.setVisibility(View.GONE);
            // 隐藏
            mEmptyLayout.setErrorType(4);
            mListSearchData.clear();
            mSearchDataAdapter.addAllAndClear(mListSearchData);
        }
    }

    public void addPopularTextView(String tvName) {
        // Passing the flow layout as the parent with attachToRoot false gives the tag the layout's
        // params; addView then attaches it.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_bac, mPopularFlowLayout, false);
        tv.setText(tvName);
        mPopularFlowLayout.addView(tv);
    }

    private void updateHotView(List<HotCourseSearchBean> myListHotCourseSearchBean) {
        // Tags are added in the list's order; the callback in initData reads
        // mListHotCourseSearchBean by the tag number it receives.
        for (int i = 0; i < myListHotCourseSearchBean.size(); i++) {
            addPopularTextView(myListHotCourseSearchBean.get(i).getSearchKey());
        }
    }

    private void updateData(List<HomeDataBean> mListData) {
        // 隐藏
        mEmptyLayout.setErrorType(4);

        // The empty layout is hidden first so the new rows are not covered.
        mSearchDataAdapter.updata(mListData);
    }

    /**
     * Used both when IsSuccess is false and when parsing the reply throws.
     */
    protected void executeOnLoadAreaDataError() {
        // 网络错误
        mEmptyLayout.setErrorType(1);
    }

    /**
     * Each row shows one course's class name and opens that course's details when tapped.
     */
    private class SearchDataAdapter extends CommonAdapter<HomeDataBean> {

        public SearchDataAdapter(Context context, List<HomeDataBean> datas) {
            super(context, R.layout.item_search_result, datas);
        }

        @Override
        public void convert(ViewHolder viewHolder, HomeDataBean item, int position) {
            viewHolder.setText(R.id.item_search_result_tv_name, item.getClassName());

            myViewClick(viewHolder, item, position);
        }

        public void myViewClick(ViewHolder viewHolder, final HomeDataBean item, final int position) {
            viewHolder.setOnClickListener(R.id.item_search_result_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle mBundle = new Bundle();
                    // The uid is read at tap time, not taken from mIntUserID, so it reflects the
                    // login at the moment of the tap.
                    mBundle.putInt("ClassID", item.getClassID());
                    mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());

                    // The activity context is used to start the details screen.
                    UIHelper.showCourseDetailActivity(mContext, mBundle);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        myHuiShou();
        finish();
        // finish is called first; super.onBackPressed would also finish the activity.
        super.onBackPressed();
    }

    private void myHuiShou() {

    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            // Leaving the receiver registered after the activity is destroyed would leak the
            // activity.
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * Receives the history-search action named in the filter built in onCreate.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case MxConstants.INTENT_ACTION_HISTORY_SEARCH:

                    break;
                default:
                    break;
            }
        }
    };
}
