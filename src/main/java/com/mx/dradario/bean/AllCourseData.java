/*
 * Holds one subject entry decoded from JSON by Gson: an Integer id, an icon string and a display
 * name, each bound to its JSON key by SerializedName and exposed through plain getters and
 * setters.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllCourseData implements Serializable {
	private static final long serialVersionUID = -5507370108987836342L;
	@SerializedName("SubjectID")
	private Integer SubjectID;
	@SerializedName("Icon")
	private String Icon;
	@SerializedName("SubjectName")
	private String SubjectName;

	public Integer getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(Integer subjectID) {
		SubjectID = subjectID;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

}
