/*
 * Response envelope that Gson fills from the server: Code, IsSuccess, Message and DataCount, with
 * the user record under the key Data. The fields are public and mData also has accessors, so both
 * ways read the same object; if Data is missing, mData is null.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserInfoBean implements Serializable {

	private static final long serialVersionUID = -5860202380981665206L;
	
	@SerializedName("Code")
	 public 	String Code;
	
	@SerializedName("IsSuccess")
	public 	boolean IsSuccess;
	
    @SerializedName("Data")
   public 	User mData;
    
    @SerializedName("Message")
    public String Message;

    @SerializedName("DataCount")
    public int DataCount;
    
	public User getData() {
		return mData;
	}

	public void setData(User mData) {
		this.mData = mData;
	}
    
    
}
