/*
 * Holds one grade entry decoded by Gson, with a name, a nullable Integer id and three int fields,
 * all reachable through getters and setters.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllGradeData implements Serializable {
	private static final long serialVersionUID = 6345726703414405647L;
	@SerializedName("Type")
	public int Type;
	@SerializedName("GradeName")
	public String GradeName;
	/**
	 * An Integer, so a missing or null GradeID stays null, while Type, GradeNum and BuyType are
	 * primitive and fall back to 0 when their keys are absent.
	 */
	@SerializedName("GradeID")
	public Integer GradeID;
	@SerializedName("GradeNum")
	public int GradeNum;
	@SerializedName("BuyType")
	public int BuyType;

	public int getBuyType() {
		return BuyType;
	}

	public void setBuyType(int buyType) {
		BuyType = buyType;
	}

	public int getGradeNum() {
		return GradeNum;
	}

	public void setGradeNum(int gradeNum) {
		GradeNum = gradeNum;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

	public Integer getGradeID() {
		return GradeID;
	}

	public void setGradeID(Integer gradeID) {
		GradeID = gradeID;
	}

}
