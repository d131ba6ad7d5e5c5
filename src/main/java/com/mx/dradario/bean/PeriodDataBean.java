/*
 * Serializable record of one playable period, which Gson fills through the @SerializedName keys;
 * those keys equal the field names. Every field is a String or a boxed Integer, so a key missing
 * from the JSON leaves null. Callers must check for null before unboxing IsWatching, PeriodID or
 * SortIndex.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeriodDataBean implements Serializable{

	/**
	 * A fixed value, so instances serialized earlier still deserialize after compatible field
	 * changes; changing it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5476534863747769246L;
	@SerializedName("Duration")
	private String Duration;
	@SerializedName("IsWatching")
	private Integer IsWatching;
	@SerializedName("PeriodID")
	private Integer PeriodID;
	@SerializedName("PeriodName")
	private String PeriodName;
	@SerializedName("SortIndex")
	private Integer SortIndex;
	/**
	 * There are three separate links, a default one plus HD and SD, and nothing here falls back
	 * from one to another when a link is null.
	 */
	@SerializedName("VideoLink")
	private String  VideoLink;
	@SerializedName("VideoLinkHD")
	private String  VideoLinkHD;
	@SerializedName("VideoLinkSD")
	private String  VideoLinkSD;
	
	
	
	public String getVideoLinkHD() {
		return VideoLinkHD;
	}
	public void setVideoLinkHD(String videoLinkHD) {
		VideoLinkHD = videoLinkHD;
	}
	public String getVideoLinkSD() {
		return VideoLinkSD;
	}
	public void setVideoLinkSD(String videoLinkSD) {
		VideoLinkSD = videoLinkSD;
	}
	public String getVideoLink() {
		return VideoLink;
	}
	public void setVideoLink(String videoLink) {
		VideoLink = videoLink;
	}
	public Integer getIsWatching() {
		return IsWatching;
	}
	public void setIsWatching(Integer isWatching) {
		IsWatching = isWatching;
	}
	public Integer getPeriodID() {
		return PeriodID;
	}
	public void setPeriodID(Integer periodID) {
		PeriodID = periodID;
	}
	public String getPeriodName() {
		return PeriodName;
	}
	public void setPeriodName(String periodName) {
		PeriodName = periodName;
	}
	public Integer getSortIndex() {
		return SortIndex;
	}
	public void setSortIndex(Integer sortIndex) {
		SortIndex = sortIndex;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	
}
