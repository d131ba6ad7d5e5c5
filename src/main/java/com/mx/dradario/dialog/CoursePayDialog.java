/*
 * Shows a bottom purchase dialog for one course and lets the user pick a monthly or lifetime pack
 * fetched from the server instead. Construction inflates the layout, fills in the course name and
 * price, and requests the packs for the course's class ID. The response is split by type into two
 * RecyclerViews. Each list keeps a parallel list of selection flags; tapping a row toggles it,
 * clears the rest of its group, updates the pay text and the product type and ID, and rebinds the
 * other group so its rows read unselected. Tapping the pay row hands the current product type and
 * ID to the ChooseCourseTypeCallBack, at most once per second.
 */
package com.mx.dradario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.bean.CourseDetailDataBean;
import com.mx.dradario.bean.CoursePackDataBean;
import com.mx.dradario.bean.CoursePackListDataBean;
import com.mx.dradario.callback.ChooseCourseTypeCallBack;
import com.mx.dradario.callback.ChoosePackCallBack;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.view.decoration.SpacesItemDecoration;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CoursePayDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mTvCourse;
    private TextView mTvPrice;
    private EmptyLayout mEmptyLayout;
    private RecyclerView mRvBaoYue;
    private RecyclerView mRvZhongShen;
    private LinearLayout mLlPay;
    private TextView mTvPay;
    private CourseDetailDataBean mCourseDetailDataBean;
    /**
     * Optional listener that receives the id of every view clicked through onClick, just before
     * the dialog dismisses.
     */
    private OnQuickOptionformClick mListener;
    private BaoYueCourseAdapter mBaoYueCourseAdapter;
    /**
     * Monthly packs (type 1) taken from the response; the lifetime click handlers also pass this
     * list to updateBaoYueView so its rows are rebound.
     */
    private List<CoursePackDataBean> mListBaoYueData;
    /**
     * Lifetime packs (type 2), filled by updateView alongside mListBaoYueData.
     */
    private List<CoursePackDataBean> mListZhongShenData;
    private ZhongShenCourseAdapter mZhongShenCourseAdapter;
    /**
     * Selection flag for each monthly row, indexed by adapter position. convert reads it by
     * position, so it must hold at least as many entries as the adapter has rows, and
     * updateBaoYueView adds them before handing the data over.
     */
    private List<Boolean> isClicksBaoYue;
    /**
     * Same role for the lifetime rows; updateZhongShenView keeps it long enough.
     */
    private List<Boolean> isClicksZhongShen;

    private int mIntTag = 0;//标签，0=正常课程，1=包月VIP，2=终身VIP
    /**
     * Starts at 1 with the course's class ID and switches to 2 with a package ID while a pack row
     * is selected; the pay click forwards both values.
     */
    private int mIntProductType;//产品类型：1=单品，2=课程包
    private int mIntProductID;//产品ID

    private ChooseCourseTypeCallBack mChooseCourseTypeCallBack;
    /**
     * Created once in initData and reused. Each accepted pay click overwrites its product type and
     * ID before passing it to mChooseCourseTypeCallBack.
     */
    private ChoosePackCallBack mChoosePackCallBack;
    private int mIntUserID;
    public static final int MIN_CLICK_DELAY_TIME = 1000;  //最短点击时差
    /**
     * Time of the last accepted pay click in milliseconds; starting at 0 lets the first click
     * always pass the one-second check.
     */
    private long lastClickTime = 0;

    /**
     * Must be set before the pay row is clicked, because onClick calls this callback without a
     * null check.
     */
    public void setCallBack(ChooseCourseTypeCallBack myChooseCourseTypeCallBack) {
        this.mChooseCourseTypeCallBack = myChooseCourseTypeCallBack;
    }

    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int id);
    }

    /**
     * Delegates to the themed constructor first, so the layout is inflated and the view fields are
     * bound before initData writes text into them. The pack request therefore starts at
     * construction, before show is called.
     */
    public CoursePayDialog(Context context, CourseDetailDataBean myCourseDetailDataBean) {
        this(context, R.style.DialogStyleBottom);
        mContext = context;
        mCourseDetailDataBean = myCourseDetailDataBean;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window at the bottom and sets its width to the full display width through
        // the window attributes.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  //获取对话框当前的参数值
        layoutParams.width = display.getWidth();  //宽度设置为屏幕宽度
        getWindow().setAttributes(layoutParams);
    }

    private CoursePayDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.dialog_course_pay, null);
        initView(view);
        view.findViewById(R.id.dialog_course_pay_iv_close).setOnClickListener(this);//关闭
        view.findViewById(R.id.dialog_course_pay_ll_study).setOnClickListener(this);//学习支付
        // Window features must be requested before content is added, so this call has to come
        // before setContentView below; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches that reach the root view, because no child consumed them, close the dialog. The
        // close icon and the pay row handle their own taps through onClick.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(view);
    }

    private CoursePayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(View view) {
        mTvCourse = (TextView) view.findViewById(R.id.dialog_course_pay_tv_course);
        mTvPrice = (TextView) view.findViewById(R.id.dialog_course_pay_tv_price);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.dialog_course_pay_el_loading);
        // Tapping the loading or error layout shows the loading state again and retries the
        // request, which repeats the internet check.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);//加载中
                requestCoursePackSearch();
            }
        });
        mRvBaoYue = (RecyclerView) view.findViewById(R.id.dialog_course_pay_rv_baoyue);
        mRvZhongShen = (RecyclerView) view.findViewById(R.id.dialog_course_pay_rv_zhongshen);
        mLlPay = (LinearLayout) view.findViewById(R.id.dialog_course_pay_ll_study);
        mTvPay = (TextView) view.findViewById(R.id.dialog_course_pay_tv_pay);
    }

    /**
     * Resets the selection and product state to the single course. Only when a course bean was
     * given does it fill in the name and price, attach both lists with empty adapters and fetch
     * the packs. With a null bean nothing is shown, no request is made and the product ID stays 0.
     */
    private void initData() {
        // 初始化标签为正常课程类型
        mIntTag = 0;
        // 初始化状态：默认不选中
        isClicksBaoYue = new ArrayList<>();
        isClicksZhongShen = new ArrayList<>();
        // 初始化课程包数据
        mChoosePackCallBack = new ChoosePackCallBack();
        mListBaoYueData = new ArrayList<>();
        mListZhongShenData = new ArrayList<>();
        //初始化参数，默认正常课程
        mIntProductType = 1;

        if (mCourseDetailDataBean != null) {
            mIntProductID = mCourseDetailDataBean.getClassID();
            mTvCourse.setText(mCourseDetailDataBean.getClassName());
            mTvPrice.setText("¥" + mCourseDetailDataBean.getSalesPrice());
            mTvPay.setText("购买本课程立即支付¥" + mCourseDetailDataBean.getSalesPrice());//学习支付价格

            mRvBaoYue.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter starts with null data; updateBaoYueView supplies the list once the
            // response arrives.
            mBaoYueCourseAdapter = new BaoYueCourseAdapter(mContext, null);
            mRvBaoYue.setAdapter(mBaoYueCourseAdapter);
            mRvBaoYue.setNestedScrollingEnabled(false);
            int space_1 = DensityUtil.dip2px(mContext, 0);
            int space_2 = DensityUtil.dip2px(mContext, 15);
            // Both lists share the same spacing: 0 dp and 15 dp, converted to pixels.
            mRvBaoYue.addItemDecoration(new SpacesItemDecoration(space_1, space_2));

            mRvZhongShen.setLayoutManager(new LinearLayoutManager(mContext));
            mZhongShenCourseAdapter = new ZhongShenCourseAdapter(mContext, null);
            mRvZhongShen.setAdapter(mZhongShenCourseAdapter);
            mRvZhongShen.setNestedScrollingEnabled(false);
            mRvZhongShen.addItemDecoration(new SpacesItemDecoration(space_1, space_2));

            // Fired from the constructor rather than from onCreate, so the data may already be in
            // place when the dialog is shown.
            requestCoursePackSearch();
        }

    }


    public void setOnQuickOptionformClickListener(OnQuickOptionformClick lis) {
        this.mListener = lis;
    }

    /**
     * Handles the close icon and the pay row. Whichever was clicked, the optional listener is told
     * its id and the dialog dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_course_pay_ll_study:
                // The callback fires only when more than MIN_CLICK_DELAY_TIME ms have passed since
                // the last accepted click. For example, a click at 5000 ms after one at 4500 ms is
                // 500 ms apart, so the callback is skipped but the dialog still dismisses.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    mChoosePackCallBack.setProductType(mIntProductType);//主要参数，产品类型：1=单品，2=课程包
                    mChoosePackCallBack.setProductID(mIntProductID);//主要参数，产品ID
                    mChooseCourseTypeCallBack.myXuanZeResult(mChoosePackCallBack);//返回参数
                }
                break;
        }
        if (mListener != null) {
            mListener.onQuickOptionClick(id);
        }
        dismiss();
    }

    /**
     * Returns true when there is no internet, after showing a toast and the network-error state;
     * requestCoursePackSearch treats true as a signal to skip the request.
     */
    private boolean perpareForCoursePackSearch() {
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
            mEmptyLayout.setErrorType(1);//网络错误
            return true;
        }
        return false;
    }

    /**
     * 适配器
     */

    /* 包月课程适配器 */
    private class BaoYueCourseAdapter extends CommonAdapter<CoursePackDataBean> {
        public BaoYueCourseAdapter(Context context, List<CoursePackDataBean> datas) {
            super(context, R.layout.item_baoyue_vip, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Binds one monthly row. The checkbox and text color follow isClicksBaoYue at this
         * position (green when selected, grey otherwise). It then writes the price per month and
         * the package name, and reattaches the click handlers.
         */
        @Override
        public void convert(final ViewHolder viewHolder, final CoursePackDataBean mCoursePackDataBean, final int
                position) {
            if (isClicksBaoYue.get(position)) { // 点击状态，选中
                //设置图标

                viewHolder.setChecked(R.id.item_baoyue_vip_cb, true);
                //设置文字颜色
                int color = Color.parseColor("#2bc27a");
                viewHolder.setTextColor(R.id.item_baoyue_vip_tv_price, color);//价格
                viewHolder.setTextColor(R.id.item_baoyue_vip_tv_content, color);//内容
            } else { // 状态未点击，未选中
                viewHolder.setChecked(R.id.item_baoyue_vip_cb, false);
                //设置文字颜色
                int color = 0xFF999999;
                viewHolder.setTextColor(R.id.item_baoyue_vip_tv_price, color);//价格
                viewHolder.setTextColor(R.id.item_baoyue_vip_tv_content, color);//内容
            }
            //title
            viewHolder.setText(R.id.item_baoyue_vip_tv_price, mCoursePackDataBean.getSalesPrice() + "元/月");
            viewHolder.setText(R.id.item_baoyue_vip_tv_content, "(可学习" + mCoursePackDataBean.getPackageName() +
                    ")");
            // Handlers are reattached on every bind so that each one captures the current bean and
            // position.
            myViewClick(viewHolder, mCoursePackDataBean, position);
        }

        /**
         * ViewHolder监听事件
         */
        public void myViewClick(final ViewHolder viewHolder, final CoursePackDataBean mCoursePackDataBean, final int
                position) {
            viewHolder.setOnClickListener(R.id.item_baoyue_vip_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TLog.log("包月", "position=" + position + ";当前状态：" + isClicksBaoYue.get(position));
                    //包月VIP其他课程状态置为false
                    for (int i = 0; i < isClicksBaoYue.size(); i++) {
                        if (i != position) {//只有点击的position不变
                            isClicksBaoYue.set(i, false);
                        }
                    }
                    // Deselecting falls back to the single course: its price on the pay button,
                    // product type 1 and its class ID.
                    if (isClicksBaoYue.get(position)) {// 判断点击状态，如果被选中，点击后变为未选中
                        isClicksBaoYue.set(position, false);
                        //标签：0=正常课程，1=包月VIP，2=终身VIP
                        mIntTag = 0;//no
                        mTvPay.setText("购买本课程立即支付¥" + mCourseDetailDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 1;//no
                        mIntProductID = mCourseDetailDataBean.getClassID();
                    } else {//判断点击状态，如果未被选中，点击后变为被选中
                        isClicksBaoYue.set(position, true);
                        mIntTag = 1;//ok
                        mTvPay.setText("购买包月VIP立即支付¥" + mCoursePackDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 2;//ok
                        mIntProductID = mCoursePackDataBean.getPackageID();
                    }
                    notifyDataSetChanged(); //更新RecyclerView，重新绑定
                    // updateZhongShenView inserts a false at each of the first n positions of
                    // isClicksZhongShen, where n is the number of lifetime packs, so every
                    // lifetime row then reads unselected. With flags [false, true] and n=2, the
                    // list becomes [false, false, false, true] and positions 0 and 1 read false.
                    updateZhongShenView(mListZhongShenData);
                }
            });

            // Same toggle as the row body, for taps that land on the checkbox itself.
            viewHolder.setOnClickListener(R.id.item_baoyue_vip_cb, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //包月VIP其他课程状态置为false
                    for (int i = 0; i < isClicksBaoYue.size(); i++) {
                        if (i != position) {//只有点击的position不变
                            isClicksBaoYue.set(i, false);
                        }
                    }
                    if (isClicksBaoYue.get(position)) {// 判断点击状态，如果被选中，点击后变为未选中
                        isClicksBaoYue.set(position, false);
                        //标签：0=正常课程，1=包月VIP，2=终身VIP
                        mIntTag = 0;//no
                        mTvPay.setText("购买本课程立即支付¥" + mCourseDetailDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 1;//no
                        mIntProductID = mCourseDetailDataBean.getClassID();
                    } else {//判断点击状态，如果未被选中，点击后变为被选中
                        isClicksBaoYue.set(position, true);
                        mIntTag = 1;//ok
                        mTvPay.setText("购买包月VIP立即支付¥" + mCoursePackDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 2;//ok
                        mIntProductID = mCoursePackDataBean.getPackageID();
                    }

                    notifyDataSetChanged(); //更新RecyclerView，重新绑定
                    // Clears the lifetime selection the same way as the row handler above.
                    updateZhongShenView(mListZhongShenData);
                }
            });

        }
    }


    /* 终身课程适配器 */
    private class ZhongShenCourseAdapter extends CommonAdapter<CoursePackDataBean> {
        public ZhongShenCourseAdapter(Context context, List<CoursePackDataBean> datas) {
            super(context, R.layout.item_zhongshen_vip, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Binds one lifetime row like the monthly adapter does, with no per-month suffix on the
         * price, and adds the original price drawn with a strike-through line.
         */
        @Override
        public void convert(final ViewHolder viewHolder, final CoursePackDataBean mCoursePackDataBean, final int
                position) {
            if (isClicksZhongShen.get(position)) { // 点击状态，选中
                //设置图标

                viewHolder.setChecked(R.id.item_zhongshen_vip_cb, true);

                //设置文字颜色
                int color = Color.parseColor("#2bc27a");
                viewHolder.setTextColor(R.id.item_zhongshen_vip_tv_price, color);//价格
                viewHolder.setTextColor(R.id.item_zhongshen_vip_tv_content, color);//内容
            } else { // 状态未点击，未选中
                viewHolder.setChecked(R.id.item_zhongshen_vip_cb, false);
                //颜色
                int color = 0xFF999999;
                viewHolder.setTextColor(R.id.item_zhongshen_vip_tv_price, color);//价格
                viewHolder.setTextColor(R.id.item_zhongshen_vip_tv_content, color);//内容
            }
            //title
            viewHolder.setText(R.id.item_zhongshen_vip_tv_price, mCoursePackDataBean.getSalesPrice() + "元");
            viewHolder.setText(R.id.item_zhongshen_vip_tv_content, "(终身可学习" + mCoursePackDataBean.getPackageName() +
                    ")");
            //原价
            viewHolder.setText(R.id.item_zhongshen_vip_tv_original_price, "原价：" + mCoursePackDataBean.getPrice()
                    + "元");
            //中间画线
            TextView tv = viewHolder.getView(R.id.item_zhongshen_vip_tv_original_price);
            // setFlags replaces the paint's whole flag set, so anti-aliasing is set together with
            // the strike-through.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间横线

            myViewClick(viewHolder, mCoursePackDataBean, position);
        }

        /**
         * ViewHolder监听事件
         */
        public void myViewClick(final ViewHolder viewHolder, final CoursePackDataBean mCoursePackDataBean, final int
                position) {
            viewHolder.setOnClickListener(R.id.item_zhongshen_vip_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row's own flag is toggled first and the others are cleared afterwards;
                    // the result matches the monthly handler, with at most one row selected.
                    if (isClicksZhongShen.get(position)) {// 判断点击状态，如果被选中，点击后变为未选中
                        isClicksZhongShen.set(position, false);
                        //标签：0=正常课程，1=包月VIP，2=终身VIP
                        mIntTag = 0;//no
                        mTvPay.setText("购买本课程立即支付¥" + mCourseDetailDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 1;//no
                        mIntProductID = mCourseDetailDataBean.getClassID();
                    } else {//判断点击状态，如果未被选中，点击后变为被选中
                        isClicksZhongShen.set(position, true);
                        mIntTag = 2;//ok
                        mTvPay.setText("购买终身VIP立即支付¥" + mCoursePackDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 2;//ok
                        mIntProductID = mCoursePackDataBean.getPackageID();
                    }

                    //分类其他的课程状态置为false
                    for (int i = 0; i < isClicksZhongShen.size(); i++) {
                        if (i != position) {//只有点击的position不变
                            isClicksZhongShen.set(i, false);
                        }
                    }
                    notifyDataSetChanged(); //更新RecyclerView，重新绑定
                    // Resets the monthly rows to unselected by inserting falses at the head of
                    // isClicksBaoYue, the same way the monthly handlers reset the lifetime group.
                    updateBaoYueView(mListBaoYueData);
                }
            });

            // Checkbox taps run the same toggle as the row body.
            viewHolder.setOnClickListener(R.id.item_zhongshen_vip_cb, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClicksZhongShen.get(position)) {// 判断点击状态，如果被选中，点击后变为未选中
                        isClicksZhongShen.set(position, false);
                        //标签：0=正常课程，1=包月VIP，2=终身VIP
                        mIntTag = 0;//no
                        mTvPay.setText("购买本课程立即支付¥" + mCourseDetailDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 1;//no
                        mIntProductID = mCourseDetailDataBean.getClassID();
                    } else {//判断点击状态，如果未被选中，点击后变为被选中
                        isClicksZhongShen.set(position, true);
                        mIntTag = 2;//ok
                        mTvPay.setText("购买终身VIP立即支付¥" + mCoursePackDataBean.getSalesPrice());//学习支付价格
                        mIntProductType = 2;//ok
                        mIntProductID = mCoursePackDataBean.getPackageID();
                    }
                    //分类其他的课程状态置为false
                    for (int i = 0; i < isClicksZhongShen.size(); i++) {
                        if (i != position) {//只有点击的position不变
                            isClicksZhongShen.set(i, false);
                        }
                    }
                    notifyDataSetChanged(); //更新RecyclerView，重新绑定
                    updateBaoYueView(mListBaoYueData);
                }
            });

        }
    }

    /**
     * ====================接口回调====================
     */

    //-----------课程包  查  CoursePackSearch---------

    private void requestCoursePackSearch() {
        // Skips the request when offline; the error state set by the check lets the user tap to
        // retry.
        if (perpareForCoursePackSearch()) {
            return;
        } else {
            // Packs are looked up by the course's class ID, and the result arrives in
            // mHandlerCoursePack.
            DradaRioApi.coursePackSearch(mCourseDetailDataBean.getClassID(), mHandlerCoursePack);
        }
    }

    /**
     * Parses the pack list and drives mEmptyLayout: hidden when a list arrives, the no-data state
     * when the parsed list is null, and the network-error state when IsSuccess is false, when
     * parsing throws or when the request fails.
     */
    private final JsonHttpResponseHandler mHandlerCoursePack = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("mHandlerCoursePack response=" + response.toString());

            CoursePackListDataBean mCoursePackListDataBean = new CoursePackListDataBean();
            List<CoursePackDataBean> mListData = new ArrayList<>();
            Gson gson = new Gson();
            try {
                // getBoolean and getString throw when IsSuccess or Code is missing, which lands in
                // the catch below as a network error.
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    // Gson maps the whole response onto CoursePackListDataBean; only its list is
                    // used after this.
                    mCoursePackListDataBean = gson.fromJson(response.toString(), CoursePackListDataBean.class);
                    mListData = mCoursePackListDataBean.getData();

                    TLog.log("mListData");
                    // A null list shows the no-data state. An empty list hides the layout and
                    // leaves both groups empty.
                    if (mListData == null) {
                        TLog.log("mCoursePackListDataBean.getData() null");
                        mEmptyLayout.setErrorType(3);//无数据
                    } else {
                        TLog.log("mCoursePackListDataBean.getData()");
                        mEmptyLayout.setErrorType(4);//隐藏

                        //更新页面
                        updateView(mListData);
                    }
                } else {
                    TLog.log("mIsSuccess false");
                    mEmptyLayout.setErrorType(1);//网络错误
                }
            } catch (Exception e) {
                TLog.log("Exception");
                mEmptyLayout.setErrorType(1);//网络错误
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            mEmptyLayout.setErrorType(1);//网络错误
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Text failures are routed to the JSON overload with a null body, so both failure
            // paths end in the network-error state.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    //---------UpdateView---------------
    private void updateView(List<CoursePackDataBean> myData) {
        // Sorts each pack into the monthly or lifetime list by its type, 1 or 2, and drops any
        // other type. Items are appended to the existing lists before both adapters are refreshed.
        for (int i = 0; i < myData.size(); i++) {
            switch (myData.get(i).getType()) {
                case 1://包月VIP
                    mListBaoYueData.add(myData.get(i));
                    break;
                case 2://终身VIP
                    mListZhongShenData.add(myData.get(i));
                    break;
                default:
                    break;
            }
        }

        updateBaoYueView(mListBaoYueData);
        updateZhongShenView(mListZhongShenData);
    }

    /**
     * Inserts one false flag per monthly pack at the head of isClicksBaoYue, then passes the list
     * to the adapter. The flags have to be in place first, because convert reads them by position.
     */
    private void updateBaoYueView(List<CoursePackDataBean> myBaoYueData) {
        //初始化状态
        for (int i = 0; i < mListBaoYueData.size(); i++) {
            isClicksBaoYue.add(i, false);
        }
        // updata
        mBaoYueCourseAdapter.updata(myBaoYueData);
    }

    /**
     * Lifetime counterpart of updateBaoYueView; it keeps isClicksZhongShen at least as long as
     * mListZhongShenData before the adapter rebinds.
     */
    private void updateZhongShenView(List<CoursePackDataBean> myZhongShenData) {
        //初始化状态
        for (int i = 0; i < mListZhongShenData.size(); i++) {
            isClicksZhongShen.add(i, false);
        }
        // updata
        mZhongShenCourseAdapter.updata(myZhongShenData);
    }

}
