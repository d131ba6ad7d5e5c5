/*
 * Wraps a Gson-decoded response whose Data key holds a list of CoursePackDataBean entries, with a
 * count, a message, a code and a success flag.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CoursePackListDataBean implements Serializable {
	private static final long serialVersionUID = 3638210729143406974L;
	/**
	 * getData returns this field unchanged, so callers share and can modify this same list.
	 */
	@SerializedName("Data")
	public ArrayList<CoursePackDataBean> mData;
	@SerializedName("DataCount")
	public int DataCount;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Code")
	public String Code;
	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	public ArrayList<CoursePackDataBean> getData() {
		return mData;
	}

	public void setData(ArrayList<CoursePackDataBean> data) {
		this.mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
	}

}
