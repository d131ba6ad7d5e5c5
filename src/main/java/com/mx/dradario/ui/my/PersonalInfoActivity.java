/*
 * Shows and edits the logged-in user's profile. On start it fetches the profile with
 * getMyInformation, hands it to AppContext.updateUserInfo and fills the rows. The nickname, phone
 * and QQ rows open edit screens, and when one of them returns OK the screen re-renders from
 * AppContext's login user. The head row goes through a dialog to the camera (after a CAMERA
 * permission check) or the gallery, then to a square crop. The crop is loaded as a 200x200
 * thumbnail, encoded as Base64 and uploaded. The grade dialog posts the chosen grade. Both edits
 * call editPersonInfo with every other field blanked. mIsUpdateTag records any change, so leaving
 * the screen sends INTENT_ACTION_UPDATE_PERSONINFO once.
 */
package com.mx.dradario.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.bean.PersonInfoEditRequsetBean;
import com.mx.dradario.bean.User;
import com.mx.dradario.bean.UserInfoBean;
import com.mx.dradario.callback.ChooseHeadCallBack;
import com.mx.dradario.callback.MyGradeCallBack;
import com.mx.dradario.dialog.ChooseGradeDialog;
import com.mx.dradario.dialog.ChooseHeadDialog;
import com.mx.dradario.easypermissions.AfterPermissionGranted;
import com.mx.dradario.easypermissions.EasyPermissions;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.FileUtil;
import com.mx.dradario.utils.ImageUtils;
import com.mx.dradario.utils.StringUtils;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	/**
	 * Request code for the nickname, phone and QQ edit screens. A RESULT_OK with this code sets
	 * the update flag and re-renders the rows.
	 */
	public static final int REFRESH_DATA = 100;
	/**
	 * Used both as the permission request code and as the camera activity's request code, so case
	 * 1 in onActivityResult is the camera return. It must stay distinct from 0 (crop) and 2
	 * (gallery).
	 */
	private static final int CAMERA_PERM = 1; 
	private static final String TAG = PersonalInfoActivity.class.getSimpleName();
	/**
	 * Evaluated once when the class loads. Cropped portraits are saved here, apart from the
	 * /DradaRio/Camera/ folder that holds raw shots.
	 */
	private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/DradaRio/Portrait/";
	//拍照后裁剪功能图片分辨率
	private static final int CROP = 200;
	//定义一个Uri对象，将拍照后获得的图片添加新的的路径 
	private Uri origUri;
	//定义protraitFile对象，根据图片位置Uri保存在那里；
	private File protraitFile;
	//图片的字符需要进行上传文件到服务器
	private Bitmap protraitBitmap;
	/**
	 * Set by getUploadTempFile together with protraitFile just before the crop launches. They are
	 * read after the crop returns to find the cropped image.
	 */
	private String protraitPath;
	//给进来的Activity用定义本地变量mActivity来代替
	private Activity mActivity = this;
	//定义一个boolean值，来判断信息是否需要更新，点击关闭键判断是否需要更新；
	//（选择相册等动作，是否需要更新到服务器）
	private boolean mIsUpdateTag = false;

	//接口所需要的参数
	private Integer mIntRegType;
	/**
	 * Filled by updateView from the user record and passed as extras to the matching edit screens.
	 * They may be null when the user has no value.
	 */
	private String mStrNickName;
	private String mStrPhone;
	private String mStrQQ;

	private String mStrHeadIcon;
	private String mStrGradeNum;
	/**
	 * Reloaded from AppContext by each perpareFor… check before a request. A value of 0 means
	 * nobody is logged in.
	 */
	private int mIntUserID;
	
	@Bind(R.id.activity_person_info_iv_back)
	ImageView mIvBack;
	
	@Bind(R.id.activity_person_info_empty_layout)
	EmptyLayout mEmptyLayout;

	@Bind(R.id.activity_person_info_ll_head)
	LinearLayout mLlHead;

	@Bind(R.id.activity_person_info_tv_head)
	SimpleDraweeView mIvHead;

	@Bind(R.id.activity_person_info_tv_grade)
	TextView mTvGrade;
	
	@Bind(R.id.activity_person_info_ll_nickname)
	LinearLayout mLlNickName;

	@Bind(R.id.activity_person_info_tv_nickname)
	TextView mTvNickName;

	@Bind(R.id.activity_person_info_ll_phone)
	LinearLayout mLlPhone;

	@Bind(R.id.activity_person_info_tv_phone)
	TextView mTvPhone;

	@Bind(R.id.activity_person_info_ll_qq_main)
	LinearLayout mLlQQ;

	@Bind(R.id.activity_person_info_tv_qq)
	TextView mTvQQ;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_person_info;
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initView() {
		// Tapping the empty layout switches it to type 2 and runs the profile request again.
		mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEmptyLayout.setErrorType(2);
				requestPersonInfo();
			}
		});
	}

	/**
	 * 请求数据
	 */
	@Override
	public void initData() {
		requestPersonInfo();
	}

	@OnClick({ R.id.activity_person_info_iv_back, R.id.activity_person_info_ll_head, R.id.activity_person_info_ll_grade_detail, R.id.activity_person_info_ll_nickname,
			R.id.activity_person_info_ll_phone, R.id.activity_person_info_ll_qq_main })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_person_info_iv_back:
			// The same broadcast logic runs in onBackPressed. Clearing the flag first means one
			// round of changes triggers at most one broadcast.
			if(mIsUpdateTag) {
				mIsUpdateTag = false;
				Intent intent = new Intent(MxConstants.INTENT_ACTION_UPDATE_PERSONINFO);
				sendBroadcast(intent);
			}
			finish();
			break;
		case R.id.activity_person_info_ll_head:
			showHeadWindow();
			break;
		case R.id.activity_person_info_ll_grade_detail:
			showGradeWindow();
			break;
		case R.id.activity_person_info_ll_nickname:
			Bundle mBundleNickName = new Bundle();
			mBundleNickName.putString("Name", mStrNickName);
			// The current nickname travels under the key "Name". The edit screen's result comes
			// back to onActivityResult as REFRESH_DATA.
			UIHelper.showEditNickNameActivityForResult(mActivity, REFRESH_DATA, mBundleNickName);
			break;
		case R.id.activity_person_info_ll_phone:
			// The phone editor opens only when no phone is stored. Once a number is set, tapping
			// the row does nothing.
			if (TextUtils.isEmpty(mStrPhone)) {
				Bundle mBundleContactPhone = new Bundle();
				mBundleContactPhone.putString("Phone", mStrPhone);
				UIHelper.showEditPhoneActivityForResult(mActivity, REFRESH_DATA, mBundleContactPhone);
			}
			break;
		case R.id.activity_person_info_ll_qq_main:
			Bundle mBundleQQ = new Bundle();
			mBundleQQ.putString("QQ", mStrQQ);
			UIHelper.showEditQQActivityForResult(mActivity, REFRESH_DATA, mBundleQQ);
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog reports 0 for the camera path and 1 for the gallery. Any other result is ignored.
	 */
	private void showHeadWindow() {
		final ChooseHeadDialog dialog = new ChooseHeadDialog(mActivity);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		dialog.setCallBack(new ChooseHeadCallBack() {

			@Override
			public void myXuanZeResult(int result) {
				switch (result) {
				case 0:
					startTakePhotoByPermissions();
					break;
				case 1:
					startImagePick();
					break;
				default:
					break;
				}

			}

		});

	}

	

	/**
	 * Back and outside touches cannot dismiss this dialog. Its callback passes the chosen grade
	 * straight to updateGradeNum.
	 */
	private void showGradeWindow() {
		final ChooseGradeDialog dialog = new ChooseGradeDialog(mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		dialog.setCallBack(new MyGradeCallBack() {

			@Override
			public void callBack(int grade) {

				updateGradeNum(grade);
			}

		});

	}

	/**
	 * Returns true to mean "abort": either there is no network, or the uid is 0, in which case the
	 * login screen also opens. Callers return early on true.
	 */
	private boolean perpareForUpdateGradeNum() {
		if (!TDvice.hasInternet()) {
			AppContext.showToastShort(R.string.NetWorkException);
			return true;
		}

		// 登陆
		mIntUserID = AppContext.getInstance().getLoginUid();
		if (mIntUserID == 0) {
			AppContext.showToastShort("请先登录");
			UIHelper.showLoginActivity(mActivity);
			return true;
		}
		return false;
	}

	private void updateGradeNum(int mIntGradeNum) {
		if (perpareForUpdateGradeNum()) {
			return;
		}
		// The wait dialog appears only after the checks pass. The handler's onFinish hides it
		// after either success or failure.
		showWaitDialog("更新中，请稍后...");
		PersonInfoEditRequsetBean mPersonInfoEditRequsetBean = new PersonInfoEditRequsetBean();

		mPersonInfoEditRequsetBean.setUserID(mIntUserID);
		mPersonInfoEditRequsetBean.setCode("");
		mPersonInfoEditRequsetBean.setUserName("");
		mPersonInfoEditRequsetBean.setContactMobile("");
		mPersonInfoEditRequsetBean.setMobile("");
		mPersonInfoEditRequsetBean.setHeadImageURL("");
		mPersonInfoEditRequsetBean.setIsValidIdentity(null);
		mPersonInfoEditRequsetBean.setCredentialsType(null);
		mPersonInfoEditRequsetBean.setCredentialNO("");
		mPersonInfoEditRequsetBean.setCredentiaImage("");
		mPersonInfoEditRequsetBean.setRegQQ("");
		mPersonInfoEditRequsetBean.setSex(null);
		mPersonInfoEditRequsetBean.setRealName("");
		mPersonInfoEditRequsetBean.setGradeNum(mIntGradeNum);
		DradaRioApi.editPersonInfo(mPersonInfoEditRequsetBean, mHandlerUpdateGrade);
	}

	/**
	 * A missing IsSuccess or Code key throws JSONException, which falls into the catch and shows
	 * the network toast. On success, Gson maps the whole response to UserInfoBean, and its data
	 * goes to AppContext before the label is updated.
	 */
	private final JsonHttpResponseHandler mHandlerUpdateGrade = new JsonHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			TLog.log("个人信息修改 response=" + response.toString());
			UserInfoBean mUserInfoBean = new UserInfoBean();
			User mInfo = new User();
			Gson gson = new Gson();// json-->javaBean /javabean-->json
			try {
				boolean mIsSuccess = response.getBoolean("IsSuccess");
				// The result is discarded, but the call still throws when Code is absent, so such
				// a response counts as an error.
				response.getString("Code");
				if(mIsSuccess) {
					TLog.log("mIsSuccess=" + mIsSuccess);
					mUserInfoBean = gson.fromJson(response.toString(), UserInfoBean.class);
					mInfo = mUserInfoBean.getData();
					AppContext.getInstance().updateUserInfo(mInfo);
					handleUpdateGrade(mInfo);
				} else {
					AppContext.showToastShort("年级更新失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showToastShort("网络异常");
			}
		}

		@Override
		public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable,
				JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			AppContext.showToast("网络异常");

		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideWaitDialog();

		}
	};

	/**
	 * Maps grades 1 to 6 to their labels. Any other value, for example 0 or 7, leaves the current
	 * label untouched, unlike updateView, which would write 去设置. The update flag is set in every
	 * case.
	 */
	private void handleUpdateGrade(User mInfo) {
		switch (mInfo.getGradeNum()) {
		case 1:
			mTvGrade.setText("一年级");
			break;
		case 2:
			mTvGrade.setText("二年级");
			break;
		case 3:
			mTvGrade.setText("三年级");
			break;
		case 4:
			mTvGrade.setText("四年级");
			break;
		case 5:
			mTvGrade.setText("五年级");
			break;
		case 6:
			mTvGrade.setText("六年级");
			break;
		default:
			break;
		}
		mIsUpdateTag = true;
	}

	@AfterPermissionGranted(CAMERA_PERM)
	private void startTakePhotoByPermissions(){
		// If the camera permission is already held, the capture starts at once. Otherwise a
		// request goes out, and its result is routed through onRequestPermissionsResult to
		// EasyPermissions.
		String[] perms = {Manifest.permission.CAMERA};
		if (EasyPermissions.hasPermissions(mActivity, perms)) {
			try{
				startTakePhoto();
			}catch(Exception e){
				// Any failure to launch the capture is reported with the same message used when
				// the permission is denied, for example when no camera app handles the intent.
				Toast.makeText(mActivity, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
			}
		} else {
			// Do not have permissions, request them now
			EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message), CAMERA_PERM, perms);
		}
	}

	private void startTakePhoto() {
		String savePath = "";
		// The raw shot goes under /DradaRio/Camera/ only when external storage is mounted.
		// Otherwise savePath is never set and the check below aborts with a toast.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/DradaRio/Camera/";
			File savedir = new File(savePath);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		}
		if (StringUtils.isEmpty(savePath)) {
			AppContext.showToastShort("无法保存照片，请检查SD卡是否挂载");
			return;
		}
		// 用当前时间给取得的图片命名
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String fileName = "mx_" + timeStamp + ".jpg";
		File out = new File(savePath, fileName);
		// origUri is kept in a field because case 1 in onActivityResult crops from it instead of
		// reading the returned intent.
		Uri uri = Uri.fromFile(out);
		// 同时先定义一个Uri类型的全局变量，以后取的照片的时候作为参数传入回调方法onActivityResult()中；
		origUri = uri;
		// 定义一个本地字符串变量photoPath；
		String photoPath = savePath + fileName;
		
		// 启动输出拍照的画面；
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to that file, and the result arrives under CAMERA_PERM.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		startActivityForResult(intent, CAMERA_PERM);
	}

	/**
	 * 拍照后裁剪
	 * 
	 * @param data
	 *            原始图片
	 */
	private void startActionCrop(Uri data) {
		// Requests a 1:1 crop scaled to CROP×CROP, that is 200×200, written to a new file from
		// getUploadTempFile. The result comes back as request code 0, which triggers the upload.
		// getUploadTempFile runs before launch, so protraitPath already points at the output when
		// code 0 arrives.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");// 设置数据源 存储卡的图片
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 输出是X方向的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);// 输出图片宽度
		intent.putExtra("outputY", CROP);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, 0);// 启动跳转 就会调用裁剪功能
	}

	// 裁剪头像的绝对路径
	private Uri getUploadTempFile(Uri uri) {
		// Returns null, after a toast, when storage is not mounted, and in that case protraitPath
		// keeps its previous value. Otherwise the source file's extension is reused: a source
		// ending in .png gives mx_crop_<timestamp>.png, and a source with no detectable extension
		// falls back to jpg.
		Uri mUri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果SD卡存在，则将其保存
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			// Non-standard Uris are tried first. If that yields nothing, the Uri is resolved
			// through ImageUtils.getAbsoluteImagePath.
			String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
			TLog.log("thePath=" + thePath);
			// 如果是标准Uri
			if (StringUtils.isEmpty(thePath)) {
				thePath = ImageUtils.getAbsoluteImagePath(this, uri);
			}
			String ext = FileUtil.getFileFormat(thePath);
			ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
			// 照片命名
			String cropFileName = "mx_crop_" + timeStamp + "." + ext;
			TLog.log("cropFileName=" + cropFileName);
			// 裁剪头像的绝对路径
			protraitPath = FILE_SAVEPATH + cropFileName;
			protraitFile = new File(protraitPath);
			mUri = Uri.fromFile(protraitFile);// 将File对象转换为Uri并返回
		} else {
			AppContext.showToast("无法保存上传的头像，请检查SD卡是否挂载");
		}
		return mUri;
	}

	/**
	 * Re-renders from AppContext's current login user without any network request.
	 */
	private void refreshView() {
		TLog.log("refreshView");
		User mUser = AppContext.getInstance().getLoginUser();
		updateView(mUser);
	}

	/**
	 * Runs after the crop returns. It needs both a path and an existing cropped file; if either is
	 * missing it only shows a toast.
	 */
	private void uploadHeadViewAndSetHead() {
		// 先检测protraitPath在本地是否存在，如果存在则将其读取；
		if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
			// 保存从本地路径加载的缩略图；
			protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
		} else {
			AppContext.showToast("图像不存在，请添加头像");
			// a thumbnail kept from an earlier pick is not uploaded again
			protraitBitmap = null;
		}

		if (protraitBitmap != null) {
			// 将头像转为Base64字符串后上传
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Encodes the thumbnail as PNG, which is lossless, so the quality argument of 100
				// does not change the output.
				protraitBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// full content afterwards.
				baos.close();
				byte[] buffer = baos.toByteArray();
				System.out.println("图片的大小：" + buffer.length);
				// Base64.DEFAULT wraps the output with line breaks. This string is what updateHead
				// sends as the head image.
				mStrHeadIcon = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);
				updateHead();
			} catch (FileNotFoundException e) {
				AppContext.showToast("图像不存在，上传失败");
			} catch (IOException e) {
				AppContext.showToast("图像不存在，请添加图标");
			}
		}
	}

	/**
	 * Runs the same network and login checks as the grade path, and additionally refuses to
	 * proceed if mStrHeadIcon is empty.
	 */
	private boolean perpareForUpdateHead() {
		if (!TDvice.hasInternet()) {
			AppContext.showToastShort(R.string.NetWorkException);
			return true;
		}

		// 登陆
		mIntUserID = AppContext.getInstance().getLoginUid();
		if (mIntUserID == 0) {
			AppContext.showToastShort("请先登录");
			UIHelper.showLoginActivity(mActivity);
			return true;
		}
		if (TextUtils.isEmpty(mStrHeadIcon)) {
			AppContext.showToastShort("头像为空，请重新选择");
			return true;
		}
		return false;
	}

	private void updateHead() {
		if (perpareForUpdateHead()) {
			return;
		}
		showWaitDialog("更新中，请稍后...");
		PersonInfoEditRequsetBean mPersonInfoEditRequsetBean = new PersonInfoEditRequsetBean();

		mPersonInfoEditRequsetBean.setUserID(mIntUserID);
		mPersonInfoEditRequsetBean.setCode("");
		mPersonInfoEditRequsetBean.setUserName("");
		mPersonInfoEditRequsetBean.setContactMobile("");
		mPersonInfoEditRequsetBean.setMobile("");
		// The head image travels as Base64 data in the HeadImageURL field, and the grade is sent
		// as 0.
		mPersonInfoEditRequsetBean.setHeadImageURL(mStrHeadIcon);
		mPersonInfoEditRequsetBean.setIsValidIdentity(null);
		mPersonInfoEditRequsetBean.setCredentialsType(null);
		mPersonInfoEditRequsetBean.setCredentialNO("");
		mPersonInfoEditRequsetBean.setCredentiaImage("");
		mPersonInfoEditRequsetBean.setRegQQ("");
		mPersonInfoEditRequsetBean.setSex(null);
		mPersonInfoEditRequsetBean.setRealName("");
		mPersonInfoEditRequsetBean.setGradeNum(0);
		DradaRioApi.editPersonInfo(mPersonInfoEditRequsetBean, mHandlerUpdateHead);
	}

	/**
	 * Same parsing and error handling as mHandlerUpdateGrade, except that success shows the local
	 * thumbnail.
	 */
	private final JsonHttpResponseHandler mHandlerUpdateHead = new JsonHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			TLog.log("个人信息修改 response=" + response.toString());
			
			UserInfoBean mUserInfoBean = new UserInfoBean();
			User mInfo = new User();
			Gson gson = new Gson();// json-->javaBean /javabean-->json
			try {
				boolean mIsSuccess = response.getBoolean("IsSuccess");
				response.getString("Code");
				if(mIsSuccess) {
					TLog.log("mIsSuccess=" + mIsSuccess);
					mUserInfoBean = gson.fromJson(response.toString(), UserInfoBean.class);
					mInfo = mUserInfoBean.getData();
					AppContext.getInstance().updateUserInfo(mInfo);
					handleUpdateHead();
				} else {
					AppContext.showToastShort("头像更新失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showToastShort("网络异常");
			}
		}

		@Override
		public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable,
				JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			AppContext.showToast("网络异常");

		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideWaitDialog();

		}
	};

	/**
	 * Displays the locally loaded thumbnail, not a server URL. The next updateView loads whatever
	 * URL the server stored.
	 */
	private void handleUpdateHead() {
		mIsUpdateTag = true;
		// 获取头像缩略图
		mIvHead.setImageBitmap(protraitBitmap);
	}

	// 打开相册
	private void startImagePick() {
		// Below API 19 this uses ACTION_GET_CONTENT, otherwise ACTION_PICK over external
		// MediaStore images. Both go through a chooser with request code 2, whose data Uri is then
		// cropped.
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
		}
	}

	/**
	 * Same checks as the edit paths, but each failure also sets the empty layout to type 1, the
	 * value the response handler uses on failure, so the retry tap stays available.
	 */
	private boolean perpareForPersonInfo() {
		if (!TDvice.hasInternet()) {
			AppContext.showToastShort(R.string.NetWorkException);
			mEmptyLayout.setErrorType(1);
			return true;
		}
		// 登陆
		mIntUserID = AppContext.getInstance().getLoginUid();
		if (mIntUserID == 0) {
			AppContext.showToastShort("请先登录");
			UIHelper.showLoginActivity(mActivity);
			mEmptyLayout.setErrorType(1);
			return true;
		}
		return false;
	}

	private void requestPersonInfo() {
		if (perpareForPersonInfo()) {
			return;
		}
		DradaRioApi.getMyInformation(mIntUserID, mHandlerPersonInfo);
	}

	/**
	 * On success the data goes to AppContext and then to updateView. IsSuccess false, a parse
	 * error and an HTTP failure all set the empty layout to type 1.
	 */
	private final JsonHttpResponseHandler mHandlerPersonInfo = new JsonHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			TLog.log("获取个人信息回调 response=" + response.toString());
			UserInfoBean mUserInfoBean = new UserInfoBean();
			User mInfo = new User();
			Gson gson = new Gson();
			try {
				boolean mIsSuccess = response.getBoolean("IsSuccess");
				response.getString("Code");

				if(mIsSuccess) {
					TLog.log("mIsSuccess=" + mIsSuccess);
					mUserInfoBean = gson.fromJson(response.toString(), UserInfoBean.class);
					mInfo = mUserInfoBean.getData();
					AppContext.getInstance().updateUserInfo(mInfo);
					updateView(mInfo);
				} else {
					mEmptyLayout.setErrorType(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mEmptyLayout.setErrorType(1);
			}
		}

		@Override
		public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable,
				JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);

			AppContext.showToast("获取数据失败");
			mEmptyLayout.setErrorType(1);

		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideWaitDialog();

		}
	};

	private void updateView(User mUser) {
		// Type 4 is set as soon as data is rendered.
		mEmptyLayout.setErrorType(4);
		mIntRegType = mUser.getRegType();
		// 头像
		if (!TextUtils.isEmpty(mUser.getHeadImageURL())) {
			mIvHead.setImageURI(mUser.getHeadImageURL());
		} else {
			mIvHead.setImageResource(R.mipmap.ic_default_head);
		}
		// Grades 1 to 6 get their labels. Any other value, including 0, shows 去设置.
		switch (mUser.getGradeNum()) {
		case 1:
			mTvGrade.setText("一年级");
			break;
		case 2:
			mTvGrade.setText("二年级");
			break;
		case 3:
			mTvGrade.setText("三年级");
			break;
		case 4:
			mTvGrade.setText("四年级");
			break;
		case 5:
			mTvGrade.setText("五年级");
			break;
		case 6:
			mTvGrade.setText("六年级");
			break;
		default:
			mTvGrade.setText("去设置");
			break;
		}
		// 昵称
		mStrNickName = mUser.getUserName();
		if (!TextUtils.isEmpty(mStrNickName)) {
			mTvNickName.setText(mUser.getUserName());
		} else {
			mTvNickName.setText("去设置");
		}
		mStrPhone = mUser.getMobile();
		if (!TextUtils.isEmpty(mStrPhone)) {
			mTvPhone.setText(mUser.getMobile());
		} else {
			mTvPhone.setText("去设置");
		}
		mStrQQ = mUser.getQQ();
		if (!TextUtils.isEmpty(mStrQQ)) {
			mTvQQ.setText(mUser.getQQ());
		} else {
			mTvQQ.setText("去设置");
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
		// Results other than RESULT_OK, such as a cancelled crop or pick, are ignored, so nothing
		// is uploaded.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REFRESH_DATA:
				mIsUpdateTag = true;
				refreshView();
				break;
			case 0:
				uploadHeadViewAndSetHead();
				break;
			case 1:
				// The camera result is cropped from origUri saved in startTakePhoto, not from the
				// returned intent.
				startActionCrop(origUri);// 拍照后裁剪
				break;
			case 2:
				// The gallery's returned intent carries the picked image's Uri.
				startActionCrop(imageReturnIntent.getData());// 选图后裁剪
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	/**
	 * A denial shows the same message as a failed camera launch.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		Toast.makeText(PersonalInfoActivity.this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the result to EasyPermissions, which reports back through this activity's
		// PermissionCallbacks methods.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
	
	@Override
	public void onBackPressed() {

		// Mirrors the back button: any pending change is broadcast once before the screen closes.
		if(mIsUpdateTag) {
			mIsUpdateTag = false;
			Intent intent = new Intent(MxConstants.INTENT_ACTION_UPDATE_PERSONINFO);
			sendBroadcast(intent);
		}
		finish();
		super.onBackPressed();
	}

}
