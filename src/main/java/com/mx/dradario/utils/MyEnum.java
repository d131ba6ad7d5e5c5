package com.mx.dradario.utils;

/**
 * Each constant has a display text in MyStringUtils; a new constant needs an entry there too.
 */
public enum MyEnum {

	HftLoginFirst,
	HftWeiChat,//微信
	HftAlipay,//支付宝
	HftBankPay,//银行卡支付
	HftNetError,//网络异常
	HftNetParmError,//参数错误
	HftNetDataError,//网络数据异常
	HftRequestTimeOut,//请求超时
	HftConnectTimeOut,//连接超时
	HftPayEx,//支付异常
	HftPaySuccess,//支付成功
	HftPayFail,//支付失败
	HftPayWaiting,//支付结果待定
	HftPayExMes,//支付异常消息
	HftPayFailMes  //支付失败消息
}
