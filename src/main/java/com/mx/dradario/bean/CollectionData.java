/*
 * Holds one course entry of a collection list decoded by Gson: id, name, picture, prices, counts
 * and several int flags. Every field is public and also has a getter and setter, so callers can
 * read it either way.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionData implements Serializable {
	private static final long serialVersionUID = -3854395805993084344L;
	/**
	 * The Is-prefixed fields are ints rather than booleans, so they carry whatever number the
	 * response sends and default to 0 when a key is absent.
	 */
	@SerializedName("IsRecommend")
	public int IsRecommend;
	@SerializedName("IsHot")
	public int IsHot;
	@SerializedName("IsFree")
	public int IsFree;
	@SerializedName("ClassID")
	public Integer ClassID;
	/**
	 * UnitPrice and SalesPrice are primitive doubles and read 0.0 when missing.
	 */
	@SerializedName("UnitPrice")
	public double UnitPrice;
	@SerializedName("IsOwn")
	public int IsOwn;
	@SerializedName("Pic")
	public String Pic;
	@SerializedName("ClassName")
	public String ClassName;
	@SerializedName("IsSales")
	public int IsSales;
	@SerializedName("PeriodNum")
	public int PeriodNum;
	@SerializedName("LearnNum")
	public int LearnNum;
	@SerializedName("SalesPrice")
	public double SalesPrice;

	public int getLearnNum() {
		return LearnNum;
	}

	public void setLearnNum(int learnNum) {
		LearnNum = learnNum;
	}

	public double getSalesPrice() {
		return SalesPrice;
	}

	public void setSalesPrice(double salesPrice) {
		SalesPrice = salesPrice;
	}

	public int getPeriodNum() {
		return PeriodNum;
	}

	public void setPeriodNum(int periodNum) {
		PeriodNum = periodNum;
	}

	public int getIsSales() {
		return IsSales;
	}

	public void setIsSales(int isSales) {
		IsSales = isSales;
	}

	public double getUnitPrice() {
		return UnitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		UnitPrice = unitPrice;
	}

	public int getIsOwn() {
		return IsOwn;
	}

	public void setIsOwn(int isOwn) {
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

	public int getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.IsRecommend = isRecommend;
	}

	public int getIsHot() {
		return IsHot;
	}

	public void setIsHot(int isHot) {
		IsHot = isHot;
	}

	public int getIsFree() {
		return IsFree;
	}

	public void setIsFree(int isFree) {
		IsFree = isFree;
	}

	/**
	 * Unboxes the Integer field, so a null ClassID, for example when its key was absent from the
	 * response, throws NullPointerException here.
	 */
	public int getClassID() {
		return ClassID;
	}

	/**
	 * Takes a primitive int and autoboxes it, so this setter cannot store null.
	 */
	public void setClassID(int classID) {
		ClassID = classID;
	}

}
