/*
 * Reads string entries from the app's manifest meta-data. It returns an empty string when the
 * context is null, the package lookup fails, there is no meta-data bundle or the key is absent.
 */
package com.mx.dradario.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfo{

	/**
	 * 返回AppKey
	 */
	public static String getAppKey(Context context){
        return getStringMetaData(context,"HFT_APP_KEY");
	}

	public static String getHannelsKey(Context context){
		return getStringMetaData(context,"HFT_HANNELS_KEY");
	}
	
	private static String getStringMetaData(Context context, String key){
		String str = null;
		Bundle metaData = getMetaData(context);
		if(metaData != null)
			str = metaData.getString(key);
		// Null becomes "" so callers need no null check.
		if(str == null)
			str = "";
		return str;
	}
	
	private static Bundle getMetaData(Context context){
		if(context == null)
			return null;
		PackageManager pm = context.getPackageManager();
		try{
			// GET_META_DATA is required; without it applicationInfo.metaData is not filled in.
			ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(applicationInfo != null)
				return applicationInfo.metaData;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return null;	
	}
	
}
