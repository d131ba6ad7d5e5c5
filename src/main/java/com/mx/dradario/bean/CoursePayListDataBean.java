/*
 * Wraps one CoursePayBean in the response envelope of Code, Data, DataCount, IsSuccess and Message
 * that Gson fills from the JSON keys named in the annotations.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoursePayListDataBean implements Serializable{
	
	private static final long serialVersionUID = 6562586693843479320L;

	@SerializedName("Code")
	public String Code;

	@SerializedName("Data")
	public CoursePayBean mData;

	/**
	 * Primitive, so an absent key reads as 0, just as a missing IsSuccess reads as false.
	 */
	@SerializedName("DataCount")
	public int DataCount;

	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	@SerializedName("Message")
	public String Message;

	public CoursePayBean getData() {
		return mData;
	}

	public void setData(CoursePayBean data) {
		mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}
}
