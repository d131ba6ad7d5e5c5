// Stand-in for the SuperPlayer video player, which can't be had here: a plain text view that
// shows the title and URL it is given and reports prepared; it decodes and plays nothing.
package com.superplayer.library;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperPlayer extends TextView {

    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private OnPreparedListener onPreparedListener;
    private String title = "";

    public SuperPlayer(Context context) {
        super(context);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayer setNetChangeListener(boolean watch) {
        return this;
    }

    public SuperPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        return this;
    }

    public SuperPlayer onPrepared(OnPreparedListener listener) {
        onPreparedListener = listener;
        return this;
    }

    /**
     * The completion, info and error listeners are dropped here, so none is ever called, unlike
     * SuperPlayer.
     */
    public SuperPlayer onComplete(Runnable callback) {
        return this;
    }

    public SuperPlayer onInfo(OnInfoListener listener) {
        return this;
    }

    public SuperPlayer onError(OnErrorListener listener) {
        return this;
    }

    public SuperPlayer setTitle(String title) {
        this.title = title;
        setText(title);
        return this;
    }

    public SuperPlayer play(String url) {
        setText(title + "\n" + url);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        return this;
    }

    public SuperPlayer setScaleType(String scaleType) {
        return this;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** Returns true when the player used the back press; this one never goes full screen. */
    public boolean onBackPressed() {
        return false;
    }
}
