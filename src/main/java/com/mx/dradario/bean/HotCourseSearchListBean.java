/*
 * Response envelope holding a list of hot search entries in Data alongside Code, DataCount,
 * IsSuccess and Message.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HotCourseSearchListBean implements Serializable {

	private static final long serialVersionUID = -4053743658079769321L;

	@SerializedName("Code")
	public String Code;

	@SerializedName("Data")
	public ArrayList<HotCourseSearchBean> mData;

	@SerializedName("DataCount")
	public int DataCount;

	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	@SerializedName("Message")
	public String Message;

	/**
	 * Data is the only value with accessors; the other envelope values are read from their public
	 * fields.
	 */
	public ArrayList<HotCourseSearchBean> getData() {
		return mData;
	}

	public void setData(ArrayList<HotCourseSearchBean> mData) {
		this.mData = mData;
	}
}
