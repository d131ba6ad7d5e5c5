/*
 * Holds the user, grade, term and state parameters for a learning record query; the state lives in
 * mIntState but is reached through getState and setState.
 */
package com.mx.dradario.bean;

public class HomeRecordRequsetBean {
	private Integer UserID;

	private Integer Term;
	private Integer GradeID;
	private Integer mIntState;

	public Integer getUserID() {
		return UserID;
	}

	public void setUserID(Integer userID) {
		UserID = userID;
	}

	public Integer getGradeID() {
		return GradeID;
	}

	public void setGradeID(Integer gradeID) {
		GradeID = gradeID;
	}

	public Integer getTerm() {
		return Term;
	}

	public void setTerm(Integer term) {
		Term = term;
	}

	public Integer getState() {
		return mIntState;
	}

	public void setState(Integer mIntState) {
		this.mIntState = mIntState;
	}
	
}
