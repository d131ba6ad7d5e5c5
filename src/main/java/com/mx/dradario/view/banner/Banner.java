/*
 * A full-size ViewPager of image pages under a white tips TextView pinned to the bottom.
 * notifiDataHasChanged installs a new PagerAdapter that reads its count and items from the
 * BannerAdapter's list. Each page is an ImageView made per position and removed when the pager
 * destroys it. showTips is reached from that method and from the page-change listener, and it
 * binds the current item's tips. Every path reads mAdapter, so setBannerAdapter has to come first.
 */
package com.mx.dradario.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A banner: one swipeable page per item of its BannerAdapter, each an image the adapter binds,
 * with the shown item's tips along the bottom.
 */
public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    private final TextView mTvTips;
    private BannerAdapter mAdapter;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvTips = new TextView(context);
        mTvTips.setTextColor(Color.WHITE);
        addView(mTvTips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTips(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        notifiDataHasChanged();
    }

    /**
     * Shows the adapter's list again, after items were added to it.
     */
    public void notifiDataHasChanged() {
        // A new PagerAdapter makes the pager rebuild every page from the current list, which is
        // why tips for position 0 follow.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mAdapter.mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every page the pager (re)creates is bound again through the adapter.
                mAdapter.bindImage(imageView, mAdapter.mDatas.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With an empty list, showTips skips, so the tips keep their old text.
        showTips(0);
    }

    @SuppressWarnings("unchecked")
    private void showTips(int position) {
        // The bound guards against an empty list: position 0 is not < 0.
        if (position < mAdapter.mDatas.size()) {
            mAdapter.bindTips(mTvTips, mAdapter.mDatas.get(position));
        }
    }
}
