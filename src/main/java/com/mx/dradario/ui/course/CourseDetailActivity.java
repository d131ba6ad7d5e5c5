/*
 * Shows one course's detail screen and keeps it in step with the server and the player. A detail
 * request, sent with the class ID from the intent and the logged-in user ID, fills the collect
 * icon and the banner, then hands the data to the introduction and catalog fragments. Those
 * fragments live in a two-page ViewPager that is linked both ways to a two-button RadioGroup. When
 * other code passes in a lesson period, the activity either shows the banner and a payment prompt
 * or plays the HD link and records the watch. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, reloads the detail after a payment success or a user change. The
 * empty layout gets error type 1 after a failure, 2 while retrying, 3 when the reply has no data
 * and 4 once the detail is shown.
 */
package com.mx.dradario.ui.course;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.CourseDetailDataBean;
import com.mx.dradario.bean.CourseDetailListDataBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.bean.PeriodDataBean;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.superplayer.library.SuperPlayer;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, SuperPlayer.OnNetChangeListener {

    /**
     * Also serves as the log tag inside the static pager adapter, which can reach this private
     * constant because it is nested in this class.
     */
    private static final String PAGETAG = "CourseDetailActivity";
    @Bind(R.id.activity_course_detail_rl_topbar)
    RelativeLayout mRlTopBar;
    @Bind(R.id.view_super_player)
    SuperPlayer player;
    @Bind(R.id.activity_course_detail_iv_back)
    ImageView mIvBack;
    @Bind(R.id.activity_course_detail_iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.activity_course_detail_iv_share)
    ImageView mIvShare;
    @Bind(R.id.activity_course_detail_iv_pic)
    ImageView mIvBanner;
    @Bind(R.id.activity_course_detail_video_view)
    FrameLayout mVideoView;
    @Bind(R.id.activity_course_detail_el_loading)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.activity_course_detail_hsv)
    HorizontalScrollView mHSvGoodsDetail;
    @Bind(R.id.activity_course_detail_rg)
    RadioGroup mRgCourseDetail;
    @Bind(R.id.activity_course_detail_rb_introduce)
    RadioButton mRbIntroduce;
    @Bind(R.id.activity_course_detail_rb_catalog)
    RadioButton mRbCatelog;
    @Bind(R.id.activity_course_detail_vp_pager)
    ViewPager mViewPager;

    /**
     * Passed as the context when collecting requires the login screen.
     */
    private Activity mActivity = this;

    /**
     * Read first from the intent extras, then replaced by the login UID before each detail or
     * collect request; the watch-record request uses whatever value was set last.
     */
    private int mIntUserID;
    /**
     * Comes from the "ClassID" extra and stays 0 when there are no extras; the detail and favorite
     * requests use it.
     */
    private int mIntClassID;
    /**
     * Each of the two tab buttons is half the screen wide; on a 1080-pixel-wide screen each tab
     * gets 540 pixels.
     */
    private int indicatorWidth;
    /**
     * Kept equal to the icon state by updateView and setFavoriteView, and stops perpareForCollect
     * from sending a second favorite request.
     */
    private boolean mIsCollected = false;
    /**
     * Starts as an empty bean so requestUpdateRecord has an object to read the class ID from
     * before any reply arrives.
     */
    CourseDetailDataBean mCourseDetailDataBean = new CourseDetailDataBean();

    private TabFragmentPagerAdapter mAdapter;

    /**
     * 课程详情
     */
    private final JsonHttpResponseHandler mHandlerCourseDetail = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("mHandlerCourseDetail response="+response.toString());
            CourseDetailListDataBean mCourseDetailListDataBean = new CourseDetailListDataBean();
            CourseDetailDataBean mListData = new CourseDetailDataBean();
            Gson gson = new Gson();
            try {
                // getBoolean and getString throw when a key is missing, so a reply without
                // "IsSuccess" or "Code" goes to the catch block and error type 1.
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess="+mIsSuccess);
                    // The whole reply is parsed again into the list bean; the JSONObject was only
                    // used for the two checks above it.
                    mCourseDetailListDataBean = gson.fromJson(response.toString(), CourseDetailListDataBean.class);
                    mListData = mCourseDetailListDataBean.getData();
                    // Cached so later watch-record requests use the class ID the server returned
                    // rather than the one from the intent; a reply without data keeps the last one.
                    if (mListData != null) {
                        mCourseDetailDataBean = mListData;
                    }
                    TLog.log("mListData");
                    if (mCourseDetailListDataBean.getData() == null) {
                        TLog.log("mCourseDetailListDataBean.getData() null");
                        // A successful reply with no data sets error type 3 and leaves the current
                        // views and fragments untouched.
                        mEmptyLayout.setErrorType(3);
                    } else {
                        TLog.log("mCourseDetailListDataBean.getData()");
                        mEmptyLayout.setErrorType(4);
                        // The views are updated before the fragments, and an exception in either
                        // step falls through to the catch block below.
                        updateView(mListData);
                        //课程介绍和课程目录赋值
                        CourseIntroduceFragment.getInstance().updateDate(mListData);
                        CourseCatelogFragment.getInstance().updateDate(mListData);
                    }
                } else {
                    TLog.log("mIsSuccess false");
                    mEmptyLayout.setErrorType(1);
                }
            } catch (Exception e) {
                TLog.log("Exception");
                mEmptyLayout.setErrorType(1);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Network or HTTP failures show a toast and the error view, which the user can tap to
            // retry through onMyClick.
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast("获取数据失败");
            mEmptyLayout.setErrorType(1);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A reply that is not JSON goes to the JSON overload with a null body, so it shows the
            // same toast and error state.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            // Runs after success and after failure, so the wait dialog is hidden whatever the
            // outcome.
            super.onFinish();
            hideWaitDialog();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideWaitDialog();
        //注册广播监听是否支付成功
        IntentFilter filter = new IntentFilter(MxConstants.INTENT_ACTION_PAY_SUCESS);
        filter.addAction(MxConstants.INTENT_ACTION_PAY_FAIL);
        filter.addAction(MxConstants.INTENT_ACTION_PAY_CANCEL);
        filter.addAction(MxConstants.INTENT_ACTION_USER_CHANGE);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Without extras both IDs stay 0; the user ID is replaced from the login anyway before any
        // request is sent.
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            mIntClassID = mBundle.getInt("ClassID");
            mIntUserID = mBundle.getInt("UserID");
        }
    }

    @Override
    public void initView() {
        //Viewpager和tab按钮依次设置所占比例
        initViewPager();
        // Sets up the retry tap on the empty layout.
        onMyClick();
    }

    @Override
    public void initData() {
        //请求数据到界面
        requestCourseDetail();
    }

    /**
     * 初始化
     *
     * @param url 网络数据播放地址
     */
    private void initPlayer(String url, PeriodDataBean mPeriodDataBean) {
        // Listeners and options are set before play(url), which starts loading; the scale type is
        // applied after playback has been started.
        player.setNetChangeListener(true)//自动检测网络变化，会在头部显示通知
                .setOnNetChangeListener(this)//网络变化监听回调
                .onPrepared(new SuperPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {

                    }
                })
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .onInfo(new SuperPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                    }
                })
                .onError(new SuperPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {
                    }
                })
                .setTitle(mPeriodDataBean.getPeriodName())//设置视频的titleName
                .play(url);
        player.setScaleType("fitXY");
    }

    @Override
    public void onWifi() {
        AppContext.showToast("当前网络环境是WIFI");
    }

    @Override
    public void onMobile() {
        AppContext.showToast("当前网络环境是手机网络");
    }

    @Override
    public void onDisConnect() {
        AppContext.showToast("网络链接断开");
    }

    @Override
    public void onNoAvailable() {
        AppContext.showToast("无网络链接");
    }

    private void initViewPager() {
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Integer division by the two tabs; an odd width drops one pixel, for example 1081 pixels
        // gives 540 per tab.
        indicatorWidth = dm.widthPixels / 2;
        mRbIntroduce.setText("介绍");
        mRbIntroduce.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        mRbCatelog.setText("目录");
        mRbCatelog.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive whichever page is showing.
        mViewPager.setOffscreenPageLimit(1);

        //打开就选中第一个
        mRgCourseDetail.check(mRbIntroduce.getId());
        mViewPager.setCurrentItem(0);

        //radiogroup和viewpager关联监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TLog.log(PAGETAG, "onPageSelected：" + position);
                // 当viewpager改变时本质触发radiobutton的选中事件。然后作出逻辑处理
                if (mRgCourseDetail != null
                        && mRgCourseDetail.getChildCount() > position) {
                    ((RadioButton) mRgCourseDetail.getChildAt(position))
                            .performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //radiobutton选中事件设置
        mRgCourseDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TLog.log(PAGETAG, "checkedId：" + checkedId);
                //当radiogroup改变的时候，触发viewpager的选中page变化事件
                if (checkedId == mRbIntroduce.getId()) {
                    mViewPager.setCurrentItem(0);
                    mHSvGoodsDetail.smoothScrollTo(mRbIntroduce.getLeft(), 0);
                } else if (checkedId == mRbCatelog.getId()) {
                    mViewPager.setCurrentItem(1);
                    mHSvGoodsDetail.smoothScrollTo(mRbCatelog.getLeft(), 0);
                }
            }
        });
    }

    /**
     * Tapping the error view sets error type 2 and sends the detail request again;
     * perpareForCourseDetail can put it straight back to type 1 when there is no internet.
     */
    private void onMyClick() {
        //错误界面
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyLayout.setErrorType(2);
                requestCourseDetail();
            }
        });
    }

    @Override
    @OnClick({R.id.activity_course_detail_iv_back, R.id.activity_course_detail_iv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_course_detail_iv_back:
                finish();
                break;
            case R.id.activity_course_detail_iv_collect:
                requestCollect();
                break;
            default:
                break;
        }
    }

    /**
     * The result is inverted: it returns true when the request must not be sent (no internet, with
     * a toast and error type 1) and false after refreshing the user ID from the login.
     */
    private boolean perpareForCourseDetail() {
        boolean mIsCanDo = false;
        if (!TDvice.hasInternet()) {
            mIsCanDo = true;
            AppContext.showToastShort(R.string.NetWorkException);
            mEmptyLayout.setErrorType(1);
        } else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            mIsCanDo = false;
        }
        return mIsCanDo;
    }

    /**
     * 加载初始数据
     */
    private void requestCourseDetail() {
        if (!perpareForCourseDetail()) {
            DradaRioApi.courseDetail(mIntClassID, mIntUserID, mHandlerCourseDetail);
        }
    }

    /**
     * An IsFavorites value other than 0 or 1 leaves both the flag and the icon as they were. An
     * empty picture URL leaves the banner's current image in place.
     */
    private void updateView(CourseDetailDataBean mCourseDetailDataBean) {
        switch (mCourseDetailDataBean.getIsFavorites()) {
            case 0:
                mIsCollected = false;
                mIvCollect.setImageResource(R.mipmap.ic_uncollect);
                break;
            case 1:
                mIsCollected = true;
                mIvCollect.setImageResource(R.mipmap.ic_collect);
                break;
        }
        if (!TextUtils.isEmpty(mCourseDetailDataBean.getPic())) {
            Glide.with(this).load(mCourseDetailDataBean.getPic()).into(mIvBanner);
        }
    }

    /**
     * 收藏课程
     */
    private final JsonHttpResponseHandler mHandlerFavoriteAdd = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrMes = response.getString("Message");
                TLog.log("mIsSuccess=" + mIsSuccess);
                if (mIsSuccess) {
                    if (!TextUtils.isEmpty(mStrMes) && mStrMes.contains("课程收藏成功")) {
                        setFavoriteView(true);
                    }
                } else {
                    if (!TextUtils.isEmpty(mStrMes) && mStrMes.equalsIgnoreCase("已收藏过该课程")) {
                        setFavoriteView(true);
                    }
                }
            } catch (Exception e) {
                TLog.log("Exception");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            TLog.log("statusCode=" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Uses the same inverted convention as perpareForCourseDetail, where true blocks the request.
     * No internet shows a toast. A login UID of 0 opens the login screen. An already collected
     * course shows a toast. Only the remaining case returns false.
     */
    private boolean perpareForCollect() {
        boolean mIsCanDo = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            if (mIntUserID == 0) {
                AppContext.showToastShort("请先登录");
                UIHelper.showLoginActivity(mActivity);
            } else {
                if (mIsCollected) {
                    AppContext.showToast("该课程已收藏");
                } else {
                    mIsCanDo = false;
                }
            }
        }
        return mIsCanDo;
    }

    private void requestCollect() {
        if (!perpareForCollect()) {
            // The argument order here is user then class, the reverse of courseDetail's class then
            // user.
            DradaRioApi.favoriteAdd(mIntUserID, mIntClassID, mHandlerFavoriteAdd);
        }
    }

    /**
     * Keeps mIsCollected and the icon in agreement; this is the only place the favorite reply
     * changes them.
     */
    private void setFavoriteView(boolean mIsFavorite) {
        mIsCollected = mIsFavorite;
        if (mIsFavorite) {
            mIvCollect.setImageResource(R.mipmap.ic_collect);
        } else {
            mIvCollect.setImageResource(R.mipmap.ic_uncollect);
        }
    }

    /**
     * 跳转到课程目录界面
     */
    public void slideToCatelog() {
        mRgCourseDetail.check(mRbCatelog.getId());
        mViewPager.setCurrentItem(1);
    }

    /**
     * Called from outside this class with the chosen lesson period. A null IsWatching, or a value
     * other than 0, 1 or 2, changes nothing. Values 1 and 2 follow the same path: hide the banner,
     * play the video and record the watch.
     */
    public void setPeriodData(PeriodDataBean mPeriodDataBean) {
        TLog.log("setPeriodData");
        if(mPeriodDataBean.getIsWatching() != null) {
            switch (mPeriodDataBean.getIsWatching()) {
                case 0://0：本课时尚未支付，1：本课时已支付，2：本课时免费观看
                    mIvBanner.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.GONE);
                    // The introduction fragment is the shared instance, so the payment prompt
                    // appears on the page the user sees.
                    CourseIntroduceFragment.getInstance().showCoursePay();
                    break;
                case 1://0：本课时尚未支付，1：本课时已支付，2：本课时免费观看
                    mIvBanner.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    // The HD link is passed as the URL to play, and the period supplies the
                    // player's title.
                    initPlayer(mPeriodDataBean.getVideoLinkHD(),mPeriodDataBean);
                    //更新观看记录
                    requestUpdateRecord(mPeriodDataBean.getPeriodID());
                    break;
                case 2://0：本课时尚未支付，1：本课时已支付，2：本课时免费观看
                    mIvBanner.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    initPlayer(mPeriodDataBean.getVideoLinkHD(),mPeriodDataBean);
                    //更新观看记录
                    requestUpdateRecord(mPeriodDataBean.getPeriodID());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新观看记录
     * @param mIntPeriodID
     */
    private void requestUpdateRecord(int mIntPeriodID) {
        DradaRioApi.updateUserWatchRecord(mIntUserID, mCourseDetailDataBean.getClassID(),
                mIntPeriodID, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        TLog.log("updateUserWatchRecord response=" + response.toString());
                        try {
                            boolean mIsSuccess = response.getBoolean("IsSuccess");
                            String mStrCode = response.getString("Code");
                            if(mIsSuccess){
                                TLog.log("更新成功");
                            }else{
                                TLog.log("更新失败");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        TLog.log("updateUserWatchRecord", "onFailure");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.onDestroy();
        // Matches the registration in onCreate; unregisterReceiver throws IllegalArgumentException
        // if the receiver is not registered.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the top bar is hidden before the player gets the new configuration; any
        // other orientation shows it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时隐藏标题栏
            mRlTopBar.setVisibility(View.GONE);
        } else {
            mRlTopBar.setVisibility(View.VISIBLE);
        }
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player handles the back press first; the activity closes only when there is no
        // player or the player does not consume the press.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 接收广播接收者接收到的消息
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获得Action
            // A switch on a String throws NullPointerException if the intent has no action; the
            // filter only admits the four actions below.
            switch (intent.getAction()) {
                case MxConstants.INTENT_ACTION_PAY_SUCESS:
                    // Reloading after a payment success fetches fresh course data, so the new
                    // payment state reaches the fragments.
                    requestCourseDetail();
                    break;
                case MxConstants.INTENT_ACTION_PAY_FAIL:
                    break;
                case MxConstants.INTENT_ACTION_PAY_CANCEL:
                    break;
                case MxConstants.INTENT_ACTION_USER_CHANGE:
                    TLog.log(PAGETAG,"INTENT_ACTION_USER_CHANGE");
                    requestCourseDetail();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Serves the shared fragment instances in place of new ones, so the pages and the detail
     * handler work on the same objects.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        private int mIntClassID;
        private int mIntUserID;

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 传入信息
         *
         * @param myIntClassID
         * @param myIntUserID
         */
        public TabFragmentPagerAdapter(FragmentManager fm, int myIntClassID, int myIntUserID) {
            super(fm);
            this.mIntClassID = myIntClassID;
            this.mIntUserID = myIntUserID;
        }

        /**
         * 在使用ViewPager为Fragment做页面切换的时候，重写getItem方法返回和position相对应的Fragment对象。
         */
        @Override
        public Fragment getItem(int position) {
            TLog.log(PAGETAG, "当前：" + position);
            Fragment ft = null;
            switch (position) {
                case 0:
                    ft = CourseIntroduceFragment.getInstance();
                    break;
                case 1:
                    ft = CourseCatelogFragment.getInstance();
                    break;
                default:
                    ft = CourseCatelogFragment.getInstance();
                    break;
            }
            return ft;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two tab buttons that onPageSelected indexes by position.
            return 2;
        }

    }
}
