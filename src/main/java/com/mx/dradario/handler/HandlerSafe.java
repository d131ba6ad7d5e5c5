/*
 * A Handler that can be switched off: once destroy() runs, new sends are refused and messages
 * already queued are dropped when they come up for dispatch. Outside debug mode, exceptions thrown
 * while handling a message are printed instead of propagating. After each dispatch the message's
 * fields are reset.
 */
package com.mx.dradario.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class HandlerSafe extends Handler {
    // 调试模式
    static boolean isDebugMode = false;

    public static void setDebugMode(boolean _isDebugMode) {
        isDebugMode = _isDebugMode;
    }

    private boolean isAlive = true;

    public HandlerSafe() {
        super();
    }

    public HandlerSafe(Looper looper) {
        super(looper);
    }

    public HandlerSafe(Callback callback) {
        super(callback);
    }

    public HandlerSafe(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /**
     * sendMessage, sendMessageDelayed and the post methods reach this method, so a destroyed
     * handler returns false for them.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (!isAlive) {
            return false;
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!isAlive) {
            return;
        }
        // In debug mode an exception escapes, and clearMsg is then skipped for that message.
        if (isDebugMode) {
            super.dispatchMessage(msg);
        } else {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearMsg(msg);
    }

    public void clearMsg(Message msg) {
        msg.what = 0;
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = null;
        msg.replyTo = null;
        // Clearing the target drops the message's reference back to this handler.
        msg.setTarget(null);
    }

    /** 废弃掉 */
    public void destroy() {
        isAlive = false;
    }

}
