/*
 * Describes one entry of a user's learning history parsed by Gson: the course, when it was
 * studied, its picture, a state, a progress value and the last period reached.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LearnRecordDataBean  implements Serializable{

	private static final long serialVersionUID = -9204264756743597101L;
	/**
	 ClassName (string, optional): 课程名称 ,
	 CreateTime (string, optional): 学习时间
	 */

	@SerializedName("CreateTime")
	private String CreateTime;
	@SerializedName("ClassName")
	private String ClassName;
	@SerializedName("ClassID")
	private Integer ClassID;
	/**
	 * Primitive int, so a missing State reads as 0, while ClassID and LastPeriodID are Integer and
	 * stay null instead.
	 */
	@SerializedName("State")
	private int State;
	/**
	 * Progress arrives as a String, so any numeric use needs parsing by the caller.
	 */
	@SerializedName("Progress")
	private String Progress;
	@SerializedName("Pic")
	private String Pic;	
	@SerializedName("LastPeriodID")
	private Integer LastPeriodID;	
	public Integer getLastPeriodID() {
		return LastPeriodID;
	}
	public void setLastPeriodID(Integer lastPeriodID) {
		LastPeriodID = lastPeriodID;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public String getPic() {
		return Pic;
	}
	public void setPic(String pic) {
		Pic = pic;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	public String getProgress() {
		return Progress;
	}
	public void setProgress(String progress) {
		Progress = progress;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public Integer getClassID() {
		return ClassID;
	}
	public void setClassID(Integer classID) {
		ClassID = classID;
	}
	
}
