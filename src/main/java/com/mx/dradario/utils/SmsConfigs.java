/*
 * Collects device identifiers into a shared map and defines numeric result codes for the captcha
 * SMS flow. readPhoneStatus updates the IMSI stored in PrefUtil when the current one differs. It
 * then fills phoneStatus with IMSI, IMEI, MAC address, OS version, OS type and model.
 */
package com.mx.dradario.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mx.dradario.common.CommonMethod;

import java.util.HashMap;

public class SmsConfigs {
	private static String PAGETAG = "SmsConfigs";

	// 初始化
	public static int InitDataFail = 100;
	public static int InitDataEx = 101;

	// 获取验证码
	public static int GetCaptchaFail = 102;
	public static int GetCaptchaEx = 103;

	// 确认验证码
	public static int ConfirmCaptchaFail = 104;
	public static int ConfirmCaptchaEx = 105;

	// 发送正文
	public static int CaptchaToSmsFail = 106;
	public static int CaptchaToSmsEx = 107;

	// 读取短信失败
	public static int FailToReadSms = 108;

	// 错误
	public static int Err_Simcard = 109;
	public static int Err_Limited = 104;// 超限
	public static int Err_No_NetWork = 105;// 无网络
	public static int Err_Data = 107;// 数据错误

	/**
	 * One static map shared by all callers. Each readPhoneStatus call overwrites the same keys and
	 * returns this same instance.
	 */
	public static HashMap<String, Object> phoneStatus = new HashMap<String, Object>();


	public static HashMap<String, Object> readPhoneStatus(Context context) {
		PrefUtil pu = PrefUtil.getInstance(context);
		// The default "imsi" differs from a real IMSI, so the first run stores the current value.
		String savedImsi = pu.getString("imsi", "imsi");
		String imsi = CommonMethod.getIMSI(context);

		if (!savedImsi.equals(imsi)) {
			pu.save("imsi", imsi);
		}

		String imei = pu.getString("imei","");
		// A stored imei wins. Otherwise the device value is used for this call but not saved.
		if(TextUtils.isEmpty(imei)){
			imei = CommonMethod.getImeiInfo(context);
		}

		phoneStatus.put("PayDeviceSMSI", imsi);
		phoneStatus.put("PayDeviceIMEI", imei);
		phoneStatus.put("PayDeviceMAC", CommonMethod.getLocalMacAddress(context));
		phoneStatus.put("PayOSVersions", "android " + Build.VERSION.RELEASE);
		phoneStatus.put("PayOSType", "1");
		phoneStatus.put("PayDeviceType", Build.MODEL);
		TLog.log(PAGETAG, "phoneStatus:" + phoneStatus);
		return phoneStatus;
	}
	
}
