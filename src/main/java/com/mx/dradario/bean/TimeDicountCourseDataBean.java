/*
 * Serializable record of a time-limited discount activity, mapped by Gson from the key named in
 * each @SerializedName. It only stores what the server sends: RemainingDay is not worked out from
 * StartTime or EndTime, and no method here checks Status. Callers therefore decide whether the
 * activity is visible or has expired. Every field is a String or a boxed Integer, so a missing key
 * leaves null.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeDicountCourseDataBean implements Serializable {

	/**
	 * 
	 * [0] ActivityID:int 活动编号
[1] SmallPic:String 小图<br/>
[2] BigPic:String 大图<br/>
[3] ActivityName:String 活动名称<br/>
[4] ActivityContent:String 活动内容<br/>
[5] RemainingDay:int 剩余天数<br/>
[6] GetCount:int 领取数量(比例为5 : 30 减5花30中的5)<br/>
[7] GetReType:int 领取所需货币类型(比例为5 : 30 减5花30中的30,1->文币,2->速度券)<br/>
[8] Link:String 活动链接(传送到课程详情界面的URL)<br/>
[9] Status:int 状态(0->未上架,1->已上架,2->已下架)<br/>
	 */
	private static final long serialVersionUID = -1172126409622588522L;
	
	/**
	 * This is nullable, and unboxing it to int without a check throws NullPointerException when
	 * the key was missing.
	 */
	@SerializedName("ActivityID")
	private Integer  ActivityID; //活动编号
	@SerializedName("SmallPic")
	private String SmallPic;        //小图
	@SerializedName("BigPic")
	private String BigPic;        //大图
	@SerializedName("ActivityName")
	private String ActivityName;  //活动名称
	@SerializedName("ActivityContent")
	private String ActivityContent; //活动内容
	@SerializedName("RemainingDay")
	private Integer RemainingDay;  //剩余天数
	@SerializedName("GetCount")
	private Integer GetCount;      //领取数量(比例为5 : 30 减5花30中的5)
	@SerializedName("GetReType")
	private Integer GetReType;     //领取所需货币类型(比例为5 : 30 减5花30中的30,1->文币,2->速度券)
	/**
	 * The link is stored exactly as received, with no checking or parsing here.
	 */
	@SerializedName("Link")
	private String Link;          //活动链接(传送到课程详情界面的URL)
	/**
	 * The documented values are 0 not yet listed, 1 listed and 2 withdrawn; null means the key was
	 * missing, which is not the same as 0.
	 */
	@SerializedName("Status")
	private Integer Status; 	//状态(0->未上架,1->已上架,2->已下架)
	/**
	 * Start and end times are kept as raw strings in whatever format the server sends, so
	 * comparing them or counting days from them needs parsing by the caller.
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
