package com.mx.dradario.view.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Gives a Banner its pages: the list it was made with (read again on each
 * Banner.notifiDataHasChanged) and how to show one item's image and tips.
 */
public abstract class BannerAdapter<T> {

    /**
     * Package-private so Banner can read it directly. The list is held, not copied, so items the
     * caller adds show after Banner.notifiDataHasChanged.
     */
    List<T> mDatas;

    public BannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    protected abstract void bindTips(TextView tv, T t);

    protected abstract void bindImage(ImageView imageView, T t);
}
