/*
 * Sets up the app process and keeps the signed-in user's state. onCreate stores the singleton,
 * starts the analytics, share, push, image and HTTP libraries, and then rebuilds the login flag
 * and uid from the "user.*" keys in the AppConfig property store. saveUserInfo and saveLoginInfo
 * write those keys together with the in-memory login and loginUid fields, and cleanUserInfo clears
 * them together, while updateUserInfo and the single-field savers change only the keys. Every
 * property accessor goes through AppConfig, and a static activity list lets closeAllActivity
 * finish every registered screen at once.
 */
package com.mx.dradario;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.loopj.android.http.AsyncHttpClient;
import com.mx.dradario.api.ApiHttpClient;
import com.mx.dradario.base.BaseApplication;
import com.mx.dradario.bean.LoginInfoBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.bean.User;
import com.mx.dradario.cache.DataCleanManager;
import com.mx.dradario.utils.MethodsCompat;
import com.mx.dradario.utils.StringUtils;
import com.mx.dradario.utils.TLog;
import com.tencent.rtmp.TXLivePusher;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.KJLoger;

public class AppContext extends BaseApplication {

    /**
     * In-memory mirror of the signed-in state. isLogin reads only this field and never the
     * property store, so it is correct only after initLogin, a save method or cleanUserInfo has
     * run.
     */
    private boolean login = false;      //登录状态
    /**
     * Zero means no signed-in user; initLogin treats any uid that is not above zero as signed out.
     */
    private int loginUid = 0;           //登录用户的id
    /**
     * Shared by every caller through the static add, del and close methods; it is a plain
     * LinkedList with no locking of its own.
     */
    public static List<Activity> activityList = new LinkedList<Activity>(); //Activity List
    private static String PAGETAG = "AppContext";           //TAG
    public static final int PAGE_SIZE = 20;// 默认分页大小

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static AppContext instance;

    public AppContext() {
        // Share platform keys are registered in the constructor, which runs before onCreate and so
        // before UMShareAPI.get in init.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        init();// 初始化第三方组件
        initLogin();// 初始化登录信息
    }

    private void init() {
        // 使用空的VmPolicy，不对文件Uri暴露进行处罚
        if (Build.VERSION.SDK_INT > 17) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        UMGameAgent.init(this);    //初始化友盟统计
        UMShareAPI.get(this);       //初始化友盟分享
        JPushInterface.setDebugMode(false); //初始化推送
        JPushInterface.init(this);  //初始化推送
        Fresco.initialize(this);
        // Hands ApiHttpClient a fresh AsyncHttpClient during app start, before any screen can
        // issue a request.
        ApiHttpClient.setHttpClient(new AsyncHttpClient());    // 初始化网络请求
        KJLoger.openDebutLog(false);            // 关闭KJFrame调试日志
        // Relative cache folder name for KJFrame; clearAppCache later empties the KJBitmap cache.
        HttpConfig.CACHEPATH = "MxPlay/imagecache";
    }

    private void getPlayerVersion() {
        int[] versions = TXLivePusher.getSDKVersion();
        if (versions != null && versions.length >= 3) {
            TLog.log("rtmpsdk", "rtmp sdk version is:" + versions[0] + "." + versions[1] + "." + versions[2]);
        }
    }

    /**
     * Rebuilds the login state at start-up from the stored keys. For example, a stored user.uid of
     * "42" gives 42, so login becomes true and loginUid becomes 42. When the uid is absent it
     * falls back to the default 0, and then, as for any uid of zero or less, cleanUserInfo removes
     * every user key and resets both fields.
     */
    private void initLogin() {
        User mUser = getLoginUser();
        if (mUser != null && mUser.getUserID() > 0) {
            login = true;
            loginUid = mUser.getUserID();
        } else {
            cleanUserInfo();
        }
    }

    /**
     * 获得当前app运行的AppContext
     */
    public static AppContext getInstance() {
        return instance;
    }

    /**
     * True whenever the key is present in the Properties that AppConfig hands back, whatever its
     * value, even an empty string.
     */
    public boolean containsProperty(String key) {
        return getProperties().containsKey(key);
    }

    public void setProperties(Properties ps) {
        // The property methods delegate to AppConfig.getAppConfig(this); nothing is cached in this
        // class.
        AppConfig.getAppConfig(this).set(ps);
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * Varargs, so cleanUserInfo can drop all user keys in one call.
     */
    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    /**
     * 获取App唯一标识
     */
    public String getAppId() {
        // Lazily creates the install identifier. The first call finds no stored value, generates a
        // random UUID and stores it under APP_UNIQUEID, and later calls return that same string
        // until the property is removed.
        String uniqueID = getProperty("APP_UNIQUEID");
        if (StringUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            setProperty("APP_UNIQUEID", uniqueID);
        }
        return uniqueID;
    }

    /**
     * 获取App安装包信息
     */
    public PackageInfo getPackageInfo() {
        // Never returns null. If the package manager cannot find this package, the stack trace is
        // printed and an empty PackageInfo is returned, whose versionCode is 0 and versionName
        // null, so callers must allow those defaults.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    /**
     * Compares the running API level with the given one. FROYO is 8, so on API 21 the check is
     * true and on API 7 it is false.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        return Build.VERSION.SDK_INT >= VersionCode;
    }

    /**
     * 清除app缓存
     */
    public void clearAppCache() {
        // Order of work: databases, internal cache, the external cache on API 8 and up, then the
        // temp properties, then the KJBitmap image cache.
        DataCleanManager.cleanDatabases(this);
        // 清除数据缓存
        DataCleanManager.cleanInternalCache(this);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat
                    .getExternalCacheDir(this));
        }
        // 清除以temp开头的临时属性
        Properties props = getProperties();
        for (Object key : props.keySet()) {
            String _key = key.toString();
            // Prefix match only, so "tempToken" is removed while "user.temp" and "TEMP1" stay.
            if (_key.startsWith("temp"))
                removeProperty(_key);
        }
        Core.getKJBitmap().cleanCache();
    }

    /**
     * Clears both the in-memory login fields and the stored user keys; it is called from initLogin
     * when no valid user is stored and from Logout.
     */
    public void cleanUserInfo() {
        loginUid = 0;
        login = false;
        // This key list must be kept in step with the keys the save methods write.
        removeProperty("user.uid", "user.headurl", "user.name", "user.isvalididentity", "user.sex",
                "user.credentiaimage", "user.realname", "user.gradenum",
                "user.creditrating", "user.credentialno", "user.qq",
                "user.mobile", "user.contactmobile", "user.accountbalance",
                "user.virtualmoneybalance", "user.identitystatus", "user.iseditpass",
                "user.creditotalcount", "user.rank", "user.level", "user.spannextlevelcount",
                "user.regtype", "user.invitecode", "user.credentialstype");
    }

    /**
     * Returns the cached flag and logs it on each call; it does not re-read user.uid.
     */
    public boolean isLogin() {
        TLog.log("login=" + login);
        return login;
    }


    /**
     * Stored user data and both cookie stores are cleared before the logout broadcast goes out, so
     * receivers of INTENT_ACTION_LOGOUT already see a signed-out state.
     */
    public void Logout() {
        cleanUserInfo();
        ApiHttpClient.cleanCookie();
        this.cleanCookie();
        this.login = false;
        this.loginUid = 0;
        sendBroadcast(new Intent(MxConstants.INTENT_ACTION_LOGOUT));
    }

    public void cleanCookie() {
        // Removes only the "cookie" property; cookies held by the HTTP client are cleared
        // separately by ApiHttpClient.cleanCookie.
        removeProperty("cookie");
    }

    /**
     * Marks the user signed in and stores the basic profile. It writes the keys from uid through
     * contactmobile only; gradenum, regtype, invitecode, the balances and the other keys are not
     * written by this call.
     */
    public void saveUserInfo(final User user) {
        this.loginUid = user.getUserID();
        this.login = true;
        // The anonymous Properties subclass fills itself in its instance initializer. Inside it,
        // the bare setProperty resolves to Properties.setProperty on the new object, not to
        // AppContext.setProperty, so all keys reach AppConfig together in one setProperties call.
        setProperties(new Properties() {
            {
                setProperty("user.uid", String.valueOf(user.getUserID()));
                // Null strings become "" because Properties, being a Hashtable, throws
                // NullPointerException on a null value.
                setProperty("user.headurl", user.getHeadImageURL() == null ? "" : user.getHeadImageURL());
                setProperty("user.name", user.getUserName() == null ? "" : user.getUserName());
                // Booleans are written as "true" or "false", which getLoginUser reads back with
                // Boolean.parseBoolean; an absent key reads as false.
                setProperty("user.isvalididentity", user.getIsValidIdentity() + "");
                setProperty("user.sex", user.getSex() + "");
                setProperty("user.credentiaimage", user.getCredentiaImage() == null ? "" : user.getCredentiaImage());
                setProperty("user.realname", user.getRealName() == null ? "" : user.getRealName());
                // creditrating is an object that may be null. Null is stored as "" and any other
                // value as its string form, so 3 becomes "3".
                setProperty("user.creditrating", user.getCreditRating() == null ? "" : user.getCreditRating() + "");
                setProperty("user.credentialno", user.getCredentialNO() == null ? "" : user.getCredentialNO());
                setProperty("user.qq", user.getQQ() == null ? "" : user.getQQ());
                setProperty("user.mobile", user.getMobile() == null ? "" : user.getMobile());
                setProperty("user.contactmobile", user.getContactMobile() == null ? "" : user.getContactMobile());
            }
        });
    }

    /**
     * Updates one stored key and leaves login and loginUid unchanged; a null or empty url is
     * stored as "".
     */
    public void saveHeadUrl(final String mStrHeadUrl) {
        setProperties(new Properties() {
            {
                setProperty("user.headurl", TextUtils.isEmpty(mStrHeadUrl) ? "" : mStrHeadUrl);
            }
        });
    }

    public void saveUserName(final String mStrName) {
        setProperties(new Properties() {
            {
                setProperty("user.name", TextUtils.isEmpty(mStrName) ? "" : mStrName);
            }
        });
    }

    public void saveContactMobile(final String mStrContactMobile) {
        setProperties(new Properties() {
            {
                setProperty("user.contactmobile", TextUtils.isEmpty(mStrContactMobile) ? "" : mStrContactMobile);
            }
        });
    }

    public void saveQQ(final String mStrQQ) {
        setProperties(new Properties() {
            {
                setProperty("user.qq", TextUtils.isEmpty(mStrQQ) ? "" : mStrQQ);
            }
        });
    }

    /**
     * Stored as decimal text, so 1 becomes "1", which getLoginUser reads back with a default of 0.
     */
    public void saveSex(final int mIntSex) {
        setProperties(new Properties() {
            {
                setProperty("user.sex", mIntSex + "");
            }
        });
    }

    /**
     * Works like saveUserInfo but reads from the bean's data object and also stores gradenum,
     * regtype and invitecode. getData() must not be null, or the first line throws before any
     * state is changed.
     */
    public void saveLoginInfo(final LoginInfoBean mLoginInfoBean) {
        this.loginUid = mLoginInfoBean.getData().getUserID();
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("user.uid", String.valueOf(mLoginInfoBean.getData().getUserID()));
                setProperty("user.headurl", mLoginInfoBean.getData().getHeadImageURL() == null ? "" : mLoginInfoBean.getData().getHeadImageURL());
                setProperty("user.name", mLoginInfoBean.getData().getUserName() == null ? "" : mLoginInfoBean.getData().getUserName());
                setProperty("user.isvalididentity", mLoginInfoBean.getData().getIsValidIdentity() + "");
                setProperty("user.sex", mLoginInfoBean.getData().getSex() + "");
                setProperty("user.credentiaimage", mLoginInfoBean.getData().getCredentiaImage() == null ? "" : mLoginInfoBean.getData().getCredentiaImage());
                setProperty("user.realname", mLoginInfoBean.getData().getRealName() == null ? "" : mLoginInfoBean.getData().getRealName());
                setProperty("user.gradenum", String.valueOf(mLoginInfoBean.getData().getGradeNum()));
                setProperty("user.creditrating", mLoginInfoBean.getData().getCreditRating() == null ? "" : mLoginInfoBean.getData().getCreditRating() + "");
                setProperty("user.credentialno", mLoginInfoBean.getData().getCredentialNO() == null ? "" : mLoginInfoBean.getData().getCredentialNO());
                setProperty("user.qq", mLoginInfoBean.getData().getQQ() == null ? "" : mLoginInfoBean.getData().getQQ());
                setProperty("user.mobile", mLoginInfoBean.getData().getMobile() == null ? "" : mLoginInfoBean.getData().getMobile());
                setProperty("user.contactmobile", mLoginInfoBean.getData().getContactMobile() == null ? "" : mLoginInfoBean.getData().getContactMobile());
                // Only the full login path and updateUserInfo store regtype and invitecode;
                // cleanUserInfo removes them at logout.
                setProperty("user.regtype", mLoginInfoBean.getData().getRegType() + "");
                setProperty("user.invitecode", mLoginInfoBean.getData().getRegInviteCode() == null ? "" : mLoginInfoBean.getData().getRegInviteCode());
            }
        });
    }

    /**
     * Sets the iseditpass flag that getLoginUser reports through setIsEditPass; cleanUserInfo
     * removes it again.
     */
    public void updateEditPayPass() {
        setProperties(new Properties() {
            {
                setProperty("user.iseditpass", "true");
            }
        });
    }

    /**
     * Builds a new User on every call from the stored strings, so changes to the returned object
     * are not kept until a save or update method is called. Numeric keys use the given defaults
     * when absent, so missing balances become 0 and a missing regtype or creditrating stays null.
     */
    public User getLoginUser() {
        User user = new User();
        user.setUserID(StringUtils.toInt(getProperty("user.uid"), 0));
        user.setHeadImageURL(getProperty("user.headurl"));
        user.setUserName(getProperty("user.name"));
        user.setIsValidIdentity(Boolean.parseBoolean(getProperty("user.isvalididentity")));
        user.setRegType(StringUtils.toInteger(getProperty("user.regtype"), null));
        user.setSex(StringUtils.toInt(getProperty("user.sex"), 0));
        user.setCredentiaImage(getProperty("user.credentiaimage"));
        user.setRealName(getProperty("user.realname"));
        user.setGradeNum(StringUtils.toInt(getProperty("user.gradenum")));
        user.setCreditRating(StringUtils.toInteger(getProperty("user.creditrating"), null));
        user.setCredentialNO(getProperty("user.credentialno"));
        user.setQQ(getProperty("user.qq"));
        user.setMobile(getProperty("user.mobile"));
        user.setContactMobile(getProperty("user.contactmobile"));
        user.setAccountBalance(StringUtils.toDouble(getProperty("user.accountbalance"), 0));
        user.setVirtualMoneyBalance(StringUtils.toDouble(getProperty("user.virtualmoneybalance"), 0));
        user.setCrediTotalCount(StringUtils.toInt(getProperty("user.creditotalcount"), 0));
        // rank is never left null; an absent key yields "".
        user.setRank(getProperty("user.rank") == null ? "" : getProperty("user.rank"));
        user.setLevel(StringUtils.toInt(getProperty("user.level"), 0));
        user.setSpanNextLevelCount(StringUtils.toInt(getProperty("user.spannextlevelcount"), 0));
        user.setRegInviteCode(getProperty("user.invitecode"));
        user.setIdentityStatus(StringUtils.toInt(getProperty("user.identitystatus"), 0));
        user.setIsEditPass(Boolean.parseBoolean(getProperty("user.iseditpass")));
        return user;
    }

    /**
     * 更新用户信息（仅更新 业务信息）
     */
    public void updateUserInfo(final User user) {
        // Writes every user key that cleanUserInfo removes except invitecode. It leaves login and
        // loginUid untouched even though it rewrites user.uid, so the in-memory uid changes only
        // through the save methods or the next initLogin.
        setProperties(new Properties() {
            {
                setProperty("user.uid", String.valueOf(user.getUserID()));
                setProperty("user.headurl", user.getHeadImageURL() == null ? "" : user.getHeadImageURL());
                setProperty("user.name", user.getUserName() == null ? "" : user.getUserName());
                setProperty("user.isvalididentity", user.getIsValidIdentity() + "");
                setProperty("user.regtype", user.getRegType() + "");
                setProperty("user.sex", user.getSex() + "");
                setProperty("user.credentiaimage", user.getCredentiaImage() == null ? "" : user.getCredentiaImage());
                setProperty("user.realname", user.getRealName() == null ? "" : user.getRealName());
                setProperty("user.gradenum", String.valueOf(user.getGradeNum()));
                setProperty("user.creditrating", user.getCreditRating() == null ? "" : user.getCreditRating() + "");
                setProperty("user.credentialno", user.getCredentialNO() == null ? "" : user.getCredentialNO());
                setProperty("user.qq", user.getQQ() == null ? "" : user.getQQ());
                setProperty("user.mobile", user.getMobile() == null ? "" : user.getMobile());
                setProperty("user.contactmobile", user.getContactMobile() == null ? "" : user.getContactMobile());
                setProperty("user.accountbalance", String.valueOf(user.getAccountBalance()));
                setProperty("user.virtualmoneybalance", String.valueOf(user.getVirtualMoneyBalance()));
                setProperty("user.creditotalcount", String.valueOf(user.getCrediTotalCount()));
                setProperty("user.rank", user.getRank() == null ? "" : user.getRank());
                setProperty("user.level", user.getLevel() + "");
                setProperty("user.spannextlevelcount", user.getSpanNextLevelCount() + "");
                setProperty("user.credentialstype", user.getCredentialsType() == null ? "" : user.getCredentialsType());
                setProperty("user.identitystatus", String.valueOf(user.getIdentityStatus()));
                setProperty("user.iseditpass", user.getIsEditPass() + "");
            }
        });
    }

    public int getLoginUid() {
        return this.loginUid;
    }

    /**
     * Each activity is appended as given, so adding the same one twice lists it twice; delActivity
     * removes one occurrence per call.
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
        TLog.log(PAGETAG, "activityList.add(" + activity.getLocalClassName() + ");");
    }

    public static void delActivity(Activity activity) {
        activityList.remove(activity);
        TLog.log(PAGETAG, "activityList.remove(" + activity.getLocalClassName() + ");");
    }

    /**
     * Calls finish on each registered activity without removing it from the list; entries leave
     * only through delActivity. Any exception stops the loop and is printed, leaving the remaining
     * activities unfinished.
     */
    public static void closeAllActivity() {
        try {
            TLog.log(PAGETAG, "最后关闭所有(前)Activity = " + activityList + ";");
            for (Activity activity : activityList) {
                TLog.log(PAGETAG, "最后关闭所有 activity.getLocalClassName() = " + activity.getLocalClassName() + ";");
                activity.finish();
            }
            TLog.log(PAGETAG, "最后关闭所有(后)Activity = " + activityList + ";");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
