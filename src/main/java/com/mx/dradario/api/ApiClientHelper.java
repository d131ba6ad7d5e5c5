/*
 * Builds a slash-separated user-agent from a fixed label, the app version name and code, Android
 * release, device model and AppContext app id.
 */
package com.mx.dradario.api;

import android.os.Build;

import com.mx.dradario.AppContext;

public class ApiClientHelper {
	public static String getUserAgent(AppContext appContext) {
		return "OSChina.NET"
				+ "/" + appContext.getPackageInfo().versionName + "_"
				+ appContext.getPackageInfo().versionCode + "/" + "Android"
				+ "/" + Build.VERSION.RELEASE + "/"
				+ Build.MODEL // 手机型号
				+ "/" + appContext.getAppId(); // 客户端唯一标识
	}

}
