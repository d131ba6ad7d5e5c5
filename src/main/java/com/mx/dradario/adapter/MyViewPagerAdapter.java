/*
 * Feeds a ViewPager from a ready-made list of GridViews, one grid per page.
 */
package com.mx.dradario.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages of a ViewPager, one GridView each.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private List<GridView> mListGridView;

    public MyViewPagerAdapter(Context context, List<GridView> list) {
        mListGridView = list;
    }

    @Override
    public int getCount() {
        return mListGridView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the GridView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The adapter never builds views; it attaches and detaches the caller's GridView
        // instances.
        container.addView(mListGridView.get(position));
        return mListGridView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
