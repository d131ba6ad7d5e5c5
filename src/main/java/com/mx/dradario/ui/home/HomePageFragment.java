/*
 * Builds the app's home screen as a vertical list of four fixed rows: a header with a banner and a
 * paged grid of subjects, then three two-column course grids. Binding each course row creates a
 * new inner adapter, stores it in a fragment field and sends a homeSearch request with one filter
 * set. The matching JSON handler then parses the reply with Gson and pushes the list into
 * whichever adapter that field holds at that moment. Binding the header requests the subject list
 * and splits it into pages of four, one GridView per page inside a ViewPager. Pull-to-refresh only
 * calls notifyDataSetChanged, so rows that rebind build fresh adapters and send their requests
 * again.
 */
package com.mx.dradario.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.adapter.HomeTypeItemHolder;
import com.mx.dradario.adapter.MyViewPagerAdapter;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.AllCourseData;
import com.mx.dradario.bean.CourseListDataBean;
import com.mx.dradario.bean.HomeCourseRequsetBean;
import com.mx.dradario.bean.HomeDataBean;
import com.mx.dradario.bean.HomeListDataBean;
import com.mx.dradario.model.BannerModel;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.SpacesItemDecoration;
import com.mx.dradario.view.WrapContentHeightViewPager;
import com.mx.dradario.view.XRecyclerView;
import com.mx.dradario.view.banner.Banner;
import com.mx.dradario.view.banner.BannerAdapter;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;
import com.mx.dradario.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A fragment whose whole screen is one XRecyclerView driven by MainAdapter, plus a search icon;
 * every row's content comes from network replies handled by the anonymous handlers below.
 */
public class HomePageFragment extends BaseFragment {

    private static final String TAG = "HomePageFragment";

    /**
     * Set once in initView and read by the pull-to-refresh listener, which uses it to force every
     * visible row to rebind.
     */
    private MainAdapter mainAdapter;
    /**
     * The next three fields are replaced on every bind of their row and read by the update methods
     * when a reply arrives, so a row must be bound before its data can be shown.
     */
    private TimeDiscountCourseAdapter mTimeDiscountCourseAdapter;
    private ExcellentCourseAdapter mExcellentCourseAdapter;
    private FreeRecommendCourseAdapter mFreeRecommendCourseAdapter;

    /**
     * Rebuilt from scratch on each subject-list reply; holds one GridView per page of four
     * subjects, in page order.
     */
    private List<GridView> mListGvMain;

    /**
     * One drawable resource id per banner slide; initBannerView makes one BannerModel per entry,
     * so the array length is the slide count, one here.
     */
    private int[] bannerIcon = {
            R.drawable.banner,
             };

    /**
     * Overwritten with the login uid by each request method just before it builds its filter; a
     * value of 0 is sent to the server as a null user id.
     */
    private int mIntUserID;
    private ImageView mIvSearch;
    private XRecyclerView mRvMain;

    //限时特惠
    private String[] homeTimeDiscountTitle = new String[]{
            "知识点微课堂拼音专题", "小学数学微课堂三年级", "知识点微课堂拼音专题", "知识点微课堂拼音专题"
    };

    //限时特惠
    private String[] homeTimeDiscountPrice = new String[]{
            "免费", "¥9.9", "¥18", "免费"
    };

    /**
     * Inflates fragment_home with attachToRoot false, because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TLog.log(TAG, "onViewCreated");

        // initView must run before onMyClick, since onMyClick sets a listener on mIvSearch, which
        // only initView assigns; initData has an empty body, so its place in the order changes
        // nothing.
        initData();
        initView(view);
        onMyClick();
    }

    private void initData() {

    }

    /**
     * Looks up the search icon and the main list, sets the list to refresh from the top edge only,
     * then installs a linear layout manager and MainAdapter. The refresh listener reads
     * mainAdapter even though it is assigned further down, which works because the callback runs
     * only after the user pulls.
     */
    private void initView(View mView) {
        mIvSearch = (ImageView) mView.findViewById(R.id.fragment_home_iv_search);

        mRvMain = (XRecyclerView) mView.findViewById(R.id.fragmnet_home_rv_main);

        //设置下拉刷新的样式
        mRvMain.setDirection(SwipyRefreshLayoutDirection.TOP);
        mRvMain.setAutoLoadEnable(false);
        //设置下拉刷新监听
        mRvMain.setSimpleXRecyclerViewListener(new XRecyclerView.OnNeedPostRequestListener() {
            // notifyDataSetChanged makes the RecyclerView rebind its rows, and each bindTypeN
            // sends its request again, which is how a refresh refetches data.
            // stopRefreshAndLoadMore is called straight away rather than from a handler, so the
            // indicator ends before any reply comes back.
            @Override
            public void postRequest() {
                //请求数据
                mainAdapter.notifyDataSetChanged();

                //结束下拉刷新
                mRvMain.stopRefreshAndLoadMore();
            }
        });

        //设置RecyclerView
        mRvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        //RecyclerView适配器
        mainAdapter = new MainAdapter(getActivity());
        mRvMain.setAdapter(mainAdapter);
    }

    /**
     * Only the search icon gets a listener here; tapping it opens the search suggestion screen
     * through UIHelper using the hosting activity.
     */
    private void onMyClick() {

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showSearchSuggestionActivity(getActivity());
            }
        });

    }

    /**
     * 限时特惠接口
     */
    private final JsonHttpResponseHandler mHandlerHomeTimeDiscountData = new JsonHttpResponseHandler() {
        // Reads IsSuccess and Code first; if either key is missing, the JSONException is caught
        // and swallowed, and the grid keeps what it had. When IsSuccess is true, the whole reply
        // is mapped by Gson to HomeListDataBean and its data list goes to the time-discount grid.
        // For example, a reply of IsSuccess false falls into the empty else branch, leaving the
        // adapter with the null list it was created with.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("TimeDiscount response=" + response.toString());

            HomeListDataBean mHomeListDataBean = new HomeListDataBean();
            Gson gson = new Gson();
            List<HomeDataBean> mListHomeDataBean = new ArrayList<>();

            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mResultCode = response.getString("Code");

                if (mIsSuccess) {
                    mHomeListDataBean = gson.fromJson(response.toString(), HomeListDataBean.class);
                    mListHomeDataBean = mHomeListDataBean.getData();

                    // Any exception thrown here, including one from a row that has not been bound
                    // yet, is swallowed by the catch below.
                    updateTimeDiscount(mListHomeDataBean);
                } else {
                    //请求出错
                }
            } catch (Exception e) {
            }
        }

        // Network or HTTP errors do nothing, so the row stays as it was drawn at bind time.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            //捕获网络问题

        }

        // Only defers to the library's default, adding no cleanup of its own.
        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Builds a search filter where IsSales is the only flag set to 1; every other field is null or
     * an empty string. The user id is null when the login uid is 0, so uid 0 sends null and uid 57
     * sends 57. The reply is delivered to mHandlerHomeTimeDiscountData.
     */
    private void requestTimeDiscountData() {
        mIntUserID = AppContext.getInstance().getLoginUid();

        HomeCourseRequsetBean mHomeCourseRequsetBean = new HomeCourseRequsetBean();

        mHomeCourseRequsetBean.setClassName("");
        mHomeCourseRequsetBean.setSubjectID(null);
        mHomeCourseRequsetBean.setUserID(mIntUserID == 0 ? null : mIntUserID);
        mHomeCourseRequsetBean.setGradeID(null);
        mHomeCourseRequsetBean.setIsRecommend(null);
        mHomeCourseRequsetBean.setIsFree(null);
        mHomeCourseRequsetBean.setTerm(null);
        mHomeCourseRequsetBean.setIsHot(null);
        mHomeCourseRequsetBean.setIsSales(1);
        mHomeCourseRequsetBean.setSortIndex("");

        DradaRioApi.homeSearch(mHomeCourseRequsetBean, mHandlerHomeTimeDiscountData);
    }

    /**
     * Hands the list to whichever time-discount adapter bindType2 created most recently, so the
     * data lands in the grid that is currently bound.
     */
    private void updateTimeDiscount(List<HomeDataBean> mListData) {
        mTimeDiscountCourseAdapter.updata(mListData);
    }

    /**
     * 精品课程接口
     */
    private final JsonHttpResponseHandler mHandlerExcellentCourseData = new JsonHttpResponseHandler() {
        // Same parse-and-check flow as the time-discount handler, but the data list goes to the
        // excellent-course grid; a missing IsSuccess or Code key means nothing is updated.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("TimeDiscount response=" + response.toString());

            HomeListDataBean mHomeListDataBean = new HomeListDataBean();
            Gson gson = new Gson();
            List<HomeDataBean> mListHomeDataBean = new ArrayList<>();

            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mResultCode = response.getString("Code");

                if (mIsSuccess) {
                    mHomeListDataBean = gson.fromJson(response.toString(), HomeListDataBean.class);
                    mListHomeDataBean = mHomeListDataBean.getData();

                    updateExcellentCourse(mListHomeDataBean);
                } else {
                    //请求出错
                }
            } catch (Exception e) {
            }
        }

        // Failures are ignored; the excellent-course grid keeps its current contents.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            //捕获网络问题

        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Same filter as the time-discount request except that IsHot is the only flag set to 1, and
     * IsSales stays null.
     */
    private void requestExcellentCourseData() {
        mIntUserID = AppContext.getInstance().getLoginUid();

        HomeCourseRequsetBean mHomeCourseRequsetBean = new HomeCourseRequsetBean();

        mHomeCourseRequsetBean.setClassName("");
        mHomeCourseRequsetBean.setSubjectID(null);
        mHomeCourseRequsetBean.setUserID(mIntUserID == 0 ? null : mIntUserID);
        mHomeCourseRequsetBean.setGradeID(null);
        mHomeCourseRequsetBean.setIsRecommend(null);
        mHomeCourseRequsetBean.setIsFree(null);
        mHomeCourseRequsetBean.setTerm(null);
        mHomeCourseRequsetBean.setIsHot(1);
        mHomeCourseRequsetBean.setIsSales(null);
        mHomeCourseRequsetBean.setSortIndex("");

        DradaRioApi.homeSearch(mHomeCourseRequsetBean, mHandlerExcellentCourseData);
    }

    /**
     * Requires bindType3 to have run, since that is the only place mExcellentCourseAdapter is
     * assigned.
     */
    private void updateExcellentCourse(List<HomeDataBean> mListData) {
        mExcellentCourseAdapter.updata(mListData);
    }

    /**
     * 免费推荐接口
     */
    private final JsonHttpResponseHandler mHandlerFreeRecommendData = new JsonHttpResponseHandler() {
        // Same flow again, feeding the free-recommend grid; only a reply whose IsSuccess is true
        // and that Gson can map reaches updateFreeRecommend.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("TimeDiscount response=" + response.toString());

            HomeListDataBean mHomeListDataBean = new HomeListDataBean();
            Gson gson = new Gson();
            List<HomeDataBean> mListHomeDataBean = new ArrayList<>();

            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mResultCode = response.getString("Code");

                if (mIsSuccess) {
                    mHomeListDataBean = gson.fromJson(response.toString(), HomeListDataBean.class);
                    mListHomeDataBean = mHomeListDataBean.getData();

                    updateFreeRecommend(mListHomeDataBean);
                } else {
                    //请求出错
                }
            } catch (Exception e) {
            }
        }

        // Failures are ignored; the free-recommend grid keeps its current contents.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            //捕获网络问题

        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Unlike the other two requests, this one sets two flags, IsRecommend and IsFree, both to 1;
     * everything else is null or empty.
     */
    private void requestFreeRecommendData() {
        mIntUserID = AppContext.getInstance().getLoginUid();

        HomeCourseRequsetBean mHomeCourseRequsetBean = new HomeCourseRequsetBean();

        mHomeCourseRequsetBean.setClassName("");
        mHomeCourseRequsetBean.setSubjectID(null);
        mHomeCourseRequsetBean.setUserID(mIntUserID == 0 ? null : mIntUserID);
        mHomeCourseRequsetBean.setGradeID(null);
        mHomeCourseRequsetBean.setIsRecommend(1);
        mHomeCourseRequsetBean.setIsFree(1);
        mHomeCourseRequsetBean.setTerm(null);
        mHomeCourseRequsetBean.setIsHot(null);
        mHomeCourseRequsetBean.setIsSales(null);
        mHomeCourseRequsetBean.setSortIndex("");

        DradaRioApi.homeSearch(mHomeCourseRequsetBean, mHandlerFreeRecommendData);
    }

    /**
     * Writes into the adapter last created by bindType4.
     */
    private void updateFreeRecommend(List<HomeDataBean> mListData) {
        mFreeRecommendCourseAdapter.updata(mListData);
    }

    /**
     * Drives the outer list: a fixed count of rows, each mapped to its own view type, layout and
     * holder class, with all network work started from the bind methods.
     */
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Four distinct view-type codes; onCreateViewHolder maps each code to one row layout.
         */
        public static final int TYPE_1 = 0xFF01;
        public static final int TYPE_2 = 0xFF02;
        public static final int TYPE_3 = 0xFF03;
        public static final int TYPE_4 = 0xFF04;

        private Context mContext;
        /**
         * The row count. getItemViewType maps every position above 2 to TYPE_4, so raising this
         * would repeat the free-recommend row.
         */
        private int mIntSize = 4;

        public MainAdapter(Context context) {
            mContext = context;
        }

        /**
         * getItemViewType only ever yields the four TYPE codes, so the null-returning default
         * branch is never reached through this adapter.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case TYPE_1:
                    holder = new MyViewHolder1(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_home_headview, parent, false));
                    break;
                case TYPE_2:
                    holder = new MyViewHolder2(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_home_time_discount, parent, false));
                    break;
                case TYPE_3:
                    holder = new MyViewHolder3(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_home_excellent_course, parent, false));
                    break;
                case TYPE_4:
                    holder = new MyViewHolder4(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_home_free_recommend, parent, false));
                    break;
                default:
                    holder = null;
                    TLog.log("error", "viewholder is null");
                    break;
            }
            return holder;
        }

        /**
         * Dispatches on the holder's class rather than on viewType. This is consistent because
         * each type code always creates its own holder class.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof MyViewHolder1) {
                bindType1((MyViewHolder1) holder, position);
            } else if (holder instanceof MyViewHolder2) {
                bindType2((MyViewHolder2) holder, position);
            } else if (holder instanceof MyViewHolder3) {
                bindType3((MyViewHolder3) holder, position);
            } else if (holder instanceof MyViewHolder4) {
                bindType4((MyViewHolder4) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mIntSize;
        }

        /**
         * Position 0 gives TYPE_1, 1 gives TYPE_2, 2 gives TYPE_3, and any other position, such as
         * 3 or 5, gives TYPE_4.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_1 : (position == 1 ? TYPE_2 : (position == 2 ? TYPE_3 : TYPE_4));
        }

        /**
         * Every bind rebuilds the banner and requests the subject list again, so refreshes and
         * rebinds after scrolling both refetch the header data.
         */
        private void bindType1(MyViewHolder1 holder, int position) {
            initBannerView(holder);

            initGridViews(holder);
        }

        /**
         * Each bind installs a two-column grid with a brand-new adapter that holds no data. It
         * points the fragment field at that adapter and only then sends the request, so the reply
         * fills this grid; the grid stays empty until the reply arrives.
         */
        private void bindType2(MyViewHolder2 holder, int position) {
            holder.mRvTimeDiscount.setLayoutManager(new GridLayoutManager(mContext, 2));

            mTimeDiscountCourseAdapter = new TimeDiscountCourseAdapter(mContext, null);
            holder.mRvTimeDiscount.setAdapter(mTimeDiscountCourseAdapter);

            // Turning nested scrolling off stops the inner grid from scrolling on its own inside
            // the outer list, so the two lists scroll as one.
            holder.mRvTimeDiscount.setNestedScrollingEnabled(false);

            requestTimeDiscountData();
        }

        /**
         * Same steps as bindType2 for the excellent-course grid, ending with the IsHot request.
         */
        private void bindType3(MyViewHolder3 holder, int position) {
            holder.mRvExcellentCourse.setLayoutManager(new GridLayoutManager(mContext, 2));

            mExcellentCourseAdapter = new ExcellentCourseAdapter(mContext, null);
            holder.mRvExcellentCourse.setAdapter(mExcellentCourseAdapter);

            holder.mRvExcellentCourse.setNestedScrollingEnabled(false);

            requestExcellentCourseData();
        }

        /**
         * Same steps for the free-recommend grid, ending with the IsRecommend and IsFree request.
         */
        private void bindType4(MyViewHolder4 holder, int position) {
            holder.mRvFreeRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));

            mFreeRecommendCourseAdapter = new FreeRecommendCourseAdapter(mContext, null);
            holder.mRvFreeRecommend.setAdapter(mFreeRecommendCourseAdapter);

            holder.mRvFreeRecommend.setNestedScrollingEnabled(false);

            requestFreeRecommendData();
        }

        /**
         * The adapter is built around an empty list and set on the banner first; one model per
         * bannerIcon entry is then appended, and notifiDataHasChanged comes last so the banner
         * picks up the filled list. Each slide shows a local drawable through setImageResource,
         * and its tip text comes from getTips, which nothing in this file sets.
         */
        private void initBannerView(MyViewHolder1 holder) {

            //轮播图
            List<BannerModel> mBannerDatas = new ArrayList<>();
            BannerAdapter<BannerModel> adapter = new BannerAdapter<BannerModel>(mBannerDatas) {
                @Override
                protected void bindTips(TextView tv, BannerModel bannerModel) {
                    tv.setText(bannerModel.getTips());
                }

                @Override
                public void bindImage(ImageView imageView, BannerModel bannerModel) {

                    imageView.setImageResource(bannerModel.getImageId());
                }
            };
            holder.mBanner.setBannerAdapter(adapter);
            for (int i = 0; i < bannerIcon.length; i++) {
                BannerModel model = new BannerModel();
                model.setImageId(bannerIcon[i]);
                mBannerDatas.add(model);
            }
            holder.mBanner.notifiDataHasChanged();
        }

        /**
         * Public but only called from bindType1; it simply starts the subject-list request for
         * this holder.
         */
        public void initGridViews(MyViewHolder1 holder) {
            //更新学科界面
            requestCourseListSearch(holder);
        }

        /**
         * 分类接口
         */
        private void requestCourseListSearch(final MyViewHolder1 holder) {
            // A new anonymous handler is made on each call and captures this holder, so the reply
            // fills the ViewPager of the holder that asked for it.
            DradaRioApi.courseListSearch(new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    TLog.log("mHandlerCourseListSearchData response=" + response.toString());

                    CourseListDataBean mCourseListDataBean = new CourseListDataBean();
                    Gson gson = new Gson();
                    List<AllCourseData> mListCourseDataBean = new ArrayList<>();

                    try {
                        boolean mIsSuccess = response.getBoolean("IsSuccess");
                        String mResultCode = response.getString("Code");

                        if (mIsSuccess) {
                            mCourseListDataBean = gson.fromJson(response.toString(), CourseListDataBean.class);
                            mListCourseDataBean = mCourseListDataBean.getData();

                            updateSubjectView(holder, mListCourseDataBean);

                        } else {
                            //请求出错
                        }
                    } catch (Exception e) {
                    }
                }

                // Network failures leave the header's ViewPager as it was.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    //捕获网络问题

                }

                // Calls the default only, adding nothing of its own.
                @Override
                public void onFinish() {
                    super.onFinish();

                }
            });
        }

        /**
         * Page count is the subject count divided by the outer APP_PAGE_SIZE, rounded up. For
         * example, 9 subjects give ceil(2.25) = 3 pages holding 4, 4 and 1, while 0 subjects give
         * no pages and an empty pager. Each page is a GridView with as many columns as page slots,
         * so a page shows a single row of up to four subjects.
         */
        private void updateSubjectView(MyViewHolder1 holder, List<AllCourseData> mListData) {
            //总共多少页
            int PageCount = (int) Math.ceil(mListData.size() / (double) APP_PAGE_SIZE);
            //请求后的页数
            TLog.log(TAG, "Home PageCount=" + PageCount);

            // Replaced rather than cleared, so a repeated reply builds a new page set instead of
            // adding to the old one.
            mListGvMain = new ArrayList<>();
            //总共多少页就初始化相应数量的GrideView容器
            for (int i = 0; i < PageCount; i++) {
                // Each page gets its own HomeAdapter, which copies only the slice for page i out
                // of the full list.
                GridView appPage = new GridView(mContext);
                //表示每页初始化GridView的Adapter
                appPage.setAdapter(new HomeAdapter(mContext, mListData, i));
                //设置列数
                appPage.setNumColumns(APP_PAGE_SIZE);

                mListGvMain.add(appPage);
            }
            // The pager adapter receives the whole list of page GridViews built above.
            holder.mViewPagerMain.setAdapter(new MyViewPagerAdapter(mContext, mListGvMain));
            // All three callbacks have empty bodies, so page changes trigger nothing here.
            holder.mViewPagerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        /**
         * Holds the banner and the subject ViewPager, looked up once when the header row is
         * created.
         */
        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            private Banner mBanner;
            private WrapContentHeightViewPager mViewPagerMain;
            private LinearLayout mLlSearch;

            public MyViewHolder1(View itemView) {
                super(itemView);

                mBanner = (Banner) itemView.findViewById(R.id.fragment_home_banner);
                mViewPagerMain = (WrapContentHeightViewPager) itemView.findViewById(R.id.layout_view_home_viewpager);

            }
        }

        /**
         * The spacing decoration is added in the constructor, which runs once per holder; adding
         * it in bindType2 would stack extra spacing on every rebind.
         */
        public class MyViewHolder2 extends RecyclerView.ViewHolder {

            public RecyclerView mRvTimeDiscount;

            public MyViewHolder2(View itemView) {
                super(itemView);

                // The id must exist in layout_home_time_discount, or the addItemDecoration call
                // below fails on a null view.
                mRvTimeDiscount = (RecyclerView) itemView.findViewById(R.id.layout_home_time_discount_rv);

                int spacingInPixels = 10;
                mRvTimeDiscount.addItemDecoration(new SpacesItemDecoration(mContext, spacingInPixels));
            }
        }

        /**
         * Same pattern as MyViewHolder2 for the excellent-course grid, with its decoration added
         * once at creation.
         */
        public class MyViewHolder3 extends RecyclerView.ViewHolder {

            public RecyclerView mRvExcellentCourse;

            public MyViewHolder3(View itemView) {
                super(itemView);

                mRvExcellentCourse = (RecyclerView) itemView.findViewById(R.id.layout_home_excellent_course_rv);

                int spacingInPixels = 10;
                mRvExcellentCourse.addItemDecoration(new SpacesItemDecoration(mContext, spacingInPixels));
            }
        }

        /**
         * Same pattern for the free-recommend grid.
         */
        public class MyViewHolder4 extends RecyclerView.ViewHolder {

            public RecyclerView mRvFreeRecommend;

            public MyViewHolder4(View itemView) {
                super(itemView);

                mRvFreeRecommend = (RecyclerView) itemView.findViewById(R.id.layout_home_free_recommend_rv);

                int spacingInPixels = 10;
                mRvFreeRecommend.addItemDecoration(new SpacesItemDecoration(mContext, spacingInPixels));
            }
        }
    }

    /**
     * 限时特惠适配器
     */
    private class TimeDiscountCourseAdapter extends CommonAdapter<HomeDataBean> {

        /**
         * Created with a null list; data arrives later through updata when the time-discount reply
         * comes in.
         */
        public TimeDiscountCourseAdapter(Context context, List<HomeDataBean> datas) {
            super(context, R.layout.item_home_time_discount, datas);
        }

        /**
         * Adds nothing to the base implementation.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Shows the picture from its URL when Pic is non-empty, otherwise a local placeholder.
         * Free courses show the free label in green with the original price hidden. Paid ones show
         * the sale price in orange and the struck-through unit price, so SalesPrice 9.9 and
         * UnitPrice 19 show ¥9.9 and a struck ¥19.
         */
        @Override
        public void convert(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, int position) {

            if (!TextUtils.isEmpty(mHomeDataBean.getPic())) {
                viewHolder.setSimpleDraweeViewByUrl(R.id.item_home_time_discount_iv, mHomeDataBean.getPic());
            } else {
                viewHolder.setImageResource(R.id.item_home_time_discount_iv, R.drawable.home_demo1);
            }
            viewHolder.setText(R.id.item_home_time_discount_tv_title, mHomeDataBean.getClassName());
            // Only a value of exactly 1 counts as free; 0 or any other value takes the paid
            // branch.
            if (mHomeDataBean.getIsFree() == 1) {
                viewHolder.setText(R.id.item_home_time_discount_tv_price, "免费");
                viewHolder.setTextColor(R.id.item_home_time_discount_tv_price, Color.parseColor("#2bc278"));
                // Both branches set the visibility of the original-price view because row views
                // are recycled, so a free row reusing a paid row's view must hide the old price.
                viewHolder.setVisible(R.id.item_home_time_discount_tv_original, false);

            } else {
                viewHolder.setText(R.id.item_home_time_discount_tv_price, "¥" + mHomeDataBean.getSalesPrice());
                viewHolder.setTextColor(R.id.item_home_time_discount_tv_price, Color.parseColor("#ee4b03"));

                viewHolder.setVisible(R.id.item_home_time_discount_tv_original, true);
                viewHolder.setText(R.id.item_home_time_discount_tv_original, "¥" + mHomeDataBean.getUnitPrice());
                // setFlags replaces all of the paint's flags, leaving only strike-through and
                // anti-aliasing on.
                TextView mTvOriginal = viewHolder.getView(R.id.item_home_time_discount_tv_original);
                //设置中划线并加清晰
                mTvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }

            myViewClick(viewHolder, mHomeDataBean, position);
        }

        /**
         * The listener is attached to the row's root layout. ClassID comes from this row's bean,
         * while UserID is read from AppContext when the tap happens, not when the data was
         * fetched.
         */
        public void myViewClick(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, final int position) {
            viewHolder.setOnClickListener(R.id.item_home_time_discount_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("ClassID", mHomeDataBean.getClassID());
                    mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());
                    UIHelper.showCourseDetailActivity(getActivity(), mBundle);
                }
            });
        }
    }

    /**
     * 精品课程适配器
     */
    private class ExcellentCourseAdapter extends CommonAdapter<HomeDataBean> {

        /**
         * Created empty and filled through updata when the excellent-course reply arrives.
         */
        public ExcellentCourseAdapter(Context context, List<HomeDataBean> datas) {
            super(context, R.layout.item_home_excellent_course, datas);
        }

        /**
         * Adds nothing to the base implementation.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Same picture and price logic as the time-discount cell, but with no original-price view;
         * the bottom line shows the learner count, so LearnNum 120 shows 120人在学.
         */
        @Override
        public void convert(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, int position) {
            if (!TextUtils.isEmpty(mHomeDataBean.getPic())) {
                viewHolder.setSimpleDraweeViewByUrl(R.id.item_home_excellent_course_iv, mHomeDataBean.getPic());
            } else {
                viewHolder.setImageResource(R.id.item_home_excellent_course_iv, R.drawable.home_demo1);
            }
            viewHolder.setText(R.id.item_home_excellent_course_tv_title, mHomeDataBean.getClassName());
            if (mHomeDataBean.getIsFree() == 1) {
                viewHolder.setText(R.id.item_home_excellent_course_tv_price, "免费");
                viewHolder.setTextColor(R.id.item_home_excellent_course_tv_price, Color.parseColor("#2bc278"));
            } else {
                viewHolder.setText(R.id.item_home_excellent_course_tv_price, "¥" + mHomeDataBean.getSalesPrice());
                viewHolder.setTextColor(R.id.item_home_excellent_course_tv_price, Color.parseColor("#ee4b03"));
            }
            viewHolder.setText(R.id.item_home_excellent_course_tv_members, mHomeDataBean.getLearnNum() + "人在学");

            myViewClick(viewHolder, mHomeDataBean, position);
        }

        /**
         * Opens the course detail screen with this row's ClassID and the user id read at tap time.
         */
        public void myViewClick(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, final int position) {
            viewHolder.setOnClickListener(R.id.item_home_excellent_course_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("ClassID", mHomeDataBean.getClassID());
                    mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());
                    UIHelper.showCourseDetailActivity(getActivity(), mBundle);
                }
            });
        }
    }

    /**
     * 免费推荐适配器
     */
    private class FreeRecommendCourseAdapter extends CommonAdapter<HomeDataBean> {

        /**
         * Created empty and filled through updata when the free-recommend reply arrives.
         */
        public FreeRecommendCourseAdapter(Context context, List<HomeDataBean> datas) {
            super(context, R.layout.item_home_free_recommend, datas);
        }

        /**
         * Adds nothing to the base implementation.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Same layout rules as the excellent-course cell; items from this request are asked for
         * with IsFree set to 1, yet the price text still follows each bean's own IsFree value.
         */
        @Override
        public void convert(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, int position) {

            if (!TextUtils.isEmpty(mHomeDataBean.getPic())) {
                viewHolder.setSimpleDraweeViewByUrl(R.id.item_home_free_recommend_iv, mHomeDataBean.getPic());
            } else {
                viewHolder.setImageResource(R.id.item_home_free_recommend_iv, R.drawable.home_demo1);
            }
            viewHolder.setText(R.id.item_home_free_recommend_tv_title, mHomeDataBean.getClassName());
            if (mHomeDataBean.getIsFree() == 1) {
                viewHolder.setText(R.id.item_home_free_recommend_tv_price, "免费");
                viewHolder.setTextColor(R.id.item_home_free_recommend_tv_price, Color.parseColor("#2bc278"));
            } else {
                viewHolder.setText(R.id.item_home_free_recommend_tv_price, "¥" + mHomeDataBean.getSalesPrice());
                viewHolder.setTextColor(R.id.item_home_free_recommend_tv_price, Color.parseColor("#ee4b03"));
            }
            viewHolder.setText(R.id.item_home_free_recommend_tv_members, mHomeDataBean.getLearnNum() + "人在学");

            myViewClick(viewHolder, mHomeDataBean, position);
        }

        /**
         * Opens the course detail screen with this row's ClassID and the user id read at tap time.
         */
        public void myViewClick(ViewHolder viewHolder, final HomeDataBean mHomeDataBean, final int position) {
            viewHolder.setOnClickListener(R.id.item_home_free_recommend_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("ClassID", mHomeDataBean.getClassID());
                    mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());
                    UIHelper.showCourseDetailActivity(getActivity(), mBundle);
                }
            });
        }
    }

    //每页显示的数量
    public static final int APP_PAGE_SIZE = 4;

    /**
     * Adapter for one page of the subject pager: it keeps its own copy of at most APP_PAGE_SIZE
     * subjects and remembers which page it serves.
     */
    class HomeAdapter extends BaseAdapter {
        /**
         * Shadows the fragment's constant of the same name inside this class. updateSubjectView
         * counts pages with the outer value while the constructor slices with this one, so the two
         * must stay equal.
         */
        public static final int APP_PAGE_SIZE = 4;

        /**
         * Index of the page this adapter serves; logged on each tap.
         */
        private int mIntPageMain = 0;

        private Context mContext;
        //保存每页的数据集合
        private List<AllCourseData> mListData;

        /**
         * Shared across getView calls and overwritten on each one; myOnClick reads it, so it
         * refers to the view handled by the latest getView call.
         */
        private HomeTypeItemHolder itemHolder = null;
        private LayoutInflater mInflater = null;

        /**
         * Sets up an inflater but no list; only the three-argument constructor is used in this
         * file.
         */
        public HomeAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Copies items from index page*4 up to, but not including, the smaller of page*4+4 and the
         * list size. For page 2 of 9 subjects the loop runs from index 8 and stops at 9, keeping
         * one item; a page past the end keeps none.
         */
        public HomeAdapter(Context context, List<AllCourseData> list, int page) {
            this.mContext = context;
            mListData = new ArrayList<>();
            this.mIntPageMain = page;
            for (int i = page * APP_PAGE_SIZE, iEnd = i + APP_PAGE_SIZE; i < list.size() && i < iEnd; i++) {
                mListData.add(list.get(i));
            }
        }

        /**
         * The slice size, from 0 to 4.
         */
        @Override
        public int getCount() {
            return mListData.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position; taps are handled by the
         * listeners myOnClick sets on each cell, not through these values.
         */
        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A fresh holder is made on every call, but it is replaced by the tag when the view is
            // reused. myOnClick reads the itemHolder field, so it must run after this field is
            // set for the current view.
            itemHolder = new HomeTypeItemHolder();

            if (convertView == null) {
                // Inflating with a null root means no parent is used to resolve the item's root
                // layout parameters at inflation.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_page, null);

                itemHolder.mLlRoot = (LinearLayout) convertView.findViewById(R.id.item_home_page_ll_root);
                itemHolder.mTvName = (TextView) convertView.findViewById(R.id.item_home_page_tv_name);
                itemHolder.mIvLogo = (SimpleDraweeView) convertView.findViewById(R.id.item_home_page_iv_icon);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (HomeTypeItemHolder) convertView.getTag();
            }

            setView(itemHolder, position, convertView, parent);

            myOnClick(position, convertView, parent);

            return convertView;
        }

        /**
         * Binds the subject at this position: the icon by URI and the name as text. Position 0
         * replaces the root's layout params with a 10dp left and top margin, and position 3 with a
         * 10dp top and right margin, which pads the outer edges of the row; positions 1 and 2 are
         * not touched.
         */
        private void setView(HomeTypeItemHolder itemHolder, int position, View convertView, ViewGroup parent) {
            TLog.log(TAG, "position=" + position);

            itemHolder.mCourseDataBean = mListData.get(position);

            itemHolder.mIvLogo.setImageURI(itemHolder.mCourseDataBean.getIcon());
            itemHolder.mTvName.setText(itemHolder.mCourseDataBean.getSubjectName().toString());

            if (position == 0) {
                LinearLayout.LayoutParams mParamsLlRoot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParamsLlRoot.setMargins(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), 0, 0);
                itemHolder.mLlRoot.setLayoutParams(mParamsLlRoot);
            }

            if (position == 3) {
                LinearLayout.LayoutParams mParamsLlRoot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParamsLlRoot.setMargins(0, DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), 0);
                itemHolder.mLlRoot.setLayoutParams(mParamsLlRoot);
            }

        }

        /**
         * Sets a listener on the root of the holder in the itemHolder field, capturing this
         * position. A tap at positions 0 to 3 puts that slice item into a bundle under
         * AllCourseData and opens the all-courses detail screen through UIHelper.
         */
        private void myOnClick(final int position, View convertView, ViewGroup parent) {
            itemHolder.mLlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TLog.log(TAG, "mIntPageMain=" + mIntPageMain);

                    // Clicks act on every page: each page's adapter holds that page's subjects.
                    switch (mIntPageMain) {
                        default:
                            // All four positions do the same thing: they pass this page's subject
                            // to the detail screen.
                            switch (position) {
                                case 0:
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("AllCourseData", mListData.get(position));
                                    UIHelper.showAllCourseDetailActivity(getActivity(), mBundle);
                                    break;
                                case 1:
                                    Bundle mBundle1 = new Bundle();
                                    mBundle1.putSerializable("AllCourseData", mListData.get(position));
                                    UIHelper.showAllCourseDetailActivity(getActivity(), mBundle1);
                                    break;
                                case 2:
                                    Bundle mBundle2 = new Bundle();
                                    mBundle2.putSerializable("AllCourseData", mListData.get(position));
                                    UIHelper.showAllCourseDetailActivity(getActivity(), mBundle2);
                                    break;
                                case 3:
                                    Bundle mBundle3 = new Bundle();
                                    mBundle3.putSerializable("AllCourseData", mListData.get(position));
                                    UIHelper.showAllCourseDetailActivity(getActivity(), mBundle3);
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            });
        }
    }

}
