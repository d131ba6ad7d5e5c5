package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson bean for the order that api/Class/Order answers; it is handed on to the pay centre and the
 * result screen in a Bundle under "GoodsOrderBean".
 */
public class GoodsOrderBean implements Serializable {

	@SerializedName("OrderID")
	public String OrderID;

	@SerializedName("ProductName")
	public String ProductName;

	/**
	 * The amount is kept as the server's text; parse it where a number is needed.
	 */
	@SerializedName("PayAmount")
	public String PayAmount;

	public String getOrderID() {
		return OrderID;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getPayAmount() {
		return PayAmount;
	}
}
