/*
 * Holds a price and a content string decoded by Gson from the Price and Content keys; the price is
 * kept as text rather than as a number, so any arithmetic needs parsing first.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaoYueCourseDataBean implements Serializable {
	private static final long serialVersionUID = -6740237519457471931L;
	@SerializedName("Price")
	private String mPrice;
	@SerializedName("Content")
	private String mStrContent;

	public String getPrice() {
		return mPrice;
	}

	public void setPrice(String price) {
		this.mPrice = price;
	}

	public String getContent() {
		return mStrContent;
	}

	public void setContent(String content) {
		this.mStrContent = content;
	}
}
