package com.mx.dradario.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mx.dradario.R;

/**
 * Covers a screen's content with its state, set by setErrorType: 1 network error, 2 loading (a
 * spinner; the state it starts in unless its layout hides it), 3 no data, 6 not logged in, each
 * with a line of text; 4 hides it. A tap calls the listener of
 * setOnLayoutClickListener (retry, or log in).
 */
public class EmptyLayout extends LinearLayout {

    private final ProgressBar mPbLoading;
    private final TextView mTvTips;
    private OnClickListener mListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A background set in XML is kept; only a missing one becomes white, so the content
        // beneath stays covered.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
        mPbLoading = new ProgressBar(context);
        addView(mPbLoading);
        mTvTips = new TextView(context);
        mTvTips.setTextColor(getResources().getColor(R.color.text_gray));
        mTvTips.setGravity(Gravity.CENTER);
        addView(mTvTips);
        // The whole layout takes the tap; before a listener is set, taps do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        // Runs after both children exist, because setErrorType uses them.
        setErrorType(getVisibility() == GONE ? 4 : 2);
    }

    public void setErrorType(int type) {
        setVisibility(type == 4 ? GONE : VISIBLE);
        // The spinner shows only in state 2; the other states show text alone.
        mPbLoading.setVisibility(type == 2 ? VISIBLE : GONE);
        switch (type) {
            case 1:
                mTvTips.setText(R.string.empty_network_error);
                break;
            case 2:
                mTvTips.setText(R.string.empty_loading);
                break;
            case 3:
                mTvTips.setText(R.string.empty_no_data);
                break;
            case 6:
                mTvTips.setText(R.string.empty_not_login);
                break;
            // Type 4 and unknown types keep the previous text, and unknown types also leave the
            // layout visible.
            default:
                break;
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }
}
