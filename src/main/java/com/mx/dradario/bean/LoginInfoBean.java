/*
 * Response envelope for login whose Data holds the user's Login profile, next to Code, DataCount,
 * IsSuccess and Message.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfoBean implements Serializable{

	private static final long serialVersionUID = -7779948940523409441L;

	@SerializedName("Code")
	public String Code;

	/**
	 * Left null when the payload has no Data key.
	 */
	@SerializedName("Data")
	public Login mData;

	@SerializedName("DataCount")
	public int DataCount;

	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	@SerializedName("Message")
	public String Message;

	public Login getData() {
		return mData;
	}

	public void setData(Login data) {
		mData = data;
	}
}
