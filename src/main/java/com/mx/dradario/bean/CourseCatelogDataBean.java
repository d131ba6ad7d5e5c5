/*
 * Holds one activity entry decoded by Gson: id, names, content, two picture strings, a link, a
 * status, counters and start and end times, each behind a getter and setter. All numeric fields
 * are Integer, so each one is null rather than 0 when its key is absent or null.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseCatelogDataBean implements Serializable {
	private static final long serialVersionUID = 3398784320687909117L;
	@SerializedName("ActivityID")
	private Integer ActivityID;
	@SerializedName("SmallPic")
	private String SmallPic;
	@SerializedName("BigPic")
	private String BigPic;
	@SerializedName("ActivityName")
	private String ActivityName;
	@SerializedName("ActivityContent")
	private String ActivityContent;
	/**
	 * Arrives as its own value; nothing here derives it from StartTime or EndTime.
	 */
	@SerializedName("RemainingDay")
	private Integer RemainingDay;
	@SerializedName("GetCount")
	private Integer GetCount;
	@SerializedName("GetReType")
	private Integer GetReType;
	@SerializedName("Link")
	private String Link;
	@SerializedName("Status")
	private Integer Status;
	/**
	 * Both times stay raw strings from the response; comparing or formatting them needs parsing
	 * outside this class.
	 */
	@SerializedName("EndTime")
	private String EndTime;
	@SerializedName("StartTime")
	private String StartTime;
	public Integer getActivityID() {
		return ActivityID;
	}
	public void setActivityID(Integer activityID) {
		ActivityID = activityID;
	}
	public String getSmallPic() {
		return SmallPic;
	}
	public void setSmallPic(String smallPic) {
		SmallPic = smallPic;
	}
	public String getBigPic() {
		return BigPic;
	}
	public void setBigPic(String bigPic) {
		BigPic = bigPic;
	}
	public String getActivityName() {
		return ActivityName;
	}
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
	public String getActivityContent() {
		return ActivityContent;
	}
	public void setActivityContent(String activityContent) {
		ActivityContent = activityContent;
	}
	public Integer getRemainingDay() {
		return RemainingDay;
	}
	public void setRemainingDay(Integer remainingDay) {
		RemainingDay = remainingDay;
	}
	/**
	 * The name is the field name GetCount with the usual get prefix, which doubles the word; the
	 * same pattern gives getGetReType.
	 */
	public Integer getGetCount() {
		return GetCount;
	}
	public void setGetCount(Integer getCount) {
		GetCount = getCount;
	}
	public Integer getGetReType() {
		return GetReType;
	}
	public void setGetReType(Integer getReType) {
		GetReType = getReType;
	}
	public String getLink() {
		return Link;
	}
	public void setLink(String link) {
		Link = link;
	}
	/**
	 * Returns the boxed Integer; comparing it with == against another Integer compares references,
	 * so use equals or unbox it first.
	 */
	public Integer getStatus() {
		return Status;
	}
	public void setStatus(Integer status) {
		Status = status;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	
}
