/*
 * A vertical LinearLayout that puts a hidden ProgressBar above a RecyclerView and turns a downward
 * drag into a refresh request. onInterceptTouchEvent records where the touch went down and takes
 * the gesture from the list once a move goes down past the touch slop. onTouchEvent then checks
 * the release against 60dp, and on a pull it sets mRefreshing, shows the spinner and calls the
 * listener. pulledDown refuses while mRefreshing is set, so the caller must call
 * stopRefreshAndLoadMore before another pull can fire.
 */
package com.mx.dradario.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mx.dradario.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;

/**
 * A RecyclerView with pull to refresh: with direction TOP, dragging down by 60dp while the list is
 * at its top shows a spinner above it and calls the listener's postRequest();
 * stopRefreshAndLoadMore() hides the spinner and allows the next pull.
 */
public class XRecyclerView extends LinearLayout {

    private final ProgressBar mPbRefresh;
    private final RecyclerView mRecyclerView;
    private SwipyRefreshLayoutDirection mDirection;
    private OnNeedPostRequestListener mListener;
    /**
     * True from a qualifying release until stopRefreshAndLoadMore; blocks any further pull in
     * between.
     */
    private boolean mRefreshing;
    /**
     * Y of the last ACTION_DOWN. It is recorded in both touch methods because the down can reach
     * either one.
     */
    private float mDownY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mPbRefresh = new ProgressBar(context);
        mPbRefresh.setVisibility(GONE);
        addView(mPbRefresh);
        mRecyclerView = new RecyclerView(context, null);
        // Height 0 with weight 1 gives the list whatever space the spinner leaves, which is all of
        // it while the spinner is GONE.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    /**
     * Loading more on reaching the bottom: the app turns it off, and this list offers none.
     */
    public void setAutoLoadEnable(boolean enable) {
    }

    public void setSimpleXRecyclerViewListener(OnNeedPostRequestListener listener) {
        mListener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void stopRefreshAndLoadMore() {
        mRefreshing = false;
        mPbRefresh.setVisibility(GONE);
    }

    private boolean pulledDown(MotionEvent ev, float distance) {
        // Worked example at density 2: the threshold is 120px, so a down at y=100 and an up at
        // y=250 (150 > 120) pulls, and an up at y=200 (100) does not. If setDirection was never
        // called, this is always false.
        return mDirection == SwipyRefreshLayoutDirection.TOP && !mRefreshing && mRecyclerView.getScrollY() == 0
                && ev.getY() - mDownY > distance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        // Only moves are intercepted. Once this returns true, the rest of the gesture comes to
        // onTouchEvent and the RecyclerView gets a cancel.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && pulledDown(ev, ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && pulledDown(ev, 60 * getResources().getDisplayMetrics().density)) {
            mRefreshing = true;
            mPbRefresh.setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.postRequest();
            }
        }
        // Returning true keeps the gesture coming here through ACTION_UP, including when the down
        // landed on this view directly.
        return true;
    }

    public interface OnNeedPostRequestListener {
        void postRequest();
    }
}
