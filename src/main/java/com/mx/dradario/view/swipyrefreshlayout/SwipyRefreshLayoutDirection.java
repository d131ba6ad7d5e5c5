package com.mx.dradario.view.swipyrefreshlayout;

/**
 * Where a list can be pulled to refresh: TOP, pulling down while it shows its first items.
 */
public enum SwipyRefreshLayoutDirection {
    /**
     * The only value. XRecyclerView refreshes only when its direction is TOP.
     */
    TOP
}
