// Stand-in for the support library's RecyclerView, which can't be had here: a ViewGroup that
// creates and binds a holder for every item of its adapter, lays them out in one column or in the
// span columns of a GridLayoutManager, applies each ItemDecoration's offsets and drawing, and
// rebinds on notifyDataSetChanged. No recycling; it scrolls by dragging when its items are taller.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final State mState = new State();
    private final Rect mTempRect = new Rect();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private int mContentHeight;
    private float mLastY;
    private boolean mDragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null layout throws NullPointerException here, whereas the support library's
     * setLayoutManager accepts null and detaches the current manager.
     */
    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        bindLater();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        bindLater();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = ((LayoutParams) child.getLayoutParams()).mViewHolder;
        return holder == null ? NO_POSITION : holder.mPosition;
    }

    /** @deprecated use {@link #getChildAdapterPosition(View)} */
    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    /** A new adapter or layout binds its items later, on the main looper, as in the real one's next layout. */
    private void bindLater() {
        MAIN.removeCallbacks(mBindItems);
        MAIN.post(mBindItems);
    }

    /**
     * Unlike the support library, which only requests a layout and rebinds on the next layout
     * pass, notifyDataSetChanged here cancels any pending bind and rebinds every item at once.
     * Views are therefore replaced before notifyDataSetChanged returns.
     */
    void dataSetChanged() {
        MAIN.removeCallbacks(mBindItems);
        bindItems();
    }

    private final Runnable mBindItems = new Runnable() {
        @Override
        public void run() {
            bindItems();
        }
    };

    /** Binds a holder to every item, keeping a position's holder while its view type stays the same. */
    @SuppressWarnings("unchecked")
    private void bindItems() {
        removeAllViews();
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            mHolders.remove(count);
        }
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder == null || holder.mItemViewType != type) {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
                if (i < mHolders.size()) {
                    mHolders.set(i, holder);
                } else {
                    mHolders.add(holder);
                }
            }
            holder.mPosition = i;
            View view = holder.itemView;
            LayoutParams lp = mLayout.newLayoutParams(i);
            ViewGroup.LayoutParams source = view.getLayoutParams();
            if (source != null) {
                lp.width = source.width;
                lp.height = source.height;
            }
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            lp.mViewHolder = holder;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, lp);
            mAdapter.onBindViewHolder(holder, i);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int spans = mLayout == null ? 1 : mLayout.spans();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.mSpanIndex == 0 && i > 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            Rect insets = lp.mDecorInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mItemDecorations) {
                mTempRect.setEmpty();
                decor.getItemOffsets(mTempRect, child, this, mState);
                insets.left += mTempRect.left;
                insets.top += mTempRect.top;
                insets.right += mTempRect.right;
                insets.bottom += mTempRect.bottom;
            }
            lp.mLeft = inner * lp.mSpanIndex / spans;
            lp.mTop = top;
            int cellWidth = inner * (lp.mSpanIndex + lp.mSpanSize) / spans - lp.mLeft;
            int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int vertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), horizontal, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), vertical, lp.height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vertical);
        }
        mContentHeight = top + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(mContentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.mLeft + lp.mDecorInsets.left + lp.leftMargin;
            int top = lp.mTop + lp.mDecorInsets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        scrollTo(0, Math.min(getScrollY(), scrollRange()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(canvas, this, mState);
        }
        super.dispatchDraw(canvas);
    }

    private int scrollRange() {
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
            mDragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && scrollRange() > 0
                && Math.abs(e.getY() - mLastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, Math.max(0, Math.min(scrollRange(), getScrollY() + (int) (mLastY - e.getY()))));
        }
        mLastY = e.getY();
        return scrollRange() > 0;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.dataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * This stub returns the last bound position even while changes are pending, whereas the
         * support library gives NO_POSITION until the next layout.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {

        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        int mSpanIndex;
        int mSpanSize = 1;
        int mLeft;
        int mTop;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public int getLeftDecorationWidth(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getRightDecorationWidth(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getTopDecorationHeight(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getBottomDecorationHeight(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        /** Columns a row is divided into. */
        int spans() {
            return 1;
        }

        /** Layout params for the item at position. */
        LayoutParams newLayoutParams(int position) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
