/*
 * Carries one game search result parsed by Gson; GID and GoodsType are private yet still filled,
 * since Gson sets fields by reflection whatever their access.
 */
package com.mx.dradario.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameSearchBean implements Serializable{

	private static final long serialVersionUID = -8712689588102883147L;

	/**
	 * Boxed Integer, so a result without this key keeps null rather than 0 and a missing ID can be
	 * told apart from a real one.
	 */
	@SerializedName("GID")
	private Integer GID;
	@SerializedName("GoodsType")
	private Integer GoodsType;
	@SerializedName("GameName")
	public String GameName;	
	@SerializedName("GameAlias")
	public String GameAlias;	
	public Integer getGID() {
		return GID;
	}
	public void setGID(Integer gID) {
		GID = gID;
	}
	public String getGameName() {
		return GameName;
	}
	public void setGameName(String gameName) {
		GameName = gameName;
	}
	public String getGameAlias() {
		return GameAlias;
	}
	public void setGameAlias(String gameAlias) {
		GameAlias = gameAlias;
	}
	public Integer getGoodsType() {
		return GoodsType;
	}
	public void setGoodsType(Integer goodsType) {
		GoodsType = goodsType;
	}
}
