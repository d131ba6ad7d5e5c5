/*
 * Holds one package entry decoded by Gson: an id, a name, an Integer type and two prices, each
 * behind a getter and setter.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoursePackDataBean implements Serializable {
	private static final long serialVersionUID = 3897959863868846481L;
	/**
	 * Price and SalesPrice are primitive doubles, so either reads 0.0 when its key is missing.
	 */
	@SerializedName("Price")
	private double Price;
	@SerializedName("Type")
	private Integer Type;
	@SerializedName("PackageName")
	private String PackageName;
	@SerializedName("SalesPrice")
	private double SalesPrice;

	public double getSalesPrice() {
		return SalesPrice;
	}

	public void setSalesPrice(double salesPrice) {
		SalesPrice = salesPrice;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	public Integer getPackageID() {
		return PackageID;
	}

	public void setPackageID(Integer packageID) {
		PackageID = packageID;
	}

	/**
	 * Declared after its accessors; Gson binds by the SerializedName key, so where the field sits
	 * in the class does not affect decoding.
	 */
	@SerializedName("PackageID")
	private Integer PackageID;

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

}
