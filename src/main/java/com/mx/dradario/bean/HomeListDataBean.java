/*
 * Response envelope whose Data is a list of HomeDataBean course entries, parsed by Gson from the
 * keys in the annotations.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeListDataBean implements Serializable {

	private static final long serialVersionUID = 8279420757055571814L;

	@SerializedName("Code")
	public String Code;

	/**
	 * Null when the JSON has no Data key; DataCount is a separate value and nothing here keeps it
	 * equal to this list's size.
	 */
	@SerializedName("Data")
	public ArrayList<HomeDataBean> mData;

	@SerializedName("DataCount")
	public int DataCount;

	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	@SerializedName("Message")
	public String Message;

	public ArrayList<HomeDataBean> getData() {
		return mData;
	}

	public void setData(ArrayList<HomeDataBean> data) {
		mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}
}
