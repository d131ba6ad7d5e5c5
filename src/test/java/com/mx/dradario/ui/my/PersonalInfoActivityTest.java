/*
 * Tests PersonalInfoActivity and the editors it starts, under Robolectric and against TestBackend.
 * setUp saves the third-party login response into AppContext before building the profile, so the
 * screen loads that user. Editors are started from the intent the profile issued. Each editor's
 * save is checked, and the result is fed back with receiveResult. The avatar flow is driven
 * through the permission result, the camera, crop and gallery intents. The answer helper writes a
 * real PNG wherever each started screen was told to store its output.
 */
package com.mx.dradario.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.bean.LoginInfoBean;
import com.mx.dradario.bean.ThirdLoginRequestBean;
import com.mx.dradario.ui.person.EditNickNameActivity;
import com.mx.dradario.ui.person.EditPhoneActivity;
import com.mx.dradario.ui.person.EditQQActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cz.msebera.android.httpclient.Header;

/** Each test signs a new WeChat user in (no phone, no grade), then opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * JUnit builds a new instance per test, so the counter is static. It gives each setUp a new
     * openID, profile-1, profile-2 and so on, and with it a fresh account.
     */
    private static int users;
    private PersonalInfoActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        ThirdLoginRequestBean bean = new ThirdLoginRequestBean();
        bean.setLoginType(2);
        bean.setAccessToken("token");
        bean.setOpenID("profile-" + ++users);
        bean.setNickName("小明");
        bean.setRegOSType(1);
        // The response is parsed into LoginInfoBean and saved, which is the session the profile
        // reads. It must be settled before the activity is built.
        DradaRioApi.thirdLogin(bean, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                AppContext.getInstance().saveLoginInfo(new Gson().fromJson(response.toString(), LoginInfoBean.class));
            }
        });
        TestBackend.settle();
        // The second settle lets the profile's own load finish before the tests read its fields.
        activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        TestBackend.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * index is the position of the child view in the dialog's list.
     */
    private void clickGrade(Dialog dialog, int index) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the list binds on the looper
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.dialog_choose_grade_rv);
        rv.getChildAt(index).findViewById(R.id.item_choose_grade_tv_name).performClick();
    }

    @Test
    public void profileLoadsAndGradeIsSaved() {
        assertEquals("小明", text(R.id.activity_person_info_tv_nickname));
        assertEquals("去设置", text(R.id.activity_person_info_tv_grade));
        assertEquals("去设置", text(R.id.activity_person_info_tv_phone));

        // Tapping index 1 twice leaves nothing selected. Confirming with no grade shows a toast
        // and keeps the dialog open.
        activity.findViewById(R.id.activity_person_info_ll_grade_detail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickGrade(dialog, 1);
        clickGrade(dialog, 1); // deselected again
        dialog.findViewById(R.id.dialog_choose_grade_btn_confirm).performClick();
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Index 4 is the fifth entry: after confirming, the label reads as grade five and
        // getGradeNum returns 5.
        clickGrade(dialog, 4);
        dialog.findViewById(R.id.dialog_choose_grade_btn_confirm).performClick();
        TestBackend.settle();
        assertFalse(dialog.isShowing());
        assertEquals("五年级", text(R.id.activity_person_info_tv_grade));
        assertEquals(5, (int) AppContext.getInstance().getLoginUser().getGradeNum());
    }

    @Test
    public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
        String[] camera = {Manifest.permission.CAMERA};
        // Without the camera permission, the first choice starts only the permission request.
        // Denying it shows a toast and starts nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, chooseHead(R.id.dialog_choose_head_tv_camera).getAction());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permissions_camera_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        chooseHead(R.id.dialog_choose_head_tv_camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // Storage has not been set to mounted yet, so the granted camera path stops at the SD-card
        // toast.
        assertEquals("无法保存照片，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent capture = chooseHead(R.id.dialog_choose_head_tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The PNG written at the capture output is answered with null data, and the next screen
        // started is the crop.
        Intent crop = answer(capture, (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        answer(crop, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null);
        TestBackend.settle();
        // Answering the crop uploads the image, and the saved head URL must sit under the server's
        // img/head/ path.
        String head = AppContext.getInstance().getLoginUser().getHeadImageURL();
        assertTrue(head, head.startsWith(TestBackend.server().baseUrl() + "img/head/"));

        // The gallery choice starts a chooser that wraps an ACTION_PICK intent. The picked file's
        // URI comes back as result data and must become the crop's data.
        Intent chooser = chooseHead(R.id.dialog_choose_head_tv_photo);
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        crop = answer(chooser, picked, new Intent().setData(picked));
        assertEquals(picked, crop.getData());
    }

    /** Opens the editor from the profile row, as the profile starts it. */
    private Activity edit(int row, Class<? extends Activity> editor) {
        // The activity is built from the intent the profile started, so the editor gets the same
        // extras it would get in the app.
        activity.findViewById(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(editor.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(editor, started).setup().get();
    }

    private void save(Activity editor, int field, int save, String value) {
        ((EditText) editor.findViewById(field)).setText(value);
        editor.findViewById(save).performClick();
        TestBackend.settle();
    }

    /** The editor closed with RESULT_OK; the profile gets that result back. */
    private void returned(Activity editor) {
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's own intent is passed as the request, so the profile receives the result for
        // the editor it started.
        shadowOf(activity).receiveResult(editor.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void nicknameAndQQAreEdited() {
        Activity editor = edit(R.id.activity_person_info_ll_nickname, EditNickNameActivity.class);
        assertEquals("小明", ((EditText) editor.findViewById(R.id.activity_edit_nickname_et_name)).getText().toString());
        // A blank name and an unchanged name are each refused with a toast. Only a new name
        // finishes the editor.
        save(editor, R.id.activity_edit_nickname_et_name, R.id.activity_edit_nickname_tv_save, " ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        save(editor, R.id.activity_edit_nickname_et_name, R.id.activity_edit_nickname_tv_save, "小明");
        assertEquals("昵称暂无更改", ShadowToast.getTextOfLatestToast());
        save(editor, R.id.activity_edit_nickname_et_name, R.id.activity_edit_nickname_tv_save, "小红");
        returned(editor);
        assertEquals("小红", text(R.id.activity_person_info_tv_nickname));

        editor = edit(R.id.activity_person_info_ll_qq_main, EditQQActivity.class);
        // An empty QQ number is refused before the valid one is saved.
        save(editor, R.id.activity_edit_qq_et_name, R.id.activity_edit_qq_tv_save, "");
        assertEquals("请输入QQ", ShadowToast.getTextOfLatestToast());
        save(editor, R.id.activity_edit_qq_et_name, R.id.activity_edit_qq_tv_save, "12345678");
        returned(editor);
        assertEquals("12345678", text(R.id.activity_person_info_tv_qq));
    }

    @Test
    public void phoneIsEditedWithSmsCode() {
        Activity editor = edit(R.id.activity_person_info_ll_phone, EditPhoneActivity.class);
        String phone = "13912340003";
        // Seven digits fail the phone check. A valid phone with no code then stops at the code
        // prompt.
        save(editor, R.id.activity_edit_phone_et_phone, R.id.activity_edit_phone_tv_save, "1391234");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        save(editor, R.id.activity_edit_phone_et_phone, R.id.activity_edit_phone_tv_save, phone);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        TextView getCode = (TextView) editor.findViewById(R.id.activity_edit_phone_tv_captcha);
        // An error page must leave the code button enabled with its failure label. The retry
        // starts the 60-second countdown.
        TestBackend.withPlainTextErrors(getCode::performClick);
        assertEquals("an error page leaves the button usable", "获取失败", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        TestBackend.settle();
        assertEquals("60秒", getCode.getText().toString());
        String code = TestBackend.server().lastSmsCode(phone);
        ((EditText) editor.findViewById(R.id.activity_edit_phone_et_captcha)).setText("000000".equals(code) ? "000001" : "000000");
        editor.findViewById(R.id.activity_edit_phone_tv_save).performClick();
        TestBackend.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("重新获取", getCode.getText().toString());
        ((EditText) editor.findViewById(R.id.activity_edit_phone_et_captcha)).setText(code);
        editor.findViewById(R.id.activity_edit_phone_tv_save).performClick();
        TestBackend.settle();
        returned(editor);
        assertEquals(phone, text(R.id.activity_person_info_tv_phone));
    }

    /** Returns what the choice starts: for the camera without permission, the permission request. */
    private Intent chooseHead(int option) {
        activity.findViewById(R.id.activity_person_info_ll_head).performClick();
        // The latest dialog is the avatar chooser that the row click just opened.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes a picture where the started screen was told to, answers it, and returns what starts next. */
    private Intent answer(Intent started, Uri out, Intent data) throws Exception {
        // The directory is created first, because the output path may point into a directory that
        // does not exist yet.
        new File(out.getPath()).getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            // A 300 by 300 bitmap is written as PNG. PNG is lossless, so the quality of 100 has no
            // effect.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // data is null for the camera and crop answers, which write to their EXTRA_OUTPUT path.
        // For the gallery answer, it carries the picked URI.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        return shadowOf(activity).getNextStartedActivity();
    }
}
