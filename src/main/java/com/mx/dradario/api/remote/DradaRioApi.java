/*
 * Builds and sends requests to the remote service as static calls that keep no state of their own.
 * Each method fills a RequestParams form with its fields and adds a Summary field, which is
 * CommonMethod.md5 of chosen values (sometimes none) concatenated with ApiHttpClient.MX_KEY. It
 * then passes the form, a relative path and the caller's AsyncHttpResponseHandler to
 * ApiHttpClient.post, so results arrive through that handler rather than as a return value.
 * Optional values are replaced by empty strings before sending, and login also reads device
 * details from SmsConfigs.phoneStatus.
 */
package com.mx.dradario.api.remote;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mx.dradario.api.ApiHttpClient;
import com.mx.dradario.bean.ConfirmOrderRequestBean;
import com.mx.dradario.bean.HomeCourseRequsetBean;
import com.mx.dradario.bean.HomeRecordRequsetBean;
import com.mx.dradario.bean.PersonInfoEditRequsetBean;
import com.mx.dradario.bean.ThirdLoginRequestBean;
import com.mx.dradario.common.CommonMethod;
import com.mx.dradario.utils.SmsConfigs;

public class DradaRioApi {
	/**
	 * No query fields are sent, so Summary is the MD5 of the key alone, the same digest used by
	 * courseListSearch and feedBack.
	 */
	public static void hotCourseSearch(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Summary", CommonMethod.md5(ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/HotSearch", params, handler);
	}

	public static void courseListSearch(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Summary", CommonMethod.md5(ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/SubjectSeach", params, handler);
	}
	
	public static void gradeListSearch(Integer subjectId,int userId,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// A null subject id is replaced by an empty string, so the field is posted blank rather
		// than left out.
		params.put("SubjectID", subjectId==null?"":subjectId);
		// A user id of 0 is treated as no user and is sent blank in the same way.
		params.put("UserID", userId==0?"":userId);
		// Neither filter enters the digest, which covers only the key.
		params.put("Summary", CommonMethod.md5(ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/GradeSeach", params, handler);
	}
	
	
	
	/**
	 * Each null getter becomes an empty string, so all ten filter fields plus Summary are posted
	 * every time; the bean itself must not be null, or the first getter throws
	 * NullPointerException.
	 */
	public static void homeSearch(HomeCourseRequsetBean mHomeCourseRequsetBean, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("ClassName", mHomeCourseRequsetBean.getClassName()==null?"":mHomeCourseRequsetBean.getClassName());
		params.put("SubjectID", mHomeCourseRequsetBean.getSubjectID()==null?"":mHomeCourseRequsetBean.getSubjectID());
		params.put("UserID", mHomeCourseRequsetBean.getUserID()==null?"":mHomeCourseRequsetBean.getUserID());
		params.put("GradeID", mHomeCourseRequsetBean.getGradeID()==null?"":mHomeCourseRequsetBean.getGradeID());
		params.put("IsRecommend", mHomeCourseRequsetBean.getIsRecommend()==null?"":mHomeCourseRequsetBean.getIsRecommend());
		params.put("IsFree", mHomeCourseRequsetBean.getIsFree()==null?"":mHomeCourseRequsetBean.getIsFree());
		params.put("Term", mHomeCourseRequsetBean.getTerm()==null?"":mHomeCourseRequsetBean.getTerm());
		params.put("IsHot", mHomeCourseRequsetBean.getIsHot()==null?"":mHomeCourseRequsetBean.getIsHot());
		params.put("IsSales", mHomeCourseRequsetBean.getIsSales()==null?"":mHomeCourseRequsetBean.getIsSales());
		params.put("SortIndex", mHomeCourseRequsetBean.getSortIndex()==null?"":mHomeCourseRequsetBean.getSortIndex());
		params.put("Summary", CommonMethod.md5(ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/ClassSeach", params, handler);
	}
	
	/**
	 * Reads nothing from the bean; it posts only the Summary field to the same path as the
	 * handler-only overload.
	 */
	public static void courseListSearch(HomeCourseRequsetBean mHomeCourseRequsetBean,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Summary", CommonMethod.md5(ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/SubjectSeach", params, handler);
	}
	
	public static void courseDetail(int mIntClassID, int userId,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("ClassID", mIntClassID);
		params.put("UserID", userId==0?"":userId);
		// The digest covers the class id and key but not UserID; int plus String concatenates, so
		// class 12 hashes "12" followed by the key.
		params.put("Summary",CommonMethod.md5(mIntClassID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/ClassDetail", params, handler);
	}
	
	public static void favoriteAdd(int userId,int mIntClassID,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("UserID", userId==0?"":userId);
		params.put("ClassID", mIntClassID);
		// The leading "" forces string concatenation: class 12 and user 3 hash "123" plus the key,
		// whereas without it 12+3 would first be added to 15.
		params.put("Summary",CommonMethod.md5(""+mIntClassID+userId+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/UserFavoritesClass", params, handler);
	}
	
	public static void coursePackSearch(int mIntClassID,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("ClassID", mIntClassID);
		// Uses the same class-id-plus-key digest as courseDetail.
		params.put("Summary",CommonMethod.md5(mIntClassID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/ClassPackageSeach", params, handler);
	}
	
	public static void confirmOrder(ConfirmOrderRequestBean mConfirmOrderRequestBean,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("UserID", mConfirmOrderRequestBean.getUserID());
		params.put("ProductType", mConfirmOrderRequestBean.getProductType());
		params.put("ProductID", mConfirmOrderRequestBean.getProductID());
		// The digest joins user id, product type and product id in that order before the key; the
		// leading "" keeps them from being added arithmetically if the getters return numbers.
		params.put("Summary",CommonMethod.md5(""+mConfirmOrderRequestBean.getUserID()+mConfirmOrderRequestBean.getProductType()+mConfirmOrderRequestBean.getProductID()+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/Order", params, handler);
	}
	
	public static void coursePay(int mIntUserID,String StrOrderID,int mIntPayType,String mStrPhone,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("UserID", mIntUserID);
		params.put("OrderID", StrOrderID);
		params.put("PayType", mIntPayType);
		// Phone is optional; TextUtils.isEmpty sends a null or empty value as blank.
		params.put("Phone",TextUtils.isEmpty(mStrPhone)?"":mStrPhone);
		// Only UserID and OrderID enter the digest, so user 7 with order "A1" hashes "7A1" plus
		// the key; PayType and Phone are not covered.
		params.put("Summary",CommonMethod.md5(mIntUserID+StrOrderID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/Pay", params, handler);
	}
	
	public static void submitPayCode(int mIntUserID,String TradeNo,String mStrCode,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("UserID", mIntUserID);
		params.put("TradeNo", TradeNo);
		params.put("Code", mStrCode);
		// The digest is built from the user id and trade number; Code is not included.
		params.put("Summary", CommonMethod.md5(mIntUserID+TradeNo+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/SumitCode", params, handler);
	}
	
	
	
	
	/**
	 * 获取手机验证码
	 * 
	 * @param mobile   手机号码
	 * @param OperateType  操作类型
	 *            
	 */
	 
	public static void GetCode(String mobile,int OperateType,AsyncHttpResponseHandler res) {
		RequestParams params = new RequestParams();
		params.put("Mobile", mobile); 
		params.put("OperateType",OperateType);
		// Only the mobile number is hashed; OperateType is sent but left out of the digest.
		params.put("Summary", CommonMethod.md5(mobile+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Function/GetCode", params, res);
	}
	

	/**
	 *注册
	 *
	 * @param Password
	 * @param Mobile
	 * @param Code
	 * @param RegType
	 */
	public static void register(String Password,String Mobile,String RegInviteCode,String Code,String RegType,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Password", Password);
		params.put("Mobile", Mobile);
		// The invite code is optional and is sent blank when null or empty.
		params.put("RegInviteCode",TextUtils.isEmpty(RegInviteCode)?"":RegInviteCode);
		params.put("Code",Code);
		params.put("RegType", RegType);
		// The digest order is Mobile then Password, the reverse of the parameter order, so
		// swapping them here changes Summary.
		params.put("Summary",CommonMethod.md5(Mobile+Password+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/Register", params, handler);
	}
	
	
	/**
	 *登录
	 *
	 * @param Mobile
	 * @param Password
	 * 
	 */
	public static void login(String Mobile,String Password,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Mobile", Mobile);
		params.put("Password", Password);
		// Device details are read from the shared SmsConfigs.phoneStatus lookup under Pay-prefixed
		// keys and sent as Reg-prefixed fields; the ""+ prefix turns a null entry into the text
		// "null".
		params.put("RegDeviceType",""+SmsConfigs.phoneStatus.get("PayDeviceType"));
		params.put("RegOSType",""+SmsConfigs.phoneStatus.get("PayOSType"));
		params.put("RegOSVersions",""+SmsConfigs.phoneStatus.get("PayOSVersions"));
		params.put("RegDeviceMAC",""+SmsConfigs.phoneStatus.get("PayDeviceMAC"));
		params.put("RegDeviceIMEI",""+SmsConfigs.phoneStatus.get("PayDeviceIMEI"));
		params.put("RegDeviceSMSI",""+SmsConfigs.phoneStatus.get("PayDeviceSMSI"));
		// Token reuses the same IMEI entry as RegDeviceIMEI.
		params.put("Token",""+SmsConfigs.phoneStatus.get("PayDeviceIMEI"));
		params.put("Summary",CommonMethod.md5(Mobile+Password+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/Login", params, handler);
	}
	
	/**
	 * 第三方登陆
	 */
	@SuppressWarnings("static-access")
	public static void thirdLogin(ThirdLoginRequestBean mThirdLoginRequestBean,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// LoginType and AccessToken are kept in locals because each is both sent and hashed below.
		Integer LoginType = mThirdLoginRequestBean.getLoginType();
		params.put("LoginType",LoginType) ;
		String AccessToken = mThirdLoginRequestBean.getAccessToken();
		params.put("AccessToken",AccessToken);
		params.put("OpenID", mThirdLoginRequestBean.getOpenID());
		params.put("NickName",mThirdLoginRequestBean.getNickName());
		// Only HeadImg is blanked when null; the other bean values are passed through unchanged.
		params.put("HeadImg", mThirdLoginRequestBean.getHeadImg()==null?"":mThirdLoginRequestBean.getHeadImg());
		params.put("Token", mThirdLoginRequestBean.getToken()) ;
		params.put("RegOSType",mThirdLoginRequestBean.getRegOSType());
		// Integer plus String concatenates, so type 1 with token "abc" hashes "1abc" plus the key;
		// a null LoginType would appear as the text "null".
		params.put("Summary",CommonMethod.md5(LoginType+AccessToken+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/ThLogin", params, handler);
	}
	
	/**
	 * 修改密码
	 *  
	 * @param Mobile
	 * @param Code   验证码
	 * @param Password 新密码
	 */
	public static void changePass(String Mobile,String Code,String Password,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Mobile", Mobile);
		params.put("Code", Code); 
		params.put("Password", Password);  
		// The digest is formed from Mobile and the new password; the verification code is not
		// included.
		params.put("Summary",CommonMethod.md5(Mobile+Password+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/EditPass", params, handler);
	}
	
	
	
	/**
	 * 登出
	 *  
	 *  @param  UserID
	 */
	public static void logout(int UserID,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		// UserID plus the String key concatenates rather than adds, so user 42 hashes "42"
		// followed by the key.
		params.put("Summary",CommonMethod.md5(UserID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/Exit", params, handler);
	}
	
	
	/**
	 * 获取个人资料信息
	 * 
	 * @param UserID
	 *
	 */
	
	public static void getMyInformation(int UserID,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("Summary", CommonMethod.md5(UserID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/Info", params, handler);
	}
	
	/**
	 * 修改个人资料
	 */
	
	public static void editPersonInfo(PersonInfoEditRequsetBean mPersonInfoEditRequsetBean,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The id is turned into a string once, so the posted UserID and the digest use identical
		// text.
		String mStrUserID =""+mPersonInfoEditRequsetBean.getUserID();
		params.put("UserID", mStrUserID); 
		// Each optional field below is blanked when null, or also when empty for those checked
		// with TextUtils.isEmpty, so every field is posted each time.
		params.put("Code", mPersonInfoEditRequsetBean.getCode()==null?"":mPersonInfoEditRequsetBean.getCode()); 
		params.put("UserName",mPersonInfoEditRequsetBean.getUserName()==null?"":mPersonInfoEditRequsetBean.getUserName());
		params.put("ContactMobile", mPersonInfoEditRequsetBean.getContactMobile()==null?"":mPersonInfoEditRequsetBean.getContactMobile());
		params.put("Mobile", TextUtils.isEmpty(mPersonInfoEditRequsetBean.getMobile())?"":mPersonInfoEditRequsetBean.getMobile());
		params.put("HeadImageURL",TextUtils.isEmpty(mPersonInfoEditRequsetBean.getHeadImageURL())?"":mPersonInfoEditRequsetBean.getHeadImageURL());
		params.put("IsValidIdentity",mPersonInfoEditRequsetBean.getIsValidIdentity()==null?"":mPersonInfoEditRequsetBean.getIsValidIdentity());
		params.put("CredentialsType", mPersonInfoEditRequsetBean.getCredentialsType()==null?"":mPersonInfoEditRequsetBean.getCredentialsType());
		params.put("CredentialNO",TextUtils.isEmpty(mPersonInfoEditRequsetBean.getCredentialNO())?"":mPersonInfoEditRequsetBean.getCredentialNO());
		params.put("CredentiaImage", mPersonInfoEditRequsetBean.getCredentiaImage()==null?"":mPersonInfoEditRequsetBean.getCredentiaImage());
		params.put("RegQQ", mPersonInfoEditRequsetBean.getRegQQ()==null?"":mPersonInfoEditRequsetBean.getRegQQ());
		params.put("Sex", mPersonInfoEditRequsetBean.getSex()==null?"":mPersonInfoEditRequsetBean.getSex());
		params.put("RealName", mPersonInfoEditRequsetBean.getRealName()==null?"":mPersonInfoEditRequsetBean.getRealName());
		// A grade number of 0 is treated as unset and sent blank.
		params.put("GradeNum", mPersonInfoEditRequsetBean.getGradeNum()==0?"":mPersonInfoEditRequsetBean.getGradeNum());
		params.put("Summary", CommonMethod.md5(mStrUserID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/User/Edit", params, handler);
	}
	
	
	/**
	 * 我的收藏
	 * 
	 *  @param UserID
	 *
	 */
	
	public static void myCollection(int UserID,
			AsyncHttpResponseHandler handler) {
		 
		RequestParams params = new RequestParams();
		// The string form serves both the field and the digest, as in editPersonInfo.
		String mStrUserID =""+UserID;
		params.put("UserID",mStrUserID);
		params.put("Summary", CommonMethod.md5(mStrUserID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/QueryUserFavoritesClass", params, handler);
	}
	
	/**
	 * 	追视频查询
	 */
	
	public static void userWatchRecordSearch(HomeRecordRequsetBean mHomeRecordRequsetBean,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Only the user id is hashed; the three filters are blanked when null and are not covered
		// by the digest.
		String mStrUserID =""+mHomeRecordRequsetBean.getUserID();
		params.put("UserID", mStrUserID); 
		params.put("GradeID", mHomeRecordRequsetBean.getGradeID()==null?"":mHomeRecordRequsetBean.getGradeID());
		params.put("Term", mHomeRecordRequsetBean.getTerm()==null?"":mHomeRecordRequsetBean.getTerm());
		params.put("State", mHomeRecordRequsetBean.getState()==null?"":mHomeRecordRequsetBean.getState());
		params.put("Summary", CommonMethod.md5(mStrUserID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/UserWatchRecordSearch", params, handler);	
	}

	
	/**
	 * 	修改播放记录
	 */
	
	public static void updateUserWatchRecord(int mIntUsrID,int mIntClassID,int mIntPeriodID,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String mStrUserID =""+mIntUsrID;
		params.put("UserID", mStrUserID);
		params.put("ClassID",mIntClassID);
		params.put("PeriodID", mIntPeriodID);
		// Because mStrUserID is already a String, the ints after it are appended, not summed: user
		// 5, class 12 and period 3 hash "5123" plus the key.
		params.put("Summary",CommonMethod.md5(mStrUserID+mIntClassID+mIntPeriodID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/UpdateUserWatchRecord", params, handler);	
	}
	
	
	/**
	 * 	购买记录查询
	 */
	
	public static void userBuyRecord(int mIntUsrID,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String mStrUserID =""+mIntUsrID;
		params.put("UserID", mStrUserID);
		// The digest covers only the user id and key.
		params.put("Summary",CommonMethod.md5(mStrUserID+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/UserBuyRecord", params, handler);	
	}

	/**
	 * 	意见反馈
	 */
	
	public static void feedBack(int mIntUsrID,String mStrContent,String mStrContactInfo,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// A user id of 0 is sent blank; Content and ContactInfo go out as given, and the digest is
		// the key alone.
		params.put("UserID", mIntUsrID==0?"":mIntUsrID);
		params.put("Content",mStrContent);
		params.put("ContactInfo", mStrContactInfo);
		params.put("Summary",CommonMethod.md5(ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Class/UserFeedback", params, handler);	
	}
	
	/**
	 * 	上行推送别名
	 * 
	 * @param UserID
	 *
	 */
	
	public static void initPush(int UserID,String Token,int OSType,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("Token",Token);
		// A user id of 0 is sent blank, as elsewhere.
		params.put("UserID", UserID==0?"":UserID);
		params.put("OSType", OSType);
		// Only OSType is hashed, so OSType 2 hashes "2" plus the key; Token and UserID are not
		// covered.
		params.put("Summary",CommonMethod.md5(OSType+ApiHttpClient.MX_KEY));
		ApiHttpClient.post("api/Function/Push", params, handler);	
	}
	
	
	
	
	
	
}
