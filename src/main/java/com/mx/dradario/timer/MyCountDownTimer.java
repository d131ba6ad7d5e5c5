/*
 * Countdown driven by a Handler that messages itself. start() fixes the end time on the
 * elapsedRealtime clock and sends the first message. Each message recomputes the time left, then
 * either finishes, waits out a remainder shorter than one interval, or ticks and schedules the
 * next message. cancel() removes pending messages and sets a flag that stops rescheduling. The
 * Handler is created without a Looper, so onTick and onFinish run on the thread that built the
 * timer.
 */
package com.mx.dradario.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class MyCountDownTimer {
    /**
     * 毫秒倒计时
     */
    private final long mMillisInFuture;
    /**
     * 固定差
     */
    private final long mCountdownInterval;
    /**
     * 取消标记
     */
    private boolean mCancelled = false;
    /**
     * 停止时间
     */
    private long mStopTimeInFuture;
    /**
     * 标记
     */
    private static final int MSG = 1;


    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }


    /**
     * 取消计时器
     */
    public final void cancel() {
        mHandler.removeMessages(MSG);
        mCancelled = true;
    }


    /**
     * 启动计时器.
     */
    public synchronized final MyCountDownTimer start() {
        // A total of zero or less calls onFinish at once, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
        } else {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
            mCancelled = false;
        }
        return this;
    }

    public abstract void onFinish();

    /**
     * 时间过程被调用
     *
     * @param millisUntilFinished 直到完成毫秒
     */
    public abstract void onTick(long millisUntilFinished);

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (MyCountDownTimer.this) {
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Subtracts the time onTick took: with an interval of 1000, a 300 ms onTick
                    // leaves a delay of 700. A 2500 ms onTick gives -1500, which the loop raises
                    // to 500, skipping the missed ticks.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += mCountdownInterval;
                    // The check lets cancel() called from inside onTick stop the chain, since
                    // removeMessages ran before this message was sent.
                    if (!mCancelled) sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
