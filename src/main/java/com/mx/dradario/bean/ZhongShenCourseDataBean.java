/*
 * Serializable price holder that Gson maps from the keys Price, Content and OriginalPrice onto
 * fields with an m prefix, so the JSON keys, not the Java names, decide the binding. Both prices
 * are strings, so the caller must parse them before comparing or doing discount math.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZhongShenCourseDataBean implements Serializable {
	private static final long serialVersionUID = -3324480596751829838L;
	
	@SerializedName("Price")
	private String mPrice;
	
	@SerializedName("Content")
	private String mStrContent;
	
	@SerializedName("OriginalPrice")
	private String mStrOriginalPrice;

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

	public String getOriginalPrice() {
		return mStrOriginalPrice;
	}

	public void setOriginalPrice(String OriginalPrice) {
		this.mStrOriginalPrice = OriginalPrice;
	}
	
	
}
