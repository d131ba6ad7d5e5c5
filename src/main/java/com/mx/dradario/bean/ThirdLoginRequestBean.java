/*
 * Request holder for third-party login, carrying the provider's access token and open id, the
 * profile nickname and avatar, a client push token and the OS type, each set through its own
 * setter. LoginType is a primitive int that defaults to 0, which is neither documented type (1 for
 * WeChat, 2 for QQ), so it must be set explicitly.
 */
package com.mx.dradario.bean;

/**
 * 第三方登录请求参数
 */

public class ThirdLoginRequestBean {
	/*[0] LoginType:int 第三方登录类型(1->微信，2->QQ)<br/>
	[1] AccessToken 认证令牌<br/>
	[2] OpenID:String Open唯一ID<br/>
	[3] NickName:String 昵称<br/>
	[4] HeadImg:String 头像<br/>
	[5] Token:String 客户端推送编号<br/>
	[6] RegOSType:int 客户端类型*/
	
	
	private int LoginType;    // 第三方登录类型(1->微信，2->QQ)
	
	private String AccessToken;// 认证令牌
	
	private String OpenID;     // Open唯一ID
	
	private String NickName;   // 昵称
	
	private String HeadImg;    //头像
	
	/**
	 * This is separate from AccessToken: it is the client's push identifier, not the provider's
	 * credential.
	 */
	private String Token;      //客户端推送编号

	private Integer RegOSType;  //客户端类型
	
	
	
	public int getLoginType() {
		return LoginType;
	}

	public void setLoginType(int loginType) {
		LoginType = loginType;
	}

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	

	public String getOpenID() {
		return OpenID;
	}

	public void setOpenID(String openID) {
		OpenID = openID;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public Integer getRegOSType() {
		return RegOSType;
	}

	public void setRegOSType(Integer regOSType) {
		RegOSType = regOSType;
	}

	
}
