/*
 * Holds the profile of a signed-in user as Gson reads it from JSON: IDs, names, contact numbers,
 * credit values, registration and invite details, identity documents and several boolean status
 * flags. Fields are public and also have get and set pairs; Gson writes the fields by reflection,
 * so the accessors are used only by other code.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Login implements Serializable{

	private static final long serialVersionUID = -848547654134476565L;

	/**
	 UserID (integer): 用户ID ,
	 CredentiaImage (string, optional): 证件照图片 ,
	 CredentialNO (string, optional): 证件号 ,
	 IsPlatformUser (boolean, optional): 是否平台会员 ,
	 IsValidIdentity (boolean, optional): 是否通过身份验证 
	 */

	@SerializedName("UserState")
	public int UserState;

	@SerializedName("CreditRating")
	public Integer CreditRating;

	@SerializedName("CreditCount")
	public int CreditCount;

	@SerializedName("ContactMobile")
	public String ContactMobile;

	/**
	 * Sex and RegType are plain Integer codes; this class defines no names for their values.
	 */
	@SerializedName("Sex")
	public Integer Sex;

	@SerializedName("RegType")
	public Integer RegType;

	@SerializedName("GradeNum")
	public int GradeNum;

	@SerializedName("HeadImageURL")
	public String HeadImageURL;

	@SerializedName("RealName")
	public String RealName;

	@SerializedName("RegInviteCode")
	public String RegInviteCode;

	/**
	 * Typed as String, unlike the int UserID, so callers compare it as text.
	 */
	@SerializedName("RegInviteUserID")
	public String RegInviteUserID;

	@SerializedName("QQ")
	public String QQ;

	@SerializedName("Mobile")
	public String Mobile;

	/**
	 * Primitive boolean, so a missing key reads as false, as with the other boolean flags below.
	 */
	@SerializedName("IsEditPass")
	public boolean IsEditPass;

	@SerializedName("UserID")
	public int UserID;

	/**
	 * The annotation string must match the payload spelling exactly; renaming the Java field keeps
	 * parsing unchanged, but editing the annotation string stops the value being read.
	 */
	@SerializedName("CredentiaImage")
	public String CredentiaImage;

	@SerializedName("CredentialNO")
	public String CredentialNO;

	@SerializedName("IsPlatformUser")
	public boolean IsPlatformUser;

	@SerializedName("IsValidIdentity")
	public boolean IsValidIdentity;

	/**
	 * UserName is separate from RealName; both are plain strings filled from their own keys.
	 */
	@SerializedName("UserName")
	public String UserName;

	public boolean getIsValidIdentity() {
		return IsValidIdentity;
	}

	public void setIsValidIdentity(boolean isValidIdentity) {
		IsValidIdentity = isValidIdentity;
	}

	public String getCredentiaImage() {
		return CredentiaImage;
	}

	public void setCredentiaImage(String credentiaImage) {
		CredentiaImage = credentiaImage;
	}

	public boolean getIsPlatformUser() {
		return IsPlatformUser;
	}

	public void setIsPlatformUser(boolean isPlatformUser) {
		IsPlatformUser = isPlatformUser;
	}

	public String getCredentialNO() {
		return CredentialNO;
	}

	public void setCredentialNO(String credentialNO) {
		CredentialNO = credentialNO;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public boolean getIsEditPass() {
		return IsEditPass;
	}

	public void setIsEditPass(boolean isEditPass) {
		IsEditPass = isEditPass;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getHeadImageURL() {
		return HeadImageURL;
	}

	public void setHeadImageURL(String headImageURL) {
		HeadImageURL = headImageURL;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getRegInviteUserID() {
		return RegInviteUserID;
	}

	public void setRegInviteUserID(String regInviteUserID) {
		RegInviteUserID = regInviteUserID;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getRegInviteCode() {
		return RegInviteCode;
	}

	public void setRegInviteCode(String regInviteCode) {
		RegInviteCode = regInviteCode;
	}

	public int getUserState() {
		return UserState;
	}

	public void setUserState(int userState) {
		UserState = userState;
	}

	/**
	 * Returns null, not 0, when no CreditRating was sent, so unboxing it into an int throws a
	 * NullPointerException.
	 */
	public Integer getCreditRating() {
		return CreditRating;
	}

	public void setCreditRating(Integer creditRating) {
		CreditRating = creditRating;
	}

	public int getCreditCount() {
		return CreditCount;
	}

	public void setCreditCount(int creditCount) {
		CreditCount = creditCount;
	}

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	public Integer getSex() {
		return Sex;
	}

	public void setSex(Integer sex) {
		Sex = sex;
	}

	public Integer getRegType() {
		return RegType;
	}

	public void setRegType(Integer regType) {
		RegType = regType;
	}

	public int getGradeNum() {
		return GradeNum;
	}

	public void setGradeNum(int gradeNum) {
		GradeNum = gradeNum;
	}
}
