/*
 * Static launchers that open the app's screens. Each method builds an explicit Intent for one
 * activity class and starts it from the given Context. Overloads that accept a Bundle add its
 * entries to the intent only when it is not null. The three edit-profile launchers start their
 * screen for a result on an Activity. The last group routes several pages through showSimpleBack,
 * which opens one shared SimpleBackActivity and tells it which page to show through a single
 * extra.
 */
package com.mx.dradario.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mx.dradario.ui.SimpleBackActivity;
import com.mx.dradario.ui.SimpleBackPage;
import com.mx.dradario.ui.course.AllCourseDetailActivity;
import com.mx.dradario.ui.course.CourseDetailActivity;
import com.mx.dradario.ui.my.ForgetPasswordActivity;
import com.mx.dradario.ui.my.LoginActivity;
import com.mx.dradario.ui.my.PersonalInfoActivity;
import com.mx.dradario.ui.my.RegisterActivity;
import com.mx.dradario.ui.pay.PayCenterActivity;
import com.mx.dradario.ui.person.EditNickNameActivity;
import com.mx.dradario.ui.person.EditPhoneActivity;
import com.mx.dradario.ui.person.EditQQActivity;
import com.mx.dradario.ui.record.LearningRecordActivity;
import com.mx.dradario.ui.result.PayResultActivity;
import com.mx.dradario.ui.search.SearchSuggestionActivity;

/**
 * UI 帮助类
 */
public class UIHelper {

    /**
     * com.mx.dradario.ui.search.SearchSuggestionActivity <br>
     */
    public static void showSearchSuggestionActivity(Context context) {
        Intent intent = new Intent(context,
                SearchSuggestionActivity.class);
        // No extras are attached; only the overloads that take a Bundle pass data to the target
        // screen.
        context.startActivity(intent);
    }

    /**
     * com.mx.dradario.ui.my.RegisterActivity <br>
     */
    public static void showRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * com.mx.dradario.ui.my.LoginActivity <br>
     */
    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * com.mx.dradario.ui.my.LoginActivity <br>
     *
     */
    public static void showLoginActivity(Context context,
                                         Bundle mBundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A null bundle is allowed and leaves the intent without extras; otherwise the bundle's
        // entries are added to the intent's extras, which the target reads from its starting
        // Intent.
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        context.startActivity(intent);
    }

    /**
     * com.mx.dradario.ui.my.ForgetPasswordActivity <br>
     */
    public static void showForgetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * com.mx.dradario.ui.my.PersonalInfoActivity <br>
     */
    public static void showPersonalInfoActivity(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * com.mx.dradario.ui.person.EditNickNameActivity <br>
     */
    public static void showEditNickNameActivityForResult(Activity context,
                                                         int requestCode, Bundle mBundle) {
        // Takes an Activity rather than a Context because startActivityForResult is an Activity
        // method.
        Intent intent = new Intent(context, EditNickNameActivity.class);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // The edit screen's result comes back to this Activity's onActivityResult with the same
        // requestCode, so the caller needs a code it can tell apart from the phone and QQ edits.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * com.mx.dradario.ui.person.EditPhoneActivity <br>
     */
    public static void showEditPhoneActivityForResult(Activity context,
                                                      int requestCode, Bundle mBundle) {
        Intent intent = new Intent(context, EditPhoneActivity.class);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // Same pattern as the nickname editor; distinct requestCodes let onActivityResult tell the
        // three editors apart.
        context.startActivityForResult(intent, requestCode);
    }
    /**
     * com.mx.dradario.ui.person.EditQQActivity <br>
     */
    public static void showEditQQActivityForResult(Activity context,
                                                   int requestCode, Bundle mBundle){
        Intent intent=new Intent(context, EditQQActivity.class);
        if(mBundle !=null){
            intent.putExtras(mBundle);
        }
        context.startActivityForResult(intent,requestCode);
    }
    /**
     *  com.mx.dradario.ui.course.CourseDetailActivity <br>
     */
    public static void showCourseDetailActivity(Context context,Bundle mBundle){
        // The course to show is expected in mBundle.
        Intent intent=new Intent(context, CourseDetailActivity.class);
        if(mBundle !=null){
            intent.putExtras(mBundle);
        }
        // Started without a request code, so no result comes back to the caller.
        context.startActivity(intent);
    }

    /**
     *  com.mx.dradario.ui.pay.PayCenterActivity <br>
     */
    public static void showPayCenterActivity(Context mContext){
        Intent intent=new Intent(mContext, PayCenterActivity.class);
        mContext.startActivity(intent);
    }
    /**
     *  com.mx.dradario.ui.pay.PayCenterActivity <br>
     */
    public static void showPayCenterActivity(Context mContext,Bundle mBundle){
        // Overload of the no-bundle version above; with a null bundle both start the same bare
        // intent.
        Intent intent=new Intent(mContext, PayCenterActivity.class);
        if(mBundle !=null){
            intent.putExtras(mBundle);
        }
        mContext.startActivity(intent);
    }

    /**
     *  com.mx.dradario.ui.result.PayResultActivity <br>
     */
    public static void showPayResultActivity(Context mContext){
        Intent intent=new Intent(mContext, PayResultActivity.class);
        mContext.startActivity(intent);
    }
    /**
     *  com.mx.dradario.ui.result.PayResultActivity <br>
     */
    public static void showPayResultActivity(Context mContext,Bundle mBundle){
        // Passing null here gives the same intent as the one-argument overload.
        Intent intent=new Intent(mContext,PayResultActivity.class);
        if(mBundle !=null){
            intent.putExtras(mBundle);
        }
        mContext.startActivity(intent);
    }


    /**
     * Opens AllCourseDetailActivity with no extras; the overload below adds a caller's bundle when
     * it is not null.
     */
    public static void showAllCourseDetailActivity(Context mContext){
        Intent intent=new Intent(mContext,AllCourseDetailActivity.class);
        mContext.startActivity(intent);
    }
    public static void showAllCourseDetailActivity(Context mContext,Bundle mBundle){
        Intent intent=new Intent(mContext,AllCourseDetailActivity.class);
        if(mBundle !=null){
            intent.putExtras(mBundle);
        }
        mContext.startActivity(intent);

    }

    /**
     *  com.mx.dradario.ui.record.LearningRecordActivity <br>
     */
    public static void showLearningRecordActivity(Context mContext){
        Intent intent=new Intent(mContext,LearningRecordActivity.class);
        mContext.startActivity(intent);
    }

	// --------next 简单的back activity
    public static void showMyCollection(Context context) {
        // Each of these four wrappers only picks a SimpleBackPage constant and delegates to
        // showSimpleBack.
        showSimpleBack(context, SimpleBackPage.MYCOLLECTION);
    }

    public static void showBuyRecord(Context context) {
        showSimpleBack(context, SimpleBackPage.BUYRECORD);
    }

    public static void showSetting(Context context) {
        showSimpleBack(context, SimpleBackPage.SETTING);
    }

    public static void showFeedBack(Context context) {
        showSimpleBack(context, SimpleBackPage.FEEDBACK);
    }

    /**
     * Every simple-back page opens the same SimpleBackActivity; only the value from
     * page.getValue() differs, stored under the string key BUNDLE_KEY_PAGE, so the receiving side
     * must read that exact key.
     */
    public static void showSimpleBack(Context context, SimpleBackPage page) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // A null page throws NullPointerException here before any activity starts.
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        context.startActivity(intent);
    }
}
