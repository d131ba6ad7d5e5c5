/*
 * Holds one shared instance over the cb_data private preferences file, created from the
 * application context by getInstance. Writes commit synchronously. Reads return the given default
 * for missing keys, but return null or 0 when no file is open.
 */
package com.mx.dradario.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Wrapper around the "cb_data" preferences file, opened in private mode.
 */
public class PrefUtil {

	private SharedPreferences mSharedPreferences = null;
	private SharedPreferences.Editor mEditor;
	private Context mContext;

	private static PrefUtil mPrefUtil;

	/**
	 * Direct construction leaves the file unopened; call open() before reading or writing.
	 */
	public PrefUtil(Context context) {
		mContext = context;
	}

	public static PrefUtil getInstance(Context context) {
		if (mPrefUtil == null) {
			// The application context is kept rather than the caller's context.
			mPrefUtil = new PrefUtil(context.getApplicationContext());
			mPrefUtil.open();
		}
		return mPrefUtil;
	}

	public void open() {
		mSharedPreferences = mContext.getSharedPreferences("cb_data", Context.MODE_PRIVATE);
	}

	public void close() {
		// Also clears the static instance, so the next getInstance builds and opens a new one.
		mPrefUtil = null;
		mSharedPreferences = null;
	}

	public boolean save(String key, String value) {
		boolean flag = true;
		if (mSharedPreferences != null) {
			mEditor = mSharedPreferences.edit();
			mEditor.putString(key, value);
			mEditor.commit();
		} else {
			// The flag only reports whether the file was open; the result of commit is ignored.
			flag = false;
		}
		return flag;
	}
	
	//保存支付手机号及限额数据
	public void saveAll(String mStrPayPhone , int limitDay , int limitMonth,int limitTimes) {

		if (mSharedPreferences != null) {
			mEditor = mSharedPreferences.edit();
			
			// An empty phone leaves any stored payPhone as it was, while the three limits are
			// always overwritten.
			if(!TextUtils.isEmpty(mStrPayPhone)){
				mEditor.putString("payPhone", mStrPayPhone);
			}

			mEditor.putInt("limit_day", limitDay);
			mEditor.putInt("limit_month", limitMonth);			
			mEditor.putInt("limit_times", limitTimes);

			mEditor.commit();
		}
	}

	public String getString(String key, String defaultValue) {
		String value = null;
		if (mSharedPreferences != null) {
			value = mSharedPreferences.getString(key, defaultValue);
		}
		return value;
	}

	public int getInt(String key, int defaultValue) {
		int value = 0;
		if (mSharedPreferences != null) {
			value = mSharedPreferences.getInt(key, defaultValue);
		}
		return value;
	}

}
