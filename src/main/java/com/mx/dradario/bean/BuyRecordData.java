/*
 * Holds one purchase record decoded by Gson: order and product identifiers, buyer id, sell price,
 * payment type and order time, each reachable through a public field or through a getter and
 * setter.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyRecordData implements Serializable {
	private static final long serialVersionUID = -1624271873652352536L;
	/**
	 * Kept as the raw string from the response; no date parsing happens here.
	 */
	@SerializedName("OrderTime")
	public String OrderTime;
	@SerializedName("ProductID")
	public Integer ProductID;
	@SerializedName("ProductName")
	public String ProductName;
	@SerializedName("BuyerUserID")
	public Integer BuyerUserID;
	/**
	 * A primitive double, so an absent SellPrice reads 0.0 rather than null, unlike the Integer id
	 * fields.
	 */
	@SerializedName("SellPrice")
	public double SellPrice;
	/**
	 * OrderID is a string, while ProductID and BuyerUserID are nullable Integers.
	 */
	@SerializedName("OrderID")
	public String OrderID;
	@SerializedName("PayType")
	public Integer PayType;

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public Integer getProductID() {
		return ProductID;
	}

	public void setProductID(Integer productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public Integer getBuyerUserID() {
		return BuyerUserID;
	}

	public void setBuyerUserID(Integer buyerUserID) {
		BuyerUserID = buyerUserID;
	}

	public double getSellPrice() {
		return SellPrice;
	}

	public void setSellPrice(double sellPrice) {
		SellPrice = sellPrice;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public Integer getPayType() {
		return PayType;
	}

	public void setPayType(Integer payType) {
		PayType = payType;
	}

}
