/*
 * Holds the detail of one course decoded by Gson: identity, name, subject, description, picture,
 * prices, flags and learner count, plus the list of its periods under the Period key. Each field
 * has a getter and setter, and the period list is also public as mData.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailDataBean implements Serializable {
	private static final long serialVersionUID = 6317634155083361332L;
	@SerializedName("SubjectName")
	private String SubjectName;
	@SerializedName("LastPeriodID")
	private Integer LastPeriodID;
	/**
	 * IsFavorites is a primitive int and reads 0 when absent, whereas IsFree, IsOwn and IsSales
	 * are Integer and stay null, so callers that unbox those must handle null.
	 */
	@SerializedName("IsFavorites")
	private int IsFavorites;
	@SerializedName("IsFree")
	private Integer IsFree;
	/**
	 * Both price fields are primitive doubles, defaulting to 0.0 when the key is missing.
	 */
	@SerializedName("SalesPrice")
	private double SalesPrice;
	@SerializedName("ClassID")
	private Integer ClassID;
	@SerializedName("UnitPrice")
	private double UnitPrice;
	@SerializedName("IsOwn")
	private Integer IsOwn;
	@SerializedName("Pic")
	private String Pic;
	@SerializedName("LearnNum")
	private Integer LearnNum;
	@SerializedName("ClassName")
	private String ClassName;
	@SerializedName("IsSales")
	private Integer IsSales;
	@SerializedName("ClassInfo")
	private String ClassInfo;
	/**
	 * The JSON key is Period, not Data as in the list wrappers, yet the accessors are still named
	 * getData and setData.
	 */
	@SerializedName("Period")
	public ArrayList<PeriodDataBean> mData;

	/**
	 * Returns the list itself, so changes made by the caller affect this bean; it is null when the
	 * response had no Period key.
	 */
	public ArrayList<PeriodDataBean> getData() {
		return mData;
	}

	public void setData(ArrayList<PeriodDataBean> data) {
		this.mData = data;
	}

	public Integer getLearnNum() {
		return LearnNum;
	}

	public void setLearnNum(Integer learnNum) {
		LearnNum = learnNum;
	}

	public Integer getIsSales() {
		return IsSales;
	}

	public void setIsSales(Integer isSales) {
		IsSales = isSales;
	}

	public Integer getLastPeriodID() {
		return LastPeriodID;
	}

	public void setLastPeriodID(Integer lastPeriodID) {
		LastPeriodID = lastPeriodID;
	}

	public double getSalesPrice() {
		return SalesPrice;
	}

	public void setSalesPrice(double salesPrice) {
		SalesPrice = salesPrice;
	}

	public int getIsFavorites() {
		return IsFavorites;
	}

	public void setIsFavorites(int isFavorites) {
		IsFavorites = isFavorites;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public double getUnitPrice() {
		return UnitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		UnitPrice = unitPrice;
	}

	public String getClassInfo() {
		return ClassInfo;
	}

	public void setClassInfo(String classInfo) {
		ClassInfo = classInfo;
	}

	public Integer getIsOwn() {
		return IsOwn;
	}

	public void setIsOwn(Integer isOwn) {
		IsOwn = isOwn;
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

	public Integer getIsFree() {
		return IsFree;
	}

	public void setIsFree(Integer isFree) {
		IsFree = isFree;
	}

	public Integer getClassID() {
		return ClassID;
	}

	public void setClassID(Integer classID) {
		ClassID = classID;
	}

}
