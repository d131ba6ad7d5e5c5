package com.mx.dradario.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear control: while it has focus and text, a clear icon shows at its right
 * end, and a tap on the icon empties it.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses them as set.
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        showClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. The total right padding includes the icon's width, so
        // this hits the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // EditText still gets the event, so focus and cursor work as usual.
        return super.onTouchEvent(event);
    }

    private void showClearIcon() {
        // onTextChanged already runs while EditText is constructed, before the icon is loaded.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables from the layout are kept; the right one exists only
        // while focused with text.
        setCompoundDrawables(drawables[0], drawables[1], isFocused() && length() > 0 ? mClearDrawable : null, drawables[3]);
    }
}
