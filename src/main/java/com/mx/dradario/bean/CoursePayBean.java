/*
 * Holds the fields of a course payment as exchanged in JSON, with Gson mapping each public field
 * to the key named in its @SerializedName annotation. Gson fills the fields directly by
 * reflection, so the getter and setter pairs serve other code and do not run during parsing. A key
 * missing from the JSON leaves its field null, including the boxed HannelsID.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoursePayBean implements Serializable{

	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances fail to read back with an InvalidClassException.
	 */
	private static final long serialVersionUID = -550820470863999731L;

	/**
	 *   OrderID (string, optional): 订单ID ,
	 *   PayAmount (string, optional): 支付金额 ,
	 *   Notify_url (string, optional): 回调地址 ,
	 *   PayTime (string, optional): 支付时间
	 */

	@SerializedName("OrderID")
	public String OrderID;
	@SerializedName("Agent_id")
	public String Agent_id;
	@SerializedName("Key")
	public String Key;
	@SerializedName("Notify_url")
	public String Notify_url;
	/**
	 * AppID here and Appid below are separate fields because Gson matches keys case-sensitively,
	 * so "AppID" and "appid" in one payload each land in their own field.
	 */
	@SerializedName("AppID")
	public String AppID;
	/**
	 * The Java name is capitalized but the JSON key is lowercase; the annotation, not the field
	 * name, decides which key is read.
	 */
	@SerializedName("timestamp")
	public String Timestamp;
	@SerializedName("sign")
	public String Sign;
	@SerializedName("PayAmount")
	public String PayAmount;
	@SerializedName("PayTime")
	public String PayTime;
	@SerializedName("prepayid")
	public String Prepayid;
	/**
	 * "package" is a Java keyword and cannot be a field name, so the annotation binds that key to
	 * mStrPackage, which getPackage and setPackage expose.
	 */
	@SerializedName("package")
	public String mStrPackage;
	@SerializedName("txnSeqId")
	public String TxnSeqId;
	@SerializedName("noncestr")
	public String Noncestr;
	@SerializedName("partnerid")
	public String Partnerid;
	@SerializedName("appid")
	public String Appid;
	/**
	 * Integer rather than int, so an absent key stays null instead of turning into 0.
	 */
	@SerializedName("HannelsID")
	public Integer HannelsID;
	@SerializedName("AppKey")
	public String AppKey;
	@SerializedName("HannelsKey")
	public String HannelsKey;

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getPayAmount() {
		return PayAmount;
	}

	public void setPayAmount(String payAmount) {
		PayAmount = payAmount;
	}

	public String getAgent_id() {
		return Agent_id;
	}

	public void setAgent_id(String agent_id) {
		Agent_id = agent_id;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getNotify_url() {
		return Notify_url;
	}

	public void setNotify_url(String notify_url) {
		Notify_url = notify_url;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setPayTime(String payTime) {
		PayTime = payTime;
	}

	public String getPrepayid() {
		return Prepayid;
	}

	public void setPrepayid(String prepayid) {
		Prepayid = prepayid;
	}

	public String getPackage() {
		return mStrPackage;
	}

	public void setPackage(String strPackage) {
		mStrPackage = strPackage;
	}

	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	public String getAppID() {
		return AppID;
	}

	public void setAppID(String appID) {
		AppID = appID;
	}

	public String getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(String timestamp) {
		Timestamp = timestamp;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public String getTxnSeqId() {
		return TxnSeqId;
	}

	public void setTxnSeqId(String txnSeqId) {
		TxnSeqId = txnSeqId;
	}

	public String getNoncestr() {
		return Noncestr;
	}

	public void setNoncestr(String noncestr) {
		Noncestr = noncestr;
	}

	public String getPartnerid() {
		return Partnerid;
	}

	public void setPartnerid(String partnerid) {
		Partnerid = partnerid;
	}

	public Integer getHannelsID() {
		return HannelsID;
	}

	public void setHannelsID(Integer hannelsID) {
		HannelsID = hannelsID;
	}

	public String getAppKey() {
		return AppKey;
	}

	public void setAppKey(String appKey) {
		AppKey = appKey;
	}

	public String getHannelsKey() {
		return HannelsKey;
	}

	public void setHannelsKey(String hannelsKey) {
		HannelsKey = hannelsKey;
	}
}
