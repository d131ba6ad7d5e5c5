// Stand-in for the hftpay payment plug-in (WeChat/Alipay billing), which can't be had here.
// It takes no money: every pay answers unpaid (onPayFail), unless a test's own call to setPaid(true)
// makes it answer success.
package com.hftpay.plugin;

import android.app.Activity;

import com.hftpay.plugin.api.OnPayFinishedListener;

import java.util.HashMap;

public class HftpayPlugin {
    private static final HftpayPlugin INSTANCE = new HftpayPlugin();
    private static boolean paid;

    public static HftpayPlugin getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether the next payments answer success (true) or unpaid (false, the default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Answers the listener at once with the order's fields, as the plug-in's result screen would. */
    public void pay(Activity activity, HashMap<String, String> params, OnPayFinishedListener listener) {
        HashMap<String, String> ret = new HashMap<>();
        for (String key : new String[]{"order_id", "pay_amt", "goods_name", "goods_note", "extends_info"}) {
            ret.put(key, params.get(key));
        }
        if (paid) {
            listener.onPaySuccess(ret);
        } else {
            ret.put("err_code", "-1");
            ret.put("err_mes", "billing is not available here");
            listener.onPayFail(ret);
        }
    }
}
