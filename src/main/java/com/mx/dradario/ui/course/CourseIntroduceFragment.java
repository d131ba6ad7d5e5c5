/*
 * Shows a course's title, learner count, price state and description, and turns a tap on the study
 * area into either a jump to the catalogue or an order. updateDate stores the CourseDetailDataBean
 * and fills the bound views, so it must follow onCreateView; until it runs a tap does nothing. For
 * a paid course the user does not own, a CoursePayDialog collects a product choice, network and
 * login are checked, and DradaRioApi.confirmOrder is called. A successful reply is parsed and its
 * order handed to the pay center screen in a Bundle.
 */
package com.mx.dradario.ui.course;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.ConfirmOrderRequestBean;
import com.mx.dradario.bean.CourseDetailDataBean;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.bean.GoodsOrderTotalBean;
import com.mx.dradario.callback.ChooseCourseTypeCallBack;
import com.mx.dradario.callback.ChoosePackCallBack;
import com.mx.dradario.dialog.CoursePayDialog;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class CourseIntroduceFragment extends BaseFragment {

  private static final String TAG = "CourseIntroduceFragment";
  /**
   * Shared instance returned by getInstance; created on the first call with double-checked
   * locking.
   */
  private static CourseIntroduceFragment instance = null;

  @Bind(R.id.fragment_introduce_tv_title)
  TextView mTvCourse;
  @Bind(R.id.fragment_introduce_tv_persons)
  TextView mTvCoursePersons;
  @Bind(R.id.fragment_introduce_tv_price)
  TextView mTvCoursePrice;
  @Bind(R.id.fragment_introduce_tv_introduce)
  TextView mTvCourseIntroduce;
  @Bind(R.id.fragment_introduce_ll_study)
  LinearLayout mLlStudy;

  private CourseDetailDataBean mCourseDetailDataBean;
  /**
   * Filled by perpareForConfirmOrder from the login uid just before an order is built; 0 means no
   * user is logged in.
   */
  private int mIntUserID;
  private int mIntProductID;
  private int mIntProductType;

  public static CourseIntroduceFragment getInstance() {
    if (instance == null) {
      //加入线程锁
      synchronized (CourseIntroduceFragment.class) {
        if (instance == null) {
          instance = new CourseIntroduceFragment();
        }
      }
    }
    return instance;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    TLog.log(TAG, "onCreate()");
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    TLog.log(TAG, "onCreateView");
    //布局文件,第二个参数 container 指定容器,第三个参数表示是否装填入容器,如果为true则等同于把第一个参数添加到第二个容器中
    View view = inflater.inflate(R.layout.fragment_introduce, container, false);
    // Binding here fills the @Bind fields, so initView and updateDate can use them.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TLog.log(TAG, "onViewCreated");
    initView(view);
    initData();
    onMyClick();
  }

  /**
   * 初始化布局
   */
  private void initView(View mView) {
    // The fragment itself is the listener, so taps on the study area reach onClick below.
    mLlStudy.setOnClickListener(this);
  }

  /**
   * 初始化数据
   */
  private void initData() {
  }

  /**
   * 控制如何点击
   */
  private void onMyClick() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fragment_introduce_ll_study:
        handleData();
        break;
    }
  }

  /**
   * 处理数据
   */
  private void handleData() {
    // Nothing happens until updateDate has delivered the course. getIsFree or getIsOwn returning
    // null throws on intValue. Free or already owned courses go to the catalogue; otherwise the
    // pay dialog opens.
    if (mCourseDetailDataBean == null) {
      return;
    }
    // Example: IsFree 0 with IsOwn 0 opens the pay dialog; IsFree 0 with IsOwn 1, or IsFree 1
    // whatever IsOwn is, goes to the catalogue.
    if (mCourseDetailDataBean.getIsFree().intValue() == 1) {//免费的课程
      //回到目录
      slideToCatelog();
    } else {
      if (mCourseDetailDataBean.getIsOwn().intValue() == 0) {//该用户尚未购买该课程
        showCoursePay();
      } else {
        //回到目录
        slideToCatelog();
      }
    }
  }

  /**
   * 回到目录
   */
  private void slideToCatelog() {
    ((CourseDetailActivity) getActivity()).slideToCatelog();
  }

  /**
   * 显示购买对话框
   */
  public void showCoursePay() {
    // The dialog gets the whole course bean; its callback delivers the chosen product, which is
    // passed straight to handleConfirmOrder.
    final CoursePayDialog dialog = new CoursePayDialog(getActivity(), mCourseDetailDataBean);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    dialog.setCallBack(new ChooseCourseTypeCallBack() {
      @Override
      public void myXuanZeResult(ChoosePackCallBack info) {
        handleConfirmOrder(info);
      }
    });
  }

  /**
   * 下单前检查网络和登录状态，不能下单时返回true
   */
  private boolean perpareForConfirmOrder() {
    // Starts as true, meaning no order, and turns false only when there is network and the login
    // uid is non-zero.
    boolean result = true;
    if (!TDvice.hasInternet()) {
      AppContext.showToastShort(R.string.NetWorkException);
    } else {
      //获取用户id
      mIntUserID = AppContext.getInstance().getLoginUid();
      // A uid of 0 means nobody is logged in, so the login screen opens instead of an order.
      if (mIntUserID == 0) {
        AppContext.showToast("请先登录");
        UIHelper.showLoginActivity(getActivity());
      } else {
        result = false;
      }
    }
    return result;
  }

  private void handleConfirmOrder(ChoosePackCallBack info) {
    // Negated because perpareForConfirmOrder returns true when ordering must stop.
    if (!perpareForConfirmOrder()) {
      // Hidden again in mHandlerConfirmOrder.onFinish, which the HTTP library calls after both
      // success and failure.
      showWaitDialog("下单中，请稍后...");
      ConfirmOrderRequestBean mConfirmOrderRequestBean = new ConfirmOrderRequestBean();

      mConfirmOrderRequestBean.setUserID(mIntUserID);
      mConfirmOrderRequestBean.setProductType(info.getProductType());
      mConfirmOrderRequestBean.setProductID(info.getProductID());

      // The reply arrives asynchronously in mHandlerConfirmOrder.
      DradaRioApi.confirmOrder(mConfirmOrderRequestBean, mHandlerConfirmOrder);
    }
  }

  private final JsonHttpResponseHandler mHandlerConfirmOrder = new JsonHttpResponseHandler() {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
      TLog.log("response=" + response.toString());
      GoodsOrderTotalBean mGoodsOrderTotalBean = new GoodsOrderTotalBean();
      GoodsOrderBean mListData = new GoodsOrderBean();

      Gson gson = new Gson();

      try {
        //判断是否下单成功
        boolean mIsSuccess = response.getBoolean("IsSuccess");
        String mStrCode = response.getString("Code");
        if (mIsSuccess) {
          TLog.log("mIsSuccess=" + mIsSuccess);
          //下单成功
          mGoodsOrderTotalBean = gson.fromJson(response.toString(), GoodsOrderTotalBean.class);

          mListData = mGoodsOrderTotalBean.getData();
          Bundle mBundlePay = new Bundle();
          mBundlePay.putSerializable("GoodsOrderBean", mListData);
          // CourseIntroduceFragment.this is needed because a plain this here would be the response
          // handler.
          UIHelper.showPayCenterActivity(CourseIntroduceFragment.this.getActivity(), mBundlePay);
        } else {
          AppContext.showToast("下单失败");
        }
      } catch (Exception e) {
        TLog.log("Exception");
        AppContext.showToast("下单异常");
      }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      // Network and HTTP errors end here with only the failure toast; the wait dialog is still
      // closed in onFinish.
      super.onFailure(statusCode, headers, throwable, errorResponse);
      AppContext.showToast("下单失败");
    }

    @Override
    public void onFinish() {
      super.onFinish();
      hideWaitDialog();
    }
  };

  /**
   * Must run after the views are bound; getIsFree and getIsOwn are unboxed, so a null flag throws
   * here.
   */
  public void updateDate(CourseDetailDataBean myCourseDetailDataBean) {
    TLog.log("更新GoodInfoFragmnet");
    mCourseDetailDataBean = myCourseDetailDataBean;

    mTvCourse.setText(mCourseDetailDataBean.getClassName());
    // Example: a learn count of 120 displays as 120人学过.
    mTvCoursePersons.setText(mCourseDetailDataBean.getLearnNum() + "人学过");
    // Free courses show 免费 in #2bc079; paid ones show the sales price after ¥ when not owned, for
    // example ¥99, or 已购买 when owned, both in #ee4b03.
    if (mCourseDetailDataBean.getIsFree().intValue() == 1) {//免费的课程
      mTvCoursePrice.setText("免费");
      mTvCoursePrice.setTextColor(Color.parseColor("#2bc079"));
    } else {
      if (mCourseDetailDataBean.getIsOwn().intValue() == 0) {//显示价格
        mTvCoursePrice.setText("¥" + mCourseDetailDataBean.getSalesPrice());
        mTvCoursePrice.setTextColor(Color.parseColor("#ee4b03"));
      } else {//显示已购买
        mTvCoursePrice.setText("已购买");
        mTvCoursePrice.setTextColor(Color.parseColor("#ee4b03"));
      }
    }
    mTvCourseIntroduce.setText(mCourseDetailDataBean.getClassInfo());
  }


}
