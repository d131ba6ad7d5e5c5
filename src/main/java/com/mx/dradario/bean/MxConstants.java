/*
 * Central table of shared constants: Bundle keys for passing values between screens, WeChat and QQ
 * login credentials, payment result codes, recharge display-type codes and broadcast action
 * strings. Every member is a static final primitive or string literal, so the compiler copies its
 * value into each class that reads it. After changing a value, every class that uses it must be
 * recompiled, or it keeps the old value.
 */
package com.mx.dradario.bean;

public class MxConstants {
	/**
	 * Each Bundle key's value is its own name spelled out, so the keys stay distinct and no two
	 * can overwrite each other in one Bundle.
	 */
	public static final String RESULT_CODE = "RESULT_CODE"; // 返回码
	public static final String BUNDLE_KEY_LOGIN_TYPE = "BUNDLE_KEY_LOGIN_TYPE";
	public static final String BUNDLE_KEY_DISPLAY_TYPE = "BUNDLE_KEY_DISPLAY_TYPE";
	public static final String BUNDLE_KEY_IS_DAICONG = "BUNDLE_KEY_IS_DAICONG";
	/*==================	登录相关		===============*/
	
	public static final int USER_CENTER_TO_LOGIN = 0; // 用户中心登陆界面
	
	
	public static final String WEICHAT_APPID="YOUR_WECHAT_APP_ID";
	public static final String WEICHAT_SECRET="YOUR_WECHAT_SECRET";
	
	public static final String QQ_APPID="YOUR_QQ_APP_ID";
	public static final String QQ_APPKEY="YOUR_QQ_APP_KEY";
	
	/*==================	支付结果相关		===============*/
	
	public static final int RESULT_SUCESS = 1;		// 支付成功
	/**
	 * Together with the success code 1 above, the payment results run from 1 to 4, so an int left
	 * at its default 0 matches none of them.
	 */
	public static final int RESULT_FIAL = 2;		// 支付失败
	public static final int RESULT_CANCEL = 3;		// 支付取消
	public static final int RESULT_UNKNOWN = 4;		// 支付结果未知
	
	/*==================	充值-类型		===============*/
	public static final int DISPLAY_PHONE_RECHARGE = 0;		// 	手机充值
	/**
	 * Recharge display types run without gaps from 0 to 10, and phone recharge is 0, so an int
	 * field that is never set reads as phone recharge.
	 */
	public static final int DISPLAY_FLOWS_RECHARGE = 1;		// 	流量充值
	public static final int DISPLAY_QQ_RECHARGE = 2;		// 	QQ充值
	public static final int DISPLAY_TIMECARD_RECHARGE = 3;
	public static final int DISPLAY_APPLE_RECHARGE = 4;
	public static final int DISPLAY_ANDROID_RECHARGE = 5;
	public static final int DISPLAY_APPLE_ID_RECHARGE = 6;
	public static final int DISPLAY_FIRST_RECHARGE = 7;
	public static final int DISPLAY_FIRST_RESUME_RECHARGE = 8;
	public static final int DISPLAY_DAICONG = 9;
	public static final int DISPLAY_ZHICONG = 10;
	
	
	/*==================	IntentAction相关			===============*/
	
	public static final String INTENT_ACTION_USER_CHANGE = "com.miaoxun.action.USER_CHANGE";	// 用户登陆,登出变化
	/**
	 * Broadcast actions match only on the exact string, so each value must stay unique. The
	 * payment actions here and the recharge actions further down are separate strings, and a
	 * receiver registered for one set does not get the other.
	 */
	public static final String INTENT_ACTION_LOGOUT = "com.miaoxun.action.LOGOUT";	// 当前页面未销毁且为登录状态，从后台返回用户为未登录状态。
	public static final String INTENT_ACTION_USER_CENTER = "com.miaoxun.action.USER_CENTER";	// 用户中心发送给首页，跳转我的页面
	public static final String INTENT_ACTION_PAY_SUCESS = "com.miaoxun.action.PAY_SUCESS";	// 用户中心充值成功
	public static final String INTENT_ACTION_PAY_FAIL = "com.miaoxun.action.PAY_FAIL";	// 用户中心充值失败
	public static final String INTENT_ACTION_PAY_CANCEL = "com.miaoxun.action.PAY_CANCEL";	// 用户中心充值取消
	public static final String INTENT_ACTION_PAY_UNKNOWN = "com.miaoxun.action.PAY_UNKNOWN";// 用户中心充值未知
	public static final String INTENT_ACTION_MY_CIRCLE = "com.miaoxun.action.MY_CIRCLE"; // 我的圈圈
	public static final String INTENT_ACTION_QUANQUAN_CHANGE = "com.miaoxun.action.QUANQUAN_CHANGE"; // 圈圈改变
	public static final String INTENT_ACTION_COMMENT_CHANGED = "com.miaoxun.action.COMMENT_CHANGED"; // 评论回复
	public static final String INTENT_ACTION_CIRCLE_DETAIL = "com.miaoxun.action.CIRCLE_DETAIL"; // 帖子详情
    public  static final String INTENT_ACTION_HISTORY_SEARCH= "com.miaoxun.action.HISTORY_SEARCH"; //首页历史搜索回调
	public  static final String INTENT_ACTION_UPDATE_PERSONINFO= "com.miaoxun.action.UPDATE_PERSONINFO";
	public  static final String INTENT_ACTION_BALANCE_CHANGE= "com.miaoxun.action.BALANCE_CHANGE"; //余额变化改变
	/**
	 * This action's value ends in APPWIDGET_UPDATE instead of repeating the constant's name, so
	 * senders and receivers must use the constant, not a string built from its name.
	 */
	public  static final String INTENT_ACTION_NOTICE= "com.miaoxun.action.APPWIDGET_UPDATE"; //桌面Widget展示
	public  static final String INTENT_ACTION_RECHARGE_SUCESS= "com.miaoxun.action.RECHARGE_SUCESS"; //充值成功
	public  static final String INTENT_ACTION_RECHARGE_UNKNOWN= "com.miaoxun.action.RECHARGE_UNKNOWN"; //充值结果未知
	public  static final String INTENT_ACTION_RECHARGE_CANCEL= "com.miaoxun.action.RECHARGE_CANCEL"; //充值取消
	public static final String INTENT_ACTION_WAIT_RECEIVE= "com.miaoxun.action.WAIT_RECEIVE"; //我的圈圈页面，通知待领取
	public static final String INTENT_ACTION_TRADE_SUCESS= "com.miaoxun.action.TRADE_SUCESS"; //成交成功
	public static final String INTENT_ACTION_TRADE_MES= "com.miaoxun.action.TRADE_MES"; //成交消息
}
