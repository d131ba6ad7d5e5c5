// Stand-in for the support library's LinearLayoutManager, which can't be had here: lays a
// RecyclerView's items out one under another (see RecyclerView in this folder).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Always vertical, unlike the library.
     */
    public int getOrientation() {
        return VERTICAL;
    }
}
