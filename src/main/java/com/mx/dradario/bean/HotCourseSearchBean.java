/*
 * One hot search entry pairing the search text with its record number, both filled by Gson into
 * private fields.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotCourseSearchBean implements Serializable {

	private static final long serialVersionUID = -1859632706145523019L;

	@SerializedName("SearchKey")
	private String SearchKey;
	/**
	 * Primitive int, so a missing key gives 0.
	 */
	@SerializedName("RecordID")
	private int RecordID;

	public String getSearchKey() {
		return SearchKey;
	}

	public void setSearchKey(String SearchKey) {
		this.SearchKey = SearchKey;
	}

	public int getRecordID() {
		return RecordID;
	}

	public void setRecordID(int RecordID) {
		this.RecordID = RecordID;
	}
}
