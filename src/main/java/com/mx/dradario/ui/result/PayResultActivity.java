/*
 * Shows how a payment ended: init reads a result code and a serialized order from the launching
 * intent's extras, and initView uses them to choose the status image, status text, amount
 * visibility and button label. The button label then steers onClick: the learn-now label simply
 * closes the screen, while the pay-again label passes the same order on to the pay center and
 * closes this screen. initView calls into the order without a null check, so it relies on the
 * order having been read from the extras first.
 */
package com.mx.dradario.ui.result;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mx.dradario.R;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.utils.UIHelper;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {

	private Context mContext = this;

	@Bind(R.id.activity_pay_result_iv_state)
	ImageView mIvState;//状态
	@Bind(R.id.activity_pay_result_tv_pay_state)
	TextView mTvState;//支付状态
	@Bind(R.id.activity_pay_result_tv_pay_amount)
	TextView mTvPayAmount;//支付金额
	@Bind(R.id.activity_pay_result_btn_pay)
	Button mBtnStudy;//马上学习

	//传值相关属性
	private int mIntResultCode;//1成功，2、3失败，4未知

	/**
	 * The order received from the launching screen; on retry it is passed on unchanged under the
	 * same extras key.
	 */
	private GoodsOrderBean mGoodsOrderBean;

	//接值相关属性
	private boolean mIsDaiCong;//是否代充游戏
	private String mStrPayState;//支付状态提示信息
	private double mDoublePayAmount;	//支付金额
	private String mStrGoodsName;//商品名称
	private int mIntQty;//购买数量
	private double mDoubleSellPrice;//售金额
	private double mDoubleSellDiscount;//售折扣
	private double mDoubleOriginalPrice;//原金额
	private double mDoubleActualPayment;//实付款
	private String mStrPayMes;//商品介绍
	private String mStrOrderID;//订单号
	private int mIntGID;//充值游戏ID
	private int mIntGoodsType;//商品类型
	private int mIntGoodsID;//商品ID
	private int mIntShowTag;//显示标志

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideWaitDialog();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		// With no extras the result code keeps its default of 0 and the order stays null.
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			mIntResultCode = mBundle.getInt(MxConstants.RESULT_CODE);
			// The key must match the one the sender used; onClick reuses the same key when handing
			// the order to the pay center.
			mGoodsOrderBean = (GoodsOrderBean) mBundle.getSerializable("GoodsOrderBean");
		}
	}

	@Override
	public void initView() {

		// The amount is always filled in, but only the success branch below leaves it visible.
		mTvPayAmount.setText("¥ " + mGoodsOrderBean.getPayAmount());

		switch (mIntResultCode) {
			case MxConstants.RESULT_SUCESS:
				mIvState.setImageResource(R.mipmap.pay_sucess);
				mTvState.setText("支付成功");
				mBtnStudy.setText("马上学习");
				mTvPayAmount.setVisibility(View.VISIBLE);
				mBtnStudy.setVisibility(View.VISIBLE);
				break;
			// Failure and cancel lead to the same screen: fail image, fail text, and a visible
			// pay-again button.
			case MxConstants.RESULT_FIAL:
				mIvState.setImageResource(R.mipmap.pay_fail);
				mTvState.setText("支付失败");
				mBtnStudy.setText("重新支付");
				mTvPayAmount.setVisibility(View.GONE);
				mBtnStudy.setVisibility(View.VISIBLE);
				break;
			case MxConstants.RESULT_CANCEL:
				mIvState.setImageResource(R.mipmap.pay_fail);
				mTvState.setText("支付失败");
				mBtnStudy.setText("重新支付");
				mTvPayAmount.setVisibility(View.GONE);
				mBtnStudy.setVisibility(View.VISIBLE);
				break;
			// An unknown result hides both the amount and the button, so back is the only way out
			// of this screen.
			case MxConstants.RESULT_UNKNOWN:
				mIvState.setImageResource(R.mipmap.pay_fail);
				mTvState.setText("支付结果未知");
				mTvPayAmount.setVisibility(View.GONE);
				mBtnStudy.setVisibility(View.GONE);
				break;
			// Any other code leaves every widget as the layout defines it, so the button label
			// matches neither phrase that onClick checks.
			default:
				break;
		}
	}

	@Override
	public void initData() {
	}

	@Override
	@OnClick({R.id.activity_pay_result_btn_pay})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.activity_pay_result_btn_pay:
				// The branch is chosen from the label that initView set, so changing those labels
				// changes what a tap does; a label containing neither phrase makes the tap do
				// nothing.
				if (mBtnStudy.getText().toString().contains("马上学习")) {
					finish();
				} else if (mBtnStudy.getText().toString().contains("重新支付")) {
					// The wait dialog is opened just before the pay center is started and this
					// screen is closed right afterwards.
					showWaitDialog("加载中...");
					Bundle mBundlePay = new Bundle();
					mBundlePay.putSerializable("GoodsOrderBean", mGoodsOrderBean);
					UIHelper.showPayCenterActivity(mContext, mBundlePay);
					finish();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// finish is called first; super.onBackPressed would also finish the activity.
		finish();
		super.onBackPressed();
	}
}
