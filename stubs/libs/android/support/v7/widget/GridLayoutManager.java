// Stand-in for the support library's GridLayoutManager, which can't be had here: lays a
// RecyclerView's items out in rows of spanCount columns, each item taking the spans its
// SpanSizeLookup gives (see RecyclerView in this folder).
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;
    /**
     * Fixed at one span per item. Unlike the support library, there is no setSpanSizeLookup to
     * replace it.
     */
    private final SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @Override
    int spans() {
        return mSpanCount;
    }

    @Override
    RecyclerView.LayoutParams newLayoutParams(int position) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.mSpanIndex = mSpanSizeLookup.getSpanIndex(position, mSpanCount);
        lp.mSpanSize = mSpanSizeLookup.getSpanSize(position);
        return lp;
    }

    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);

        /** The first column of the item at position: items fill a row until one no longer fits. */
        public int getSpanIndex(int position, int spanCount) {
            int size = getSpanSize(position);
            int span = 0;
            for (int i = 0; i < position; i++) {
                int itemSize = getSpanSize(i);
                span += itemSize;
                if (span == spanCount) {
                    span = 0;
                } else if (span > spanCount) {
                    span = itemSize;
                }
            }
            return span + size <= spanCount ? span : 0;
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public int getSpanIndex() {
            return mSpanIndex;
        }

        public int getSpanSize() {
            return mSpanSize;
        }
    }
}
