/*
 * Wraps a Gson-decoded response whose Data key holds a list of AllGradeData entries, plus a count,
 * a message, a code and a success flag.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AllGradeListBean implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible edits; changing it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -5894326485803809010L;
	/**
	 * Stays null if the response has no Data key, so check it before iterating.
	 */
	@SerializedName("Data")
	public ArrayList<AllGradeData> mData;
	@SerializedName("DataCount")
	public int DataCount;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Code")
	public String Code;
	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	public ArrayList<AllGradeData> getData() {
		return mData;
	}

	public void setData(ArrayList<AllGradeData> data) {
		this.mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
	}

}
