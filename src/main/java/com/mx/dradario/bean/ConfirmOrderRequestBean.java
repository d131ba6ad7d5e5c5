/*
 * Holds a user id, a product type and a product id as nullable Integers; unlike the other beans it
 * is not Serializable and has no SerializedName annotations.
 */
package com.mx.dradario.bean;

public class ConfirmOrderRequestBean {
	private Integer UserID;
	private Integer ProductType;
	private Integer ProductID;

	public Integer getUserID() {
		return UserID;
	}

	public void setUserID(Integer userID) {
		UserID = userID;
	}

	public Integer getProductType() {
		return ProductType;
	}

	public void setProductType(Integer productType) {
		ProductType = productType;
	}

	public Integer getProductID() {
		return ProductID;
	}

	public void setProductID(Integer productID) {
		ProductID = productID;
	}

}
