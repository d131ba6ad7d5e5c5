/*
 * Wraps a Gson-decoded response whose Data key holds a list of BuyRecordData entries, together
 * with a count, a message, a code and a success flag.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyRecordListDataBean implements Serializable {
	private static final long serialVersionUID = -1502199281866783546L;
	@SerializedName("Data")
	public ArrayList<BuyRecordData> mData;
	@SerializedName("DataCount")
	public int DataCount;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Code")
	public String Code;
	/**
	 * Decoded from IsSuccess and read directly as a public field, because neither it nor Message
	 * nor Code has an accessor.
	 */
	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	public ArrayList<BuyRecordData> getData() {
		return mData;
	}

	public void setData(ArrayList<BuyRecordData> data) {
		this.mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
	}

}
