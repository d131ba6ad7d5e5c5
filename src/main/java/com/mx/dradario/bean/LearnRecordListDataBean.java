/*
 * Response envelope whose Data is a list of learning record entries, with Code, DataCount,
 * IsSuccess and Message beside it.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LearnRecordListDataBean implements Serializable {

	private static final long serialVersionUID = -846052927365540280L;

	@SerializedName("Code")
	public String Code;

	@SerializedName("Data")
	public ArrayList<LearnRecordDataBean> mData;

	/**
	 * DataCount is read independently of the list, so it need not equal mData.size(); an absent
	 * Data key leaves mData null.
	 */
	@SerializedName("DataCount")
	public int DataCount;

	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	@SerializedName("Message")
	public String Message;

	public ArrayList<LearnRecordDataBean> getData() {
		return mData;
	}

	public void setData(ArrayList<LearnRecordDataBean> data) {
		mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}
}
