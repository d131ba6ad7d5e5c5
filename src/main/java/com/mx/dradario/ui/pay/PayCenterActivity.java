/*
 * Shows one GoodsOrderBean's name and price, lets the user pick one of three payment types, then
 * either opens a PhonePayDialog (type 1) or places an order through DradaRioApi.coursePay and
 * passes the server's payment data to HftpayPlugin (types 2 and 3). mIntPayType is set by
 * setChooseView and read by onClick and perpareForPay; perpareForPay sets mIntUserID and
 * mIntPayMode before the request, and jumpSdkPay reads mIntPayMode. Every plugin outcome opens the
 * result screen with a bundle from getResultBundle and finishes this activity.
 */
package com.mx.dradario.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hftpay.plugin.HftpayPlugin;
import com.hftpay.plugin.api.OnPayFinishedListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.CoursePayBean;
import com.mx.dradario.bean.CoursePayListDataBean;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.callback.MyBaseCallBack;
import com.mx.dradario.dialog.PhonePayDialog;
import com.mx.dradario.utils.MyEnum;
import com.mx.dradario.utils.MyStringUtils;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付中心
 */

public class PayCenterActivity extends BaseActivity {

    /**
     * These view fields are package-private so the view binder can assign them in bind and clear
     * them in unbind.
     */
    @Bind(R.id.activity_pay_center_tv_goods_name)
    TextView mTvName;

    @Bind(R.id.activity_pay_center_tv_order_price)
    TextView mTvAmount;

    @Bind(R.id.activity_pay_center_cb_huafei)
    CheckBox mCbHuaFei;

    @Bind(R.id.activity_pay_center_cb_wechat)
    CheckBox mCbWechat;

    @Bind(R.id.activity_pay_center_cb_alipay)
    CheckBox mCbAlipay;

    @Bind(R.id.activity_pay_center_ll_huafei)
    LinearLayout mLlHuaFei;

    @Bind(R.id.activity_pay_center_ll_wechat)
    LinearLayout mLlWeChat;

    @Bind(R.id.activity_pay_center_ll_alipay)
    LinearLayout mLlAlipay;

    //Log 定位
    private static final String TAG = "PayCenterActivity";

    /**
     * Holds this activity for the anonymous plugin callback, where this would mean the listener
     * rather than the activity.
     */
    private Activity mActivity = this;

    //支付类型：0 未选择，1 话费，2 微信，3 支付宝
    private Integer mIntPayType = 0;
    //定义 int 型 支付方式：微信为 1，其余为 2
    private int mIntPayMode;
    //定义 int 型 用户 ID
    private int mIntUserID;
    /**
     * Stays null when the intent has no extras or no GoodsOrderBean entry.
     */
    private GoodsOrderBean mGoodsOrderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideWaitDialog();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getExtras can return null, which initBundleData checks before reading.
        Bundle mBundle = getIntent().getExtras();
        initBundleData(mBundle);
    }

    private void initBundleData(Bundle mBundle) {
        if (mBundle != null) {
            // The extra must hold a GoodsOrderBean under this exact key or the cast throws;
            // getResultBundle writes the bean back under the same key.
            mGoodsOrderBean = (GoodsOrderBean) mBundle.getSerializable("GoodsOrderBean");
        }
    }

    @Override
    public void initView() {
        // Needs mGoodsOrderBean to be set; with no bean in the extras this throws a
        // NullPointerException.
        mTvName.setText(mGoodsOrderBean.getProductName());
        // The amount is shown as returned, with a prefix: a pay amount of 9.9 displays as ¥9.9.
        mTvAmount.setText("¥" + mGoodsOrderBean.getPayAmount());
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.activity_pay_center_iv_back, R.id.activity_pay_center_btn_pay, R.id.activity_pay_center_ll_huafei,
            R.id.activity_pay_center_cb_huafei, R.id.activity_pay_center_ll_wechat, R.id.activity_pay_center_cb_wechat,
            R.id.activity_pay_center_ll_alipay, R.id.activity_pay_center_cb_alipay})
    @Override
    public void onClick(View v) {
        // Tapping a check box toggles it before this runs, but setChooseView then forces it
        // checked again, so tapping an already chosen box keeps it chosen.
        switch (v.getId()) {
            //返回
            case R.id.activity_pay_center_iv_back:
                finish();
                break;
            //话费支付
            case R.id.activity_pay_center_ll_huafei:
            case R.id.activity_pay_center_cb_huafei:
                setChooseView(1);
                break;
            //微信支付
            case R.id.activity_pay_center_ll_wechat:
            case R.id.activity_pay_center_cb_wechat:
                setChooseView(2);
                break;
            //支付宝支付
            case R.id.activity_pay_center_ll_alipay:
            case R.id.activity_pay_center_cb_alipay:
                setChooseView(3);
                break;
            //支付
            case R.id.activity_pay_center_btn_pay:
                // Types 2 and 3 share thirdPay; they differ only in the type sent to the server
                // and in the pay mode perpareForPay derives.
                switch (mIntPayType) {
                    case 1:// 话费支付
                        showPhonePayDialog();
                        break;
                    case 2:// 微信支付
                        thirdPay();
                        break;
                    case 3:// 支付宝支付
                        thirdPay();
                        break;
                    // 0 means no type has been chosen yet, so nothing is requested.
                    case 0:// 未选择支付方式
                        AppContext.showToast("请选择一种支付方式");
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置选中的按钮
     *
     * @param payType 支付类型
     */
    private void setChooseView(int payType) {
        // After a call with 1, 2 or 3 exactly one box is checked and mIntPayType matches it; any
        // other value leaves boxes and type unchanged.
        switch (payType) {
            case 1:// 话费支付
                mCbHuaFei.setChecked(true);
                mCbWechat.setChecked(false);
                mCbAlipay.setChecked(false);
                mIntPayType = 1;
                break;
            case 2:// 微信支付
                mCbHuaFei.setChecked(false);
                mCbWechat.setChecked(true);
                mCbAlipay.setChecked(false);
                mIntPayType = 2;
                break;
            case 3:// 支付宝支付
                mCbHuaFei.setChecked(false);
                mCbWechat.setChecked(false);
                mCbAlipay.setChecked(true);
                mIntPayType = 3;
                break;
            default:
                break;
        }
    }

    /**
     * 显示话费支付 Dialog
     */
    private void showPhonePayDialog() {
        // The dialog receives the order bean directly; its callback does nothing, so this activity
        // takes no action on the dialog's result.
        PhonePayDialog dialog = new PhonePayDialog(this, mGoodsOrderBean);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setCallBack(new MyBaseCallBack() {
            @Override
            public void callBack(String info) {

            }
        });
    }

    /**
     * 支付前数据校验
     *
     * @return 如果为 true 出现支付前数据校验问题，false 一切正常
     */
    private boolean perpareForPay() {
        // judge starts true, meaning not ready; only the branch with a connection and a logged-in
        // user sets it false.
        boolean judge = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            if (mIntUserID == 0) {
                AppContext.showToast("请先登录");
                // Opens login and stops here; the user has to press pay again afterwards.
                UIHelper.showLoginActivity(this);
            } else {
                // Pay mode follows the chosen type: type 2 gives 1, type 3 gives 2.
                mIntPayMode = mIntPayType == 2 ? 1 : 2;
                judge = false;
            }
        }
        return judge;
    }

    /**
     * 支付宝 Or 微信支付
     */
    private void thirdPay() {
        // Negated because perpareForPay returns true when a check failed.
        if (!perpareForPay()) {
            showWaitDialog("支付中，请稍后...");
            // The order id comes from the bean the intent supplied and the type from the current
            // choice; the response goes to mHandlerCoursePay.
            DradaRioApi.coursePay(mIntUserID, mGoodsOrderBean.getOrderID(), mIntPayType, "", mHandlerCoursePay);
        }
    }

    /**
     * 课程支付下单 Handler
     */
    private final JsonHttpResponseHandler mHandlerCoursePay = new JsonHttpResponseHandler() {

        // getBoolean and getString throw when a key is missing, and jumpSdkPay runs inside the
        // same try, so a bad response or a failure while starting the plugin both end in the
        // generic error toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("response=" + response.toString());
            CoursePayListDataBean mCoursePayListDataBean = new CoursePayListDataBean();
            CoursePayBean mCoursePayBean = new CoursePayBean();
            Gson gson = new Gson();
            try {
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                String mStrCode = response.getString("Code");
                if (mIsSuccess) {
                    TLog.log("mIsSuccess=" + mIsSuccess);
                    // The whole response is parsed again into CoursePayListDataBean, and its data
                    // object supplies the values jumpSdkPay sends to the plugin.
                    mCoursePayListDataBean = gson.fromJson(response.toString(), CoursePayListDataBean.class);
                    mCoursePayBean = mCoursePayListDataBean.getData();
                    jumpSdkPay(mCoursePayBean);
                } else {
                    // Hides the wait dialog before the toast on the rejected-order path.
                    hideWaitDialog();
                    String mStrMes = response.getString("Message");
                    // An empty or missing Message falls back to the fixed text; a missing key
                    // throws and is caught below.
                    if (!TextUtils.isEmpty(mStrMes)) {
                        AppContext.showToast(mStrMes);
                    } else {
                        AppContext.showToast("该支付方式暂不支持");
                    }
                }
            } catch (Exception e) {
                TLog.log("Exception");
                hideWaitDialog();
                AppContext.showToast("发生异常，请重试");
            }
        }

        // Shows the network error text built from MyEnum.HftNetError; the wait dialog is left for
        // onFinish.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            AppContext.showToast(MyStringUtils.MyStringUtils(MyEnum.HftNetError));
        }

        // The client calls onFinish after success or failure, so the wait dialog is always hidden
        // here even when a branch above already hid it.
        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * 跳转 SDK 进入支付页面
     *
     * @param bead 下单接口返回的支付数据
     */
    private void jumpSdkPay(CoursePayBean bead) {
        // Most values come from the server's CoursePayBean; pay_mode comes from perpareForPay and
        // goods_name from the local order.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", bead.getAppID());// 商户 ID
        // Appending an empty string turns the id into text, so 5 becomes "5".
        params.put("hannels_id", bead.getHannelsID() + "");
        params.put("total_key", bead.getKey());// 密钥
        params.put("pay_mode", mIntPayMode + "");//支付方式：微信为 1，其余为 2
        params.put("order_id", bead.getOrderID());// 订单号
        params.put("pay_amt", bead.getPayAmount());// 金额
        params.put("notify_url", bead.getNotify_url());// notify_url
        params.put("goods_name", mGoodsOrderBean.getProductName());// 商品名称
        params.put("goods_note", "");// 商品备注
        params.put("extends_info", "无");// 扩展信息
        params.put("theme_color", "#2bc278");// 主题颜色

        // The plugin reports its outcome through payCallback, whose four methods each end this
        // activity.
        HftpayPlugin.getInstance().pay(this, params, payCallback);
    }

    /**
     * HftPay SDK 支付回调
     */
    final OnPayFinishedListener payCallback = new OnPayFinishedListener() {

        // Only the success path sends the pay-success broadcast, before opening the result screen
        // with RESULT_SUCESS.
        @Override
        public void onPaySuccess(Map retMap) {
            TLog.log(TAG, "支付成功");
            TLog.log(TAG, "params=" + retMap.toString());

            String order_id = (String) retMap.get("order_id"); //商户订单号
            String pay_amt = (String) retMap.get("pay_amt"); //总金额
            String goods_name = (String) retMap.get("goods_name"); //商品名称
            String goods_note = (String) retMap.get("goods_note"); //商品备注
            String extends_info = (String) retMap.get("extends_info"); //扩展信息
            mActivity.sendBroadcast(new Intent(MxConstants.INTENT_ACTION_PAY_SUCESS));
            UIHelper.showPayResultActivity(mActivity,getResultBundle(MxConstants.RESULT_SUCESS));
            finish();
        }

        // Cancelling sends no broadcast and opens the result screen with RESULT_CANCEL.
        @Override
        public void onPayCancel(Map retMap) {
            TLog.log(TAG, "支付取消");
            TLog.log(TAG, "params=" + retMap.toString());

            String order_id = (String) retMap.get("order_id"); //商户订单号
            String pay_amt = (String) retMap.get("pay_amt"); //总金额
            String goods_name = (String) retMap.get("goods_name"); //商品名称
            String goods_note = (String) retMap.get("goods_note"); //商品备注
            String extends_info = (String) retMap.get("extends_info"); //扩展信息
            UIHelper.showPayResultActivity(mActivity,getResultBundle(MxConstants.RESULT_CANCEL));
            finish();
        }

        // A payment still processing is shown as RESULT_UNKNOWN, since no final result is known
        // yet.
        @Override
        public void onPayProcess(Map retMap) {
            TLog.log(TAG, "支付处理中");
            TLog.log(TAG, "params=" + retMap.toString());

            String order_id = (String) retMap.get("order_id"); //商户订单号
            String pay_amt = (String) retMap.get("pay_amt"); //总金额
            String goods_name = (String) retMap.get("goods_name"); //商品名称
            String goods_note = (String) retMap.get("goods_note"); //商品备注
            String extends_info = (String) retMap.get("extends_info"); //扩展信息
            UIHelper.showPayResultActivity(mActivity,getResultBundle(MxConstants.RESULT_UNKNOWN));
            finish();
        }

        // A failure opens the result screen with RESULT_FIAL; the error fields are read from the
        // map but only the full map is logged.
        @Override
        public void onPayFail(Map retMap) {
            TLog.log(TAG, "params=" + retMap.toString());
            TLog.log(TAG, "支付失败");

            String err_msg = (String) retMap.get("err_mes"); //错误信息
            String err_code = (String) retMap.get("err_code"); //错误编号
            String order_id = (String) retMap.get("order_id"); //商户订单号
            String pay_amt = (String) retMap.get("pay_amt"); //总金额
            String goods_name = (String) retMap.get("goods_name"); //商品名称
            String goods_note = (String) retMap.get("goods_note"); //商品备注
            String extends_info = (String) retMap.get("extends_info"); //扩展信息
            UIHelper.showPayResultActivity(mActivity,getResultBundle(MxConstants.RESULT_FIAL));
            finish();
        }
    };
    /**
     * Puts the same order bean under the key initBundleData reads, plus the outcome code under
     * RESULT_CODE, so the result screen can show the order and its result.
     */
    private Bundle getResultBundle(int code){
        Bundle mBundlePay = new Bundle();
        mBundlePay.putSerializable("GoodsOrderBean", mGoodsOrderBean);
        mBundlePay.putInt(MxConstants.RESULT_CODE, code);
        return mBundlePay;
    }
}
