/*
 * Verification-code countdown on top of MyCountDownTimer: each tick writes the remaining whole
 * seconds plus "秒" into a TextView, and at the end the MyTimeCallBack's stop() runs. The timer
 * begins only when the inherited start() is called. timeToFen and unitFormat format a millisecond
 * count as mm:ss or hh:mm:ss, but the ticks do not use them.
 */
package com.mx.dradario.timer;

import android.content.Context;
import android.widget.TextView;

import com.mx.dradario.utils.TLog;

public class MyCaptchaTimer extends MyCountDownTimer {
    /**
     * 日志标记
     */
    private static String PAGETAG = "MyCaptchaTimer";
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 倒计时的控件
     */
    private TextView mTvRemainTime;
    /**
     * 倒计时结束后的回调
     */
    private MyTimeCallBack mMyTimeCallBack = null;// 默认回调


    public MyCaptchaTimer(Context myContext, long allMillis, long itemMillis, TextView mTvShenyu, MyTimeCallBack myTimeCallBack){
        super(allMillis, itemMillis);
        mContext = myContext;
        mTvRemainTime = mTvShenyu;
        mMyTimeCallBack = myTimeCallBack;
    }

    /**
     * 倒计时结束后的操作
     */
    @Override
    public void onFinish() {
        // The callback given to the constructor must be non-null, or this throws when the
        // countdown ends.
        mMyTimeCallBack.stop();
        TLog.log(PAGETAG, "倒计时结束！");
    }

    /**
     * 倒计时过程的操作
     *
     * @param myShengYuMillis 剩余毫秒数
     */
    @Override
    public void onTick(long myShengYuMillis) {
        // Integer division drops the fraction, e.g. 59,400 ms shows "59秒".
        mTvRemainTime.setText(String.valueOf(myShengYuMillis / 1000) + "秒");
    }

    /**
     * Example: 125,000 ms is 125 s and 2 min, giving "02:05"; 3,725,000 ms is 62 min, so it
     * becomes 1 h, 2 min, 5 s, giving "01:02:05". Values of 100 hours or more show "99:59:59", and
     * zero or less shows "00:00".
     */
    public String timeToFen(long myMillis) {
        String timeStr = null;
        int myIntMiao = (int) (myMillis / 1000);
        if (myIntMiao <= 0) {
            timeStr = "00:00";
        } else {
            myIntMiao = (int) (myMillis / 1000);
            int myIntFen = myIntMiao / 60;
            if (myIntFen < 60) {
                myIntMiao = myIntMiao % 60;
                timeStr = unitFormat(myIntFen) + ":" + unitFormat(myIntMiao);
            } else {
                int myIntXiaoShi = myIntFen / 60;
                if (myIntXiaoShi > 99) {
                    timeStr = "99:59:59";
                } else {
                    myIntFen = myIntFen % 60;
                    myIntMiao = (int) ((myMillis / 1000) - myIntXiaoShi * 3600 - (myIntFen * 60));
                    timeStr = unitFormat(myIntXiaoShi) + ":" + unitFormat(myIntFen) + ":" + unitFormat(myIntMiao);
                }
            }
        }
        return timeStr;
    }


    /**
     * 10以下补0
     */
    public String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 are padded, so a negative value prints as is.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    public interface MyTimeCallBack {
        void stop();
    }
}
