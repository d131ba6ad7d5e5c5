// Stand-in for the hftpay payment plug-in's callback, which can't be had here (see HftpayPlugin).
package com.hftpay.plugin.api;

import java.util.Map;

public interface OnPayFinishedListener {
    void onPaySuccess(Map retMap);

    void onPayCancel(Map retMap);

    void onPayProcess(Map retMap);

    void onPayFail(Map retMap);
}
