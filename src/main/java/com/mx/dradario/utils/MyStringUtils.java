/*
 * Maps each MyEnum constant to a Chinese prompt message for display. The map is filled once in a
 * static initializer.
 */
package com.mx.dradario.utils;

import java.util.HashMap;

public final class MyStringUtils {
	/**
	 * Private and written only by the static block, so the map is fixed after class load.
	 */
	private static HashMap<MyEnum, String>  mHashMap = null;
	
	static {
		mHashMap = new HashMap<MyEnum, String>();
		mHashMap.put(MyEnum.HftLoginFirst, "请先登录");
		mHashMap.put(MyEnum.HftWeiChat, "微信支付");
		mHashMap.put(MyEnum.HftAlipay, "支付宝支付");
		mHashMap.put(MyEnum.HftBankPay, "银行卡支付");
		mHashMap.put(MyEnum.HftNetError, "网络连接失败，请检查网络设置");//网络异常
		mHashMap.put(MyEnum.HftNetParmError, "参数错误");//参数错误
		mHashMap.put(MyEnum.HftNetDataError, "数据异常,请稍后再试");//网络数据异常
		mHashMap.put(MyEnum.HftRequestTimeOut, "请求超时，请稍后再试");//请求超时
		mHashMap.put(MyEnum.HftConnectTimeOut, "连接异常，请稍后再试");//连接超时
		mHashMap.put(MyEnum.HftPayEx, "支付异常");//支付异常
		mHashMap.put(MyEnum.HftPaySuccess, "支付成功");//支付成功
		mHashMap.put(MyEnum.HftPayFail, "支付失败");//支付失败
		mHashMap.put(MyEnum.HftPayWaiting, "等待支付结果确认");
		mHashMap.put(MyEnum.HftPayExMes, "用户取消支付或结果未知");//支付异常消息
		mHashMap.put(MyEnum.HftPayFailMes, "支付失败，请重新支付");//支付失败消息
	}
	
	//获取提示消息
	public static String MyStringUtils(MyEnum myEnum) {
		// This is a static method that shares the class name, not a constructor. Every MyEnum
		// constant has an entry, so only a null argument yields null.
		return mHashMap.get(myEnum);
	}
}
