/*
 * Mutable request holder for editing a person's profile, filled one field at a time through
 * setters. No field has @SerializedName, so a serializer that works from field names, such as Gson
 * by default, uses the raw Java names as keys. That includes mIntUserID, which the accessors
 * expose as UserID. Most fields are boxed or String and stay null until set, while GradeNum and
 * mIntUserID are primitive ints that default to 0.
 */
package com.mx.dradario.bean;

public class PersonInfoEditRequsetBean {

	private	String Code;
	private	String UserName; // UserName
	private	String ContactMobile; // ContactMobile
	private	String Mobile; // Mobile
	private	String HeadImageURL;// HeadImageURL
	/**
	 * IsValidIdentity and CredentialsType are Integers here, but the User record holds a boolean
	 * and a String under the same names, so copying between the two needs explicit conversion.
	 */
	private	Integer IsValidIdentity;// IsValidIdentity
	private	Integer CredentialsType; // CredentialsType
	private	String CredentialNO; // CredentialNO
	private	String CredentiaImage; // CredentiaImage
	private	String RegQQ;// RegQQ
	private	Integer Sex; // Sex
	private	String RealName; // RealName
	/**
	 * A primitive int cannot mean "not set", so an untouched bean carries 0 for both the grade and
	 * the user id.
	 */
	private int GradeNum; // GradeNum
	private int mIntUserID;

	public int getUserID() {
		return mIntUserID;
	}

	public void setUserID(int userID) {
		this.mIntUserID = userID;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getHeadImageURL() {
		return HeadImageURL;
	}

	public void setHeadImageURL(String headImageURL) {
		HeadImageURL = headImageURL;
	}

	public Integer getIsValidIdentity() {
		return IsValidIdentity;
	}

	public void setIsValidIdentity(Integer isValidIdentity) {
		IsValidIdentity = isValidIdentity;
	}

	public Integer getCredentialsType() {
		return CredentialsType;
	}

	public void setCredentialsType(Integer credentialsType) {
		CredentialsType = credentialsType;
	}

	public String getCredentialNO() {
		return CredentialNO;
	}

	public void setCredentialNO(String credentialNO) {
		CredentialNO = credentialNO;
	}

	public String getCredentiaImage() {
		return CredentiaImage;
	}

	public void setCredentiaImage(String credentiaImage) {
		CredentiaImage = credentiaImage;
	}

	public String getRegQQ() {
		return RegQQ;
	}

	public void setRegQQ(String regQQ) {
		RegQQ = regQQ;
	}

	public Integer getSex() {
		return Sex;
	}

	public void setSex(Integer sex) {
		Sex = sex;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public int getGradeNum() {
		return GradeNum;
	}

	public void setGradeNum(int gradeNum) {
		GradeNum = gradeNum;
	}

}
