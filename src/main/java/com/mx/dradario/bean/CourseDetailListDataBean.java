/*
 * Wraps a Gson-decoded response whose Data key holds a single CourseDetailDataBean object rather
 * than a list, together with a count, a message, a code and a success flag.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseDetailListDataBean implements Serializable {
	private static final long serialVersionUID = 2282588982819754819L;
	/**
	 * Null when the response has no Data key.
	 */
	@SerializedName("Data")
	public CourseDetailDataBean mData;
	@SerializedName("DataCount")
	public int DataCount;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Code")
	public String Code;
	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	public CourseDetailDataBean getData() {
		return mData;
	}

	public void setData(CourseDetailDataBean data) {
		this.mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
	}

}
