/*
 * Wraps a Gson-decoded response whose Data key holds a list of AllCourseData entries, alongside a
 * count, a message, a code and a success flag.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AllCourseListBean implements Serializable {
	private static final long serialVersionUID = -4867577569722883155L;
	@SerializedName("Data")
	public ArrayList<AllCourseData> mData;
	@SerializedName("DataCount")
	public int DataCount;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Code")
	public String Code;
	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	public ArrayList<AllCourseData> getData() {
		return mData;
	}

	public void setData(ArrayList<AllCourseData> data) {
		this.mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
	}

}
