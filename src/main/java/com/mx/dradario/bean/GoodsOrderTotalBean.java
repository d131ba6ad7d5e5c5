/*
 * Response envelope whose Data holds one GoodsOrderBean, beside Code, DataCount, IsSuccess and
 * Message read from the same-named JSON keys.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure and editing
 * fields breaks reading older serialized copies.
 */
public class GoodsOrderTotalBean implements Serializable{

	@SerializedName("Code")
	public String Code;

	@SerializedName("Data")
	public GoodsOrderBean mData;

	@SerializedName("DataCount")
	public int DataCount;

	@SerializedName("IsSuccess")
	public boolean IsSuccess;

	@SerializedName("Message")
	public String Message;

	public GoodsOrderBean getData() {
		return mData;
	}

	public void setData(GoodsOrderBean data) {
		mData = data;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}
}
