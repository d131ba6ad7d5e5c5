// Stand-in for Umeng's QQ/WeChat sign-in (UMShareAPI), a sign-in service that can't be had here.
// It signs nobody in: asking for the user's profile answers onError, authorising answers onCancel.
// Only a test's own call to completeSignIn makes the next request for a platform succeed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> completed = new HashMap<SHARE_MEDIA, Map<String, String>>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * For tests only: plays the user completing a sign-in on the platform. The next getPlatformInfo
     * or doOauthVerify for it answers onComplete with this data (keys such as accessToken, openid,
     * name, iconurl), once.
     */
    public static synchronized void completeSignIn(SHARE_MEDIA platform, Map<String, String> data) {
        completed.put(platform, new HashMap<String, String>(data));
    }

    private static synchronized Map<String, String> take(SHARE_MEDIA platform) {
        return completed.remove(platform);
    }

    /**
     * Answers on the calling thread before returning, whereas Umeng answers only after the
     * platform's sign-in page closes.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = take(platform);
        if (data != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        } else {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("错误信息：" + platform + " 登录服务在此不可用"));
        }
    }

    /**
     * Nobody stays authorised here.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = take(platform);
        if (data != null) {
            listener.onComplete(platform, ACTION_AUTHORIZE, data);
        } else {
            listener.onCancel(platform, ACTION_AUTHORIZE);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        take(platform);
        listener.onComplete(platform, ACTION_DELETE, null);
    }

    /**
     * No sign-in page is ever opened, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
