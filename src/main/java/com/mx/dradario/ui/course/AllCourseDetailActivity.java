/*
 * Shows the courses of one subject in a single scrolling list with four filters: a grade grid, a
 * term grid, a free/paid choice and a hot/recommended sort. The outer list holds three fixed rows,
 * each bound by MainAdapter to its own inner list. The filter values live in activity fields, and
 * every filter tap writes one of them and calls requestCourseData, which sends all current values
 * to DradaRioApi.homeSearch. The first search starts in initData, before the row holding the
 * course list may exist, so its reply can be held and replayed once that row is bound.
 */
package com.mx.dradario.ui.course;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.AllCourseData;
import com.mx.dradario.bean.AllGradeData;
import com.mx.dradario.bean.AllGradeListBean;
import com.mx.dradario.bean.HomeCourseRequsetBean;
import com.mx.dradario.bean.HomeDataBean;
import com.mx.dradario.bean.HomeListDataBean;
import com.mx.dradario.bean.TermRequsetBean;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 描述：课程详情
 */
public class AllCourseDetailActivity extends BaseActivity {

    /**
     * Outer list holding the three filter/result rows built by MainAdapter.
     */
    @Bind(R.id.activity_all_course_detail_rv)
    RecyclerView mRvMain;
    @Bind(R.id.activity_all_course_detail_tv_title)
    TextView mTvTitle;

    /**
     * Subject picked on the previous screen; initData reads its name and requestCourseData its
     * subject ID without a null check, so the extras must carry it.
     */
    private AllCourseData mAllCourseDataChoose;
    /**
     * Grade passed in by the caller; only its grade ID is used, as the starting grade filter.
     */
    private AllGradeData mAllGradeData;
    /**
     * When present, the grade grid is built from this list and no grade request goes out;
     * onDestroy clears it.
     */
    private AllGradeListBean mAllGradeListBean;
    /**
     * Grade grid data: a leading all-grades entry with a null grade ID, then the grades from the
     * bundle or the server.
     */
    private ArrayList<AllGradeData> mListGradeData;
    /**
     * Selection flags kept parallel to mListGradeData; GradeAdapter reads them by position, so
     * both lists are rebuilt together before the grid is refreshed.
     */
    private List<Boolean> isClicksGrade;
    private List<Boolean> isClicksTerm;

    /**
     * Current filter values; null for the term, grade or free flag is passed to the request as
     * null, which selects every value of that field.
     */
    private Integer mIntTermID, mIntGradeID, mIntIsFree;
    /**
     * Sort key sent as SortIndex; it is either "IsHot" or "IsRecommend", set by the two sort
     * labels.
     */
    private String mStrSortIndex;
    private int mIntUserID;  // 最后传值如果为0，则直接不传此字段

    private MainAdapter mainAdapter;

    /**
     * Term labels shown in the term grid; requestTermData gives entry i the term ID i - 1, so the
     * first entry has -1 and the next two have 0 and 1.
     */
    private String[] mListTermName = new String[]{"全部", "上册", "下册"};
    private int[] mListTermID = new int[]{-1, 0, 1};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_course_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Reads the extras before initData runs, since initData depends on the fields set here.
        initBundleData(getIntent().getExtras());
    }

    /**
     * 描述：初始化从其它页面传送过来的值
     *
     * @param mBundle 传送的值
     */
    private void initBundleData(Bundle mBundle) {
        // With no extras all three fields stay null.
        if (mBundle != null) {
            mAllCourseDataChoose = (AllCourseData) mBundle.getSerializable("AllCourseData");
            mAllGradeListBean = (AllGradeListBean) mBundle.getSerializable("AllGradeListBean");
            mAllGradeData = (AllGradeData) mBundle.getSerializable("AllGradeData");
        }
    }

    @Override
    public void initView() {
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The title comes from the chosen subject, which therefore must not be null here.
        mTvTitle.setText(mAllCourseDataChoose.getSubjectName());
        // Starts filtered by the grade the caller passed; with none, the null ID matches the
        // all-grades entry, which is then shown as selected.
        if (mAllGradeData != null) {
            mIntGradeID = mAllGradeData.getGradeID();
        } else {
            mIntGradeID = null;
        }
        // Null term and free flag mean no filter, which matches the first term entry and the "all"
        // label as their starting selections.
        mIntTermID = null;
        mIntIsFree = null;
        mStrSortIndex = "IsHot";

        mainAdapter = new MainAdapter(this);
        mRvMain.setAdapter(mainAdapter);
        // The first search starts before the outer list has laid out, so its reply may arrive
        // before the course row exists; MainAdapter holds such a reply until bindType3 runs.
        mainAdapter.requestCourseData();
    }


    @OnClick({R.id.activity_all_course_detail_iv_back, R.id.activity_all_course_detail_iv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_all_course_detail_iv_back: // 返回
                finish();
                break;
            case R.id.activity_all_course_detail_iv_search: // 跳转搜索页面
                UIHelper.showSearchSuggestionActivity(AllCourseDetailActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Colours a sort label green when selected and grey otherwise; callers pass true for exactly
     * one label of each group.
     */
    private void setSortClick(boolean mIsTrue, TextView mTvView) {
        if (mIsTrue) {
            mTvView.setTextColor(Color.parseColor("#2bc27d"));
        } else {
            mTvView.setTextColor(0xff666666);
        }
    }

    /**
     * Adds 15 dp above and 10 dp below every grade cell, converted to pixels with
     * DensityUtil.dip2px.
     */
    public class GradeSpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private Context mContext;

        public GradeSpacesItemDecoration(Context myContext) {
            this.mContext = myContext;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DensityUtil.dip2px(mContext, 15);
            outRect.bottom = DensityUtil.dip2px(mContext, 10);
        }
    }

    /**
     * Adds a 15 dp left gap to every term cell, converted to pixels with DensityUtil.dip2px.
     */
    public class TermSpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private Context mContext;

        public TermSpacesItemDecoration(Context myContext) {
            this.mContext = myContext;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = DensityUtil.dip2px(mContext, 15);
        }
    }

    /**
     * Outer adapter with a fixed count of three rows: the grade grid, the term grid, and the sort
     * row holding the course list; it owns the inner adapters and all requests.
     */
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private GradeAdapter mGradeAdapter;
        private TermAdapter mTermAdapter;
        private CourseAdapter mCourseAdapter;
        /**
         * Row count; getItemViewType turns positions 0, 1 and 2 into the three row types.
         */
        private int mIntSize = 3;
        private Context mContext;

        public static final int TYPE_1 = 0XFF01;
        public static final int TYPE_2 = 0XFF02;
        public static final int TYPE_3 = 0XFF03;

        /**
         * One cached holder per row type; onCreateViewHolder hands the same instance back, so
         * requestCourseData can reach the course row through myViewHolder3 outside binding.
         */
        public MyViewHolder1 myViewHolder1;
        public MyViewHolder2 myViewHolder2;
        public MyViewHolder3 myViewHolder3;
        /**
         * A course reply that came before the sort row was bound; bindType3 hands it on.
         */
        private Runnable mPendingCourseReply;

        public MainAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each type is inflated at most once; reusing the holder also keeps the item
            // decoration added in its constructor from being added again.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_1:
                    if (myViewHolder1 == null) {
                        myViewHolder1 = new MyViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_grade, parent, false));
                    }
                    viewHolder = myViewHolder1;
                    break;
                case TYPE_2:
                    if (myViewHolder2 == null) {
                        myViewHolder2 = new MyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_term, parent, false));
                    }
                    viewHolder = myViewHolder2;
                    break;
                case TYPE_3:
                    if (myViewHolder3 == null) {
                        myViewHolder3 = new MyViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_sort, parent, false));
                    }
                    viewHolder = myViewHolder3;
                    break;
                default:
                    // Only the three types above exist, so this branch is not reached through
                    // getItemViewType; it would return null.
                    TLog.log("error", "viewholder is null");
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder1) {
                bindType1((MyViewHolder1) holder, position);
            } else if (holder instanceof MyViewHolder2) {
                bindType2((MyViewHolder2) holder, position);
            } else if (holder instanceof MyViewHolder3) {
                bindType3((MyViewHolder3) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mIntSize;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the grade row, 1 the term row, and any other position (only 2 with
            // three rows) the sort/course row.
            if (position == 0) {
                return TYPE_1;
            } else if (position == 1) {
                return TYPE_2;
            } else {
                return TYPE_3;
            }
        }

        /**
         * Each bind builds a fresh empty grade adapter on a four-column grid and refills it, so
         * rebinding the row reloads the grades and rebuilds their selection flags.
         */
        private void bindType1(final MyViewHolder1 holder, int position) {
            TLog.log("bindType1 myViewHolder3=" + myViewHolder3);
            holder.mRvGrade.setLayoutManager(new GridLayoutManager(mContext, 4));
            mGradeAdapter = new GradeAdapter(mContext, null);
            holder.mRvGrade.setAdapter(mGradeAdapter);
            // Nested scrolling is turned off so the inner grid scrolls with the outer list.
            holder.mRvGrade.setNestedScrollingEnabled(false);
            requestGradeData();
        }

        /**
         * Builds a fresh empty term adapter on a four-column grid and fills it; rebinding resets
         * the highlighted term to the first entry without changing mIntTermID.
         */
        private void bindType2(final MyViewHolder2 holder, int position) {
            holder.mRvTerm.setLayoutManager(new GridLayoutManager(mContext, 4));
            mTermAdapter = new TermAdapter(mContext, null, myViewHolder3);
            holder.mRvTerm.setAdapter(mTermAdapter);
            holder.mRvTerm.setNestedScrollingEnabled(false);
            requestTermData();
        }

        /**
         * Creates the course adapter before replaying any held reply, because updateCourse writes
         * into mCourseAdapter.
         */
        private void bindType3(final MyViewHolder3 holder, int position) {
            holder.mRvCourse.setLayoutManager(new LinearLayoutManager(mContext));
            mCourseAdapter = new CourseAdapter(mContext, null);
            holder.mRvCourse.setAdapter(mCourseAdapter);
            // The held reply re-runs onSuccess or onFailure, which now finds myViewHolder3 set and
            // updates the row; clearing it keeps the reply from being applied twice.
            if (mPendingCourseReply != null) {
                mPendingCourseReply.run();
                mPendingCourseReply = null;
            }

            /**
             * 此处的viewholder.XX为myViewHolder3.XXX
             */
            holder.mTvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "All" clears the free filter; "free" sends 1 and "charge" sends 0; each also
                    // recolours the three labels so only the tapped one is green.
                    mIntIsFree = null;
                    setSortClick(true, holder.mTvAll);
                    setSortClick(false, holder.mTvFree);
                    setSortClick(false, holder.mTvCharge);
                    requestCourseData();
                }
            });
            holder.mTvFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntIsFree = 1;
                    setSortClick(false, holder.mTvAll);
                    setSortClick(true, holder.mTvFree);
                    setSortClick(false, holder.mTvCharge);
                    requestCourseData();
                }
            });
            holder.mTvCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntIsFree = 0;
                    setSortClick(false, holder.mTvAll);
                    setSortClick(false, holder.mTvFree);
                    setSortClick(true, holder.mTvCharge);
                    requestCourseData();
                }
            });
            holder.mTvHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hot and recommended sorts are exclusive: one key is sent as SortIndex and
                    // only its label is highlighted.
                    mStrSortIndex = "IsHot";
                    setSortClick(true, holder.mTvHot);
                    setSortClick(false, holder.mTvNew);
                    requestCourseData();
                }
            });
            holder.mTvNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStrSortIndex = "IsRecommend";
                    setSortClick(false, holder.mTvHot);
                    setSortClick(true, holder.mTvNew);
                    requestCourseData();
                }
            });
            holder.mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the empty view puts it into state 2 and retries the search with the
                    // current filters.
                    holder.mEmptyLayout.setErrorType(2);
                    requestCourseData();
                }
            });

        }

        /**
         * 描述：获得所有年纪的数据
         */
        private void requestGradeData() {
            // A grade list passed in the bundle is used as is; otherwise it is fetched from the
            // server.
            if (mAllGradeListBean != null) {
                requestLocalGrade();
            } else {
                requestOnLineGrade();
            }
        }

        private void requestLocalGrade() {
            // New lists replace the old ones so the grid data and the selection flags start from
            // the same length.
            mListGradeData = new ArrayList<>();
            isClicksGrade = new ArrayList<>();
            // 默认年纪全部
            AllGradeData mAllGrade = new AllGradeData();
            mAllGrade.setBuyType(0);
            mAllGrade.setGradeNum(0);
            mAllGrade.setType(2);
            mAllGrade.setGradeName("全年级");
            mAllGrade.setGradeID(null);
            mListGradeData.add(mAllGrade);

            for (int i = 0; i < mAllGradeListBean.getData().size(); i++) {
                mListGradeData.add(mAllGradeListBean.getData().get(i));
            }
            // The grade the courses are filtered by starts selected; with none passed in, "全年级".
            for (int i = 0; i < mListGradeData.size(); i++) {
                // Objects.equals treats two nulls as equal, so a null mIntGradeID selects the
                // synthetic entry; e.g. grade ID 3 in a list [all, 1, 3] selects index 2 only.
                if (Objects.equals(mIntGradeID, mListGradeData.get(i).getGradeID())) {
                    // The index equals the current size, so add appends and the flags line up with
                    // mListGradeData.
                    isClicksGrade.add(i, true);
                } else {
                    isClicksGrade.add(i, false);
                }
            }

            // Shows the grades through the adapter created in bindType1, which must already exist.
            updateLocalGrade(mListGradeData);
        }

        private void requestOnLineGrade() {
            // The logged-in user ID is sent with the grade request; the grade name argument is
            // passed as null.
            mIntUserID = AppContext.getInstance().getLoginUid();
            DradaRioApi.gradeListSearch(null, mIntUserID, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    TLog.log("mHandlerAllGrade response=" + response.toString());
                    Gson gson = new Gson();
                    try {
                        boolean mIsSuccess = response.getBoolean("IsSuccess");
                        // getString throws when "Code" is absent, so a reply lacking IsSuccess or
                        // Code falls into the catch and leaves the grid as it was.
                        response.getString("Code");
                        if (mIsSuccess) {
                            // Only the data list of the parsed AllGradeListBean is passed on; a
                            // failed reply leaves the grid empty.
                            updateOnlineGrade(gson.fromJson(response.toString(), AllGradeListBean.class).getData());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }

        private void updateLocalGrade(List<AllGradeData> mListData) {
            TLog.log("updateLocalGrade");
            mGradeAdapter.updata(mListData);
        }

        private void updateOnlineGrade(List<AllGradeData> mListData) {
            TLog.log("updateOnlineGrade");
            // Repeats the local-grade steps on the server list: all-grades entry first, then the
            // server grades, then matching flags.
            mListGradeData = new ArrayList<>();
            isClicksGrade = new ArrayList<>();
            AllGradeData mAllGrade = new AllGradeData();
            mAllGrade.setBuyType(0);
            mAllGrade.setGradeNum(0);
            mAllGrade.setType(2);
            mAllGrade.setGradeName("全年级");
            mAllGrade.setGradeID(null);
            mListGradeData.add(mAllGrade);

            for (int i = 0; i < mListData.size(); i++) {
                mListGradeData.add(mListData.get(i));
            }
            // As for local grades, the grade the courses are filtered by starts selected.
            for (int i = 0; i < mListGradeData.size(); i++) {
                if (Objects.equals(mIntGradeID, mListGradeData.get(i).getGradeID())) {
                    isClicksGrade.add(i, true);
                } else {
                    isClicksGrade.add(i, false);
                }
            }
            mGradeAdapter.updata(mListGradeData);
        }

        /**
         * 描述：课程的上下册，由客户端自己赋值
         */
        private void requestTermData() {
            // The first term starts selected, matching the null mIntTermID that initData sets.
            isClicksTerm = new ArrayList<>();
            for (int i = 0; i < mListTermName.length; i++) {
                if (i == 0) {
                    isClicksTerm.add(i, true);
                } else {
                    isClicksTerm.add(i, false);
                }
            }
            List<TermRequsetBean> mListTerm = new ArrayList<>();
            for (int i = 0; i < mListTermName.length; i++) {
                TermRequsetBean mTermRequsetBean = new TermRequsetBean();
                mTermRequsetBean.setTermName(mListTermName[i]);
                // IDs run -1, 0, 1 for the three labels; the term click maps -1 back to null, so
                // the first entry sends no term filter.
                mTermRequsetBean.setTermID(i - 1);
                mListTerm.add(mTermRequsetBean);
            }
            updateTerm(mListTerm);
        }

        private void updateTerm(List<TermRequsetBean> mListData) {
            mTermAdapter.updata(mListData);
        }

        /**
         * Returns true when the search must be skipped, that is when TDvice.hasInternet reports no
         * connection; otherwise it reloads the user ID and returns false.
         */
        private boolean perpareForCourseData() {
            boolean isError = true;
            if (!TDvice.hasInternet()) {
                AppContext.showToastShort(R.string.NetWorkException);
                // 首次请求时列表可能还未创建该 ViewHolder
                if (myViewHolder3 != null) {
                    myViewHolder3.mEmptyLayout.setErrorType(1);
                }
            } else {
                mIntUserID = AppContext.getInstance().getLoginUid();
                isError = false;
            }
            return isError;
        }

        public void requestCourseData() {
            if (!perpareForCourseData()) {
                HomeCourseRequsetBean mHomeCourseRequsetBean = new HomeCourseRequsetBean();
                mHomeCourseRequsetBean.setClassName("");
                mHomeCourseRequsetBean.setSubjectID(mAllCourseDataChoose.getSubjectID());
                // A user ID of 0 is sent as null, so the request carries no UserID field.
                mHomeCourseRequsetBean.setUserID(mIntUserID == 0 ? null : mIntUserID);
                // Grade, free flag, term and sort come straight from the activity fields, so each
                // search uses the latest choice from every filter group.
                mHomeCourseRequsetBean.setGradeID(mIntGradeID);
                mHomeCourseRequsetBean.setIsRecommend(null);
                mHomeCourseRequsetBean.setIsFree(mIntIsFree);
                mHomeCourseRequsetBean.setTerm(mIntTermID);
                mHomeCourseRequsetBean.setIsHot(null);
                mHomeCourseRequsetBean.setIsSales(null);
                mHomeCourseRequsetBean.setSortIndex(mStrSortIndex);

                // Every filter change sends a new search; replies update the single course row, so
                // the last one to arrive decides what is shown.
                DradaRioApi.homeSearch(mHomeCourseRequsetBean, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                        // 排序行还未创建时，待其绑定之后再处理
                        if (myViewHolder3 == null) {
                            // The reply is wrapped with its own arguments and kept until
                            // bindType3; a second early reply replaces the first, so only the
                            // latest one is replayed.
                            mPendingCourseReply = new Runnable() {
                                @Override
                                public void run() {
                                    onSuccess(statusCode, headers, response);
                                }
                            };
                            return;
                        }
                        TLog.log("TimeDiscount response=" + response.toString());
                        Gson gson = new Gson();
                        try {
                            boolean mIsSuccess = response.getBoolean("IsSuccess");
                            response.getString("Code");
                            if (mIsSuccess) {
                                HomeListDataBean mHomeListDataBean = gson.fromJson(response.toString(), HomeListDataBean.class);
                                List<HomeDataBean> mListCourseBean = mHomeListDataBean.getData();
                                // An empty data list prints as "[]", so this selects the empty
                                // state and hides the list; a null list throws and the catch sets
                                // state 1 as for a failed reply.
                                if (mListCourseBean.toString().equalsIgnoreCase("[]")) {
                                    TLog.log("mListCourseBean.getData() null");
                                    myViewHolder3.mEmptyLayout.setErrorType(3);
                                    myViewHolder3.mRvCourse.setVisibility(View.GONE);
                                } else {
                                    TLog.log("mListCourseBean.getData()");
                                    // State 4 goes with a visible, refreshed course list; states 1
                                    // and 3 always come with the list hidden.
                                    myViewHolder3.mEmptyLayout.setErrorType(4);
                                    myViewHolder3.mRvCourse.setVisibility(View.VISIBLE);
                                    updateCourse(mListCourseBean);
                                }
                            } else {
                                // A reply with IsSuccess false is treated like a network failure:
                                // state 1, list hidden.
                                myViewHolder3.mEmptyLayout.setErrorType(1);
                                myViewHolder3.mRvCourse.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            myViewHolder3.mEmptyLayout.setErrorType(1);
                            myViewHolder3.mRvCourse.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
                        if (myViewHolder3 == null) {
                            // Failures that arrive before the course row exists are held and
                            // replayed just like successful replies.
                            mPendingCourseReply = new Runnable() {
                                @Override
                                public void run() {
                                    onFailure(statusCode, headers, throwable, errorResponse);
                                }
                            };
                            return;
                        }
                        TLog.log("mHandlerCourse", "onFailure");
                        myViewHolder3.mEmptyLayout.setErrorType(1);
                        myViewHolder3.mRvCourse.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Text replies that are not JSON go through the JSON failure path with a
                        // null body, so both kinds end in state 1.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }
        }


        private void updateCourse(List<HomeDataBean> mListData) {
            // Fills the course list through the adapter created in bindType3, which must be bound
            // first.
            mCourseAdapter.updata(mListData);
        }

        /**
         * Grade cells show the grade name, green when selected, and a badge chosen by BuyType.
         */
        private class GradeAdapter extends CommonAdapter<AllGradeData> {

            public GradeAdapter(Context context, List<AllGradeData> datas) {
                super(context, R.layout.item_grade, datas);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void convert(ViewHolder viewHolder, AllGradeData mAllGradeData, int position) {
                viewHolder.setText(R.id.item_grade_tv_name, mAllGradeData.getGradeName());
                // The flag list is read by position, so it must be at least as long as the adapter
                // data.
                if (isClicksGrade.get(position)) {
                    viewHolder.setTextColor(R.id.item_grade_tv_name, Color.parseColor("#2bc27a"));
                } else {
                    viewHolder.setTextColor(R.id.item_grade_tv_name, 0xff333333);
                }
                // BuyType 0 hides the badge and 1 and 2 show two different badge images; other
                // values leave the badge as the recycled cell had it.
                switch (mAllGradeData.getBuyType()) {
                    case 0:
                        viewHolder.setVisible(R.id.item_grade_iv_tips, false);
                        break;
                    case 1:
                        viewHolder.setVisible(R.id.item_grade_iv_tips, true);
                        viewHolder.setImageResource(R.id.item_grade_iv_tips, R.mipmap.tips_baoyue);
                        break;
                    case 2:
                        viewHolder.setVisible(R.id.item_grade_iv_tips, true);
                        viewHolder.setImageResource(R.id.item_grade_iv_tips, R.mipmap.tips_zhongshen);
                        break;
                    default:
                        break;
                }
                myViewClick(viewHolder, mAllGradeData, position);
            }

            public void myViewClick(ViewHolder viewHolder, final AllGradeData mAllGradeData, final int position) {
                viewHolder.setOnClickListener(R.id.item_grade_tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Makes the tapped grade the only selected one; e.g. tapping index 2 of
                        // three entries gives flags [false, false, true].
                        isClicksGrade.set(position, true);
                        for (int i = 0; i < isClicksGrade.size(); i++) {
                            if (i != position) {
                                isClicksGrade.set(i, false);
                            }
                        }

                        // The synthetic first entry carries a null grade ID, so choosing it
                        // removes the grade filter.
                        mIntGradeID = mAllGradeData.getGradeID();
                        // Redraws every cell so the old highlight is cleared before the new search
                        // starts.
                        notifyDataSetChanged();
                        requestCourseData();
                    }
                });
            }
        }

        private class TermAdapter extends CommonAdapter<TermRequsetBean> {

            /**
             * Holds the course row holder passed in bindType2.
             */
            public MyViewHolder3 mViewHolder3;

            public TermAdapter(Context context, List<TermRequsetBean> datas, MyViewHolder3 myViewHolder3) {
                super(context, R.layout.item_course_term, datas);
                this.mViewHolder3 = myViewHolder3;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void convert(ViewHolder viewHolder, TermRequsetBean mTermRequsetBean, int position) {
                viewHolder.setText(R.id.item_course_term_tv_name, mTermRequsetBean.getTermName());
                // The selected term gets a framed background and green text; the others get a
                // white background and grey text.
                if (isClicksTerm.get(position)) {
                    viewHolder.setBackgroundRes(R.id.item_course_term_tv_name, R.drawable.frame_gray_white);
                    viewHolder.setTextColor(R.id.item_course_term_tv_name, Color.parseColor("#2bc27a"));
                } else {
                    viewHolder.setBackgroundRes(R.id.item_course_term_tv_name, R.color.white);
                    viewHolder.setTextColor(R.id.item_course_term_tv_name, 0xff666666);
                }
                myViewClick(viewHolder, mTermRequsetBean, position);
            }

            public void myViewClick(ViewHolder viewHolder, final TermRequsetBean mTermRequsetBean, final int position) {
                viewHolder.setOnClickListener(R.id.item_course_term_tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isClicksTerm.set(position, true);
                        for (int i = 0; i < isClicksTerm.size(); i++) {
                            if (i != position) {
                                isClicksTerm.set(i, false);
                            }
                        }
                        // Term ID -1 is the first entry and is sent as null; 0 and 1 are sent
                        // unchanged.
                        mIntTermID = mTermRequsetBean.getTermID() == -1 ? null : mTermRequsetBean.getTermID();

                        notifyDataSetChanged();
                        requestCourseData();
                    }
                });
            }
        }

        /**
         * Course cells show picture, name, price, lesson count and learner count, and open the
         * course page on tap.
         */
        private class CourseAdapter extends CommonAdapter<HomeDataBean> {

            public CourseAdapter(Context context, List<HomeDataBean> datas) {
                super(context, R.layout.item_course_detail, datas);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void convert(ViewHolder viewHolder, HomeDataBean mHomeDataBean, int position) {
                // An empty picture URL shows the built-in placeholder image instead of loading.
                if (!TextUtils.isEmpty(mHomeDataBean.getPic())) {
                    viewHolder.setSimpleDraweeViewByUrl(R.id.item_course_detail_iv_head, mHomeDataBean.getPic());
                } else {
                    viewHolder.setImageResource(R.id.item_course_detail_iv_head, R.mipmap.course_nopic);
                }
                viewHolder.setText(R.id.item_course_detail_tv_name, mHomeDataBean.getClassName());
                // IsFree 1 shows a green free label; any other value shows SalesPrice with a yuan
                // sign in orange.
                if (mHomeDataBean.getIsFree() == 1) {
                    viewHolder.setText(R.id.item_course_detail_tv_price, "免费");
                    viewHolder.setTextColor(R.id.item_course_detail_tv_price, Color.parseColor("#2bc278"));
                } else {
                    viewHolder.setText(R.id.item_course_detail_tv_price, "¥" + mHomeDataBean.getSalesPrice());
                    viewHolder.setTextColor(R.id.item_course_detail_tv_price, Color.parseColor("#ee5f2a"));
                }
                viewHolder.setText(R.id.item_course_detail_tv_time, mHomeDataBean.getPeriodNum() + "课时");
                viewHolder.setText(R.id.item_course_detail_tv_persons, mHomeDataBean.getLearnNum() + "人学过");
                myViewClick(viewHolder, mHomeDataBean, position);
            }

            public void myViewClick(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, int position) {
                viewHolder.setOnClickListener(R.id.item_course_detail_ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle mBundle = new Bundle();
                        // The course page receives the class ID and the current login user ID,
                        // read at tap time.
                        mBundle.putInt("ClassID", mHomeDataBean.getClassID());
                        mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());
                        UIHelper.showCourseDetailActivity(mContext,mBundle);
                    }
                });
            }
        }


        public class MyViewHolder1 extends RecyclerView.ViewHolder {

            public RecyclerView mRvGrade;

            public MyViewHolder1(View itemView) {
                super(itemView);
                mRvGrade = (RecyclerView) itemView.findViewById(R.id.layout_course_grade_rv);
                // The decoration is added once per holder, which is created once and then reused.
                mRvGrade.addItemDecoration(new GradeSpacesItemDecoration(mContext));
            }
        }

        public class MyViewHolder2 extends RecyclerView.ViewHolder {
            public RecyclerView mRvTerm;

            public MyViewHolder2(View itemView) {
                super(itemView);
                mRvTerm = (RecyclerView) itemView.findViewById(R.id.layout_course_term_rv);
                // Term cells get their left gap here, once per cached holder.
                mRvTerm.addItemDecoration(new TermSpacesItemDecoration(mContext));
            }
        }

        /**
         * Holds the free/paid and hot/recommended labels, the empty-state view and the inner
         * course list; it must exist before a search reply can be shown.
         */
        public class MyViewHolder3 extends RecyclerView.ViewHolder {

            public TextView mTvAll, mTvFree, mTvCharge, mTvHot, mTvNew;
            public EmptyLayout mEmptyLayout;
            public RecyclerView mRvCourse;

            public MyViewHolder3(View itemView) {
                super(itemView);
                mTvAll = (TextView) itemView.findViewById(R.id.layout_course_sort_tv_all);
                mTvFree = (TextView) itemView.findViewById(R.id.layout_course_sort_tv_free);
                mTvCharge = (TextView) itemView.findViewById(R.id.layout_course_sort_tv_charge);
                mTvHot = (TextView) itemView.findViewById(R.id.layout_course_sort_tv_hot);
                mTvNew = (TextView) itemView.findViewById(R.id.layout_course_sort_tv_new);
                mEmptyLayout = (EmptyLayout) itemView.findViewById(R.id.layout_course_sort_empty_layout);
                mRvCourse = (RecyclerView) itemView.findViewById(R.id.layout_course_sort_recyclerview);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the passed grade list before the base class tears down the activity.
        myHuiShou();
        super.onDestroy();
    }

    private void myHuiShou() {
        if (mAllGradeListBean != null) {
            mAllGradeListBean = null;
        }
    }
}
