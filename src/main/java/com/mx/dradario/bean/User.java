/*
 * Serializable user profile that Gson fills from the server's JSON through the @SerializedName
 * keys; it arrives inside UserInfoBean's Data field. Primitive and boxed types are mixed. UserID,
 * the three money fields, IdentityStatus, GradeNum, SpanNextLevelCount, CrediTotalCount and the
 * two booleans fall back to 0, 0.0 or false when a key is missing. Level, CreditRating, Sex,
 * RegType and the Strings stay null instead. The getters and setters only read and write fields
 * and compute nothing.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
	
	/**
	 * A fixed value, so serialized users stay readable after compatible field changes; changing it
	 * rejects users serialized earlier.
	 */
	private static final long serialVersionUID = 1110555778587533956L;
	
   /*[0] UserID:int 用户编号
	[1] UserName:String 用户账号
	[2] HeadImageURL:String 头像Url
	[3] RealName:String 姓名
	[4] FreezeAccount:double 冻结货币
	[5] Level:int 用户级别
	[6] CreditRating:int 信用级别
	[7] VirtualMoneyBalance:double 文币
	[8] IdentityStatus: int 身份认证状态(-1->未认证,0->未审核,1->通过,2->拒绝)
	[9] Sex: int 性别(0->女、1>->男)
	[10] CredentialsType:String 证件类型
	[11] RegType:int 注册来源
	[12] QQ:String QQ
	[13] Mobile:String 手机号码
	[14] ContactMobile:String 家长手机
	[15] RegInviteCode:String 邀请码
	[16] IsEditPass:bool 是否修改过初始密码
	[17] GradeNum:int 年级分类*/

	@SerializedName("UserID")
	private  int UserID;            	//用户编号
	@SerializedName("UserName")
	private  String UserName;           //用户账号
	@SerializedName("HeadImageURL")
	private  String HeadImageURL;    //头像Url
	@SerializedName("RealName")
	private  String RealName;           //姓名
	/**
	 * FreezeAccount, VirtualMoneyBalance and AccountBalance are primitive doubles, so a missing
	 * key reads as 0.0 and cannot be told apart from a real zero balance.
	 */
	@SerializedName("FreezeAccount")
	private  double FreezeAccount;      //冻结货币
	@SerializedName("Level")
	private  Integer Level;              //用户级别
	@SerializedName("CreditRating")
	private  Integer   CreditRating;              //信用级别
	@SerializedName("VirtualMoneyBalance")
	private	 double	VirtualMoneyBalance; //文币
	/**
	 * The documented states are -1 unverified, 0 pending review, 1 passed and 2 rejected. Because
	 * this is a primitive int, a missing key leaves 0, which reads as pending review, not
	 * unverified.
	 */
	@SerializedName("IdentityStatus")
	private  int IdentityStatus;        //身份认证状态(-1->未认证,0->未审核,1->通过,2->拒绝)
	/**
	 * Sex is 0 for female and 1 for male, and null when the key is missing, so unboxing it needs a
	 * null check.
	 */
	@SerializedName("Sex")
	private  Integer Sex;                  //性别(0->女、1>->男)
	/**
	 * CredentialsType is a String here but an Integer in PersonInfoEditRequsetBean, so the value
	 * must be converted when copying between them.
	 */
	@SerializedName("CredentialsType")
	private  String CredentialsType; //证件类型
	@SerializedName("RegType")
	private  Integer RegType;               //注册来源
	@SerializedName("QQ")
	private  String QQ;                 //QQ
	@SerializedName("Mobile")
	private  String Mobile;             //手机号码	
	@SerializedName("ContactMobile")
	private  String ContactMobile;      //家长手机
	@SerializedName("RegInviteCode")
	private  String RegInviteCode;      //邀请码
	@SerializedName("IsEditPass")
	private boolean IsEditPass;  //是否修改过初始密码
	@SerializedName("GradeNum")
	private int GradeNum;     //年级分类
	@SerializedName("CredentialNO")
	private String CredentialNO;  //证件号
	

	
	/**
	 * SpanNextLevelCount is a primitive int taken as sent; nothing here works it out from Level.
	 */
	@SerializedName("SpanNextLevelCount")
	private int SpanNextLevelCount;//跨到下一级
	
	
	@SerializedName("AccountBalance")
	private double AccountBalance;//可用余额
	
	
	@SerializedName("CredentiaImage")
	private String CredentiaImage;// 证件照
	
	@SerializedName("Rank")
	private String Rank;
	
	/**
	 * These accessors come before the CrediTotalCount field they use, which Java allows whatever
	 * the order of declaration.
	 */
	public int getCrediTotalCount() {
		return CrediTotalCount;
	}

	public void setCrediTotalCount(int crediTotalCount) {
		CrediTotalCount = crediTotalCount;
	}

	//实名认证认证结果true有效，false无效
	@SerializedName("IsValidIdentity")
	private boolean IsValidIdentity;
	
	//总的信用值
	@SerializedName("CrediTotalCount")
	private int CrediTotalCount;


	/**
	 * The boolean accessors are named getIsValidIdentity and getIsEditPass, not isX. Gson binds
	 * the fields directly, so these names do not change the JSON mapping. IsValidIdentity is a
	 * boolean here but an Integer in the edit request.
	 */
	public boolean getIsValidIdentity() {
		return IsValidIdentity;
	}

	public void setIsValidIdentity(boolean isValidIdentity) {
		IsValidIdentity = isValidIdentity;
	}

	public String getRank() {
		return Rank;
	}

	public void setRank(String rank) {
		Rank = rank;
	}

	public String getCredentiaImage() {
		return CredentiaImage;
	}

	public void setCredentiaImage(String credentiaImage) {
		CredentiaImage = credentiaImage;
	}

	public double getAccountBalance() {
		return AccountBalance;
	}

	public void setAccountBalance(double accountBalance) {
		AccountBalance = accountBalance;
	}

	public String getCredentialNO() {
		return CredentialNO;
	}

	public void setCredentialNO(String credentialNO) {
		CredentialNO = credentialNO;
	}

	public int getSpanNextLevelCount() {
		return SpanNextLevelCount;
	}

	public void setSpanNextLevelCount(int spanNextLevelCount) {
		SpanNextLevelCount = spanNextLevelCount;
	}

	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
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
	public double getFreezeAccount() {
		return FreezeAccount;
	}
	public void setFreezeAccount(double freezeAccount) {
		FreezeAccount = freezeAccount;
	}
	public Integer getLevel() {
		return Level;
	}
	public void setLevel(Integer level) {
		Level = level;
	}
	public Integer getCreditRating() {
		return CreditRating;
	}
	public void setCreditRating(Integer creditRating) {
		CreditRating = creditRating;
	}
	public double getVirtualMoneyBalance() {
		return VirtualMoneyBalance;
	}
	public void setVirtualMoneyBalance(double virtualMoneyBalance) {
		VirtualMoneyBalance = virtualMoneyBalance;
	}
	public int getIdentityStatus() {
		return IdentityStatus;
	}
	public void setIdentityStatus(int identityStatus) {
		IdentityStatus = identityStatus;
	}
	public Integer getSex() {
		return Sex;
	}
	public void setSex(Integer sex) {
		Sex = sex;
	}
	public String getCredentialsType() {
		return CredentialsType;
	}
	public void setCredentialsType(String credentialsType) {
		CredentialsType = credentialsType;
	}
	public Integer getRegType() {
		return RegType;
	}
	public void setRegType(Integer regType) {
		RegType = regType;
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
	public String getContactMobile() {
		return ContactMobile;
	}
	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}
	public String getRegInviteCode() {
		return RegInviteCode;
	}
	public void setRegInviteCode(String regInviteCode) {
		RegInviteCode = regInviteCode;
	}
	public boolean getIsEditPass() {
		return IsEditPass;
	}
	public void setIsEditPass(boolean isEditPass) {
		IsEditPass = isEditPass;
	}
	public int getGradeNum() {
		return GradeNum;
	}
	public void setGradeNum(int gradeNum) {
		GradeNum = gradeNum;
	}

}
