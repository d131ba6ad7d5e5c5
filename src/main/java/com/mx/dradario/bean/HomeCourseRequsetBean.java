/*
 * Collects the filter and sort options for a course list query: user, grade, subject, term, a
 * class name, a sort index and several Is flags. It carries no Gson annotations and does not
 * implement Serializable, unlike the response beans beside it.
 */
package com.mx.dradario.bean;

public class HomeCourseRequsetBean {
	/**
	 * Every field is a boxed type starting at null, so a caller sets only the options it wants and
	 * an unset one stays distinguishable from 0.
	 */
	private Integer UserID;
	private Integer IsRecommend;
	private Integer IsFree;
	private Integer IsHot;
	private Integer IsSales;
	private String SortIndex;
	private Integer SubjectID;
	private String ClassName;
	private Integer Term;
	private Integer GradeID;

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public Integer getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(Integer subjectID) {
		SubjectID = subjectID;
	}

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
	public Integer getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(Integer isRecommend) {
		IsRecommend = isRecommend;
	}

	public Integer getIsFree() {
		return IsFree;
	}

	public void setIsFree(Integer isFree) {
		IsFree = isFree;
	}

	public Integer getTerm() {
		return Term;
	}

	public void setTerm(Integer term) {
		Term = term;
	}

	public Integer getIsHot() {
		return IsHot;
	}

	public void setIsHot(Integer isHot) {
		IsHot = isHot;
	}

	public Integer getIsSales() {
		return IsSales;
	}

	public void setIsSales(Integer isSales) {
		IsSales = isSales;
	}

	public String getSortIndex() {
		return SortIndex;
	}

	public void setSortIndex(String sortIndex) {
		SortIndex = sortIndex;
	}
	
}
