/*
 * Describes one course entry parsed by Gson from JSON: name, picture, learner and period counts,
 * two prices and several Integer flags such as IsFree, IsHot and IsOwn. All fields are private and
 * reached through accessors, while Gson fills them directly by reflection.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeDataBean implements Serializable{

	
	private static final long serialVersionUID = -1980639005293208991L;
	/**
	 * The flags are Integer, so a key absent from the JSON leaves null rather than 0, and reading
	 * one into an int without a null check throws a NullPointerException on unboxing.
	 */
	@SerializedName("IsFree")
	private Integer IsFree;
	@SerializedName("ClassID")
	private Integer ClassID;	
	@SerializedName("IsRecommend")
	private Integer IsRecommend;
	@SerializedName("IsHot")
	private Integer IsHot;	
	@SerializedName("ClassName")
	private String ClassName;
	@SerializedName("IsOwn")
	private Integer IsOwn;
	@SerializedName("Pic")
	private String Pic;
	@SerializedName("LearnNum")
	private Integer LearnNum;
	/**
	 * Prices are primitive double, so a missing key yields 0.0 and cannot be told apart from a
	 * real price of zero; SalesPrice and UnitPrice are kept side by side and nothing here chooses
	 * between them.
	 */
	@SerializedName("SalesPrice")
	private double SalesPrice;
	@SerializedName("UnitPrice")
	private double UnitPrice;
	@SerializedName("IsSales")
	private Integer IsSales;
	@SerializedName("PeriodNum")
	private Integer PeriodNum;
	
	public Integer getLearnNum() {
		return LearnNum;
	}
	public void setLearnNum(Integer learnNum) {
		LearnNum = learnNum;
	}
	public double getSalesPrice() {
		return SalesPrice;
	}
	public void setSalesPrice(double salesPrice) {
		SalesPrice = salesPrice;
	}
	public Integer getPeriodNum() {
		return PeriodNum;
	}
	public void setPeriodNum(Integer periodNum) {
		PeriodNum = periodNum;
	}
	public Integer getIsSales() {
		return IsSales;
	}
	public void setIsSales(Integer isSales) {
		IsSales = isSales;
	}
	public double getUnitPrice() {
		return UnitPrice;
	}
	public void setUnitPrice(double unitPrice) {
		UnitPrice = unitPrice;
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
	public Integer getIsRecommend() {
		return IsRecommend;
	}
	public void setIsRecommend(Integer isRecommend) {
		IsRecommend = isRecommend;
	}
	public Integer getIsHot() {
		return IsHot;
	}
	public void setIsHot(Integer isHot) {
		IsHot = isHot;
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
