/*
 * Wraps a Gson-decoded response whose Data key holds a list of CollectionData entries, plus a
 * count, a message, a code and a success flag.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectionListDataBean implements Serializable {
	private static final long serialVersionUID = -6221753604650205486L;
	@SerializedName("Data")
	public ArrayList<CollectionData> mData;
	/**
	 * Taken as sent by the response; nothing here checks it against the size of mData.
	 */
	@SerializedName("DataCount")
	public int DataCount;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Code")
	public String Code;
	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	public ArrayList<CollectionData> getData() {
		return mData;
	}

	public void setData(ArrayList<CollectionData> data) {
		this.mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
	}

}
