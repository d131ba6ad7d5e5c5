/*
 * Maps the integer page code passed between screens to the Fragment class that SimpleBackActivity
 * creates.
 */
package com.mx.dradario.ui;

import com.mx.dradario.ui.my.BuyRecordFragment;
import com.mx.dradario.ui.my.MyCollectionFragment;
import com.mx.dradario.ui.setting.FeedBackFragment;
import com.mx.dradario.ui.setting.SettingsFragment;

/**
 * Pages that SimpleBackActivity hosts; UIHelper.showSimpleBack sends getValue() as "BUNDLE_KEY_PAGE".
 */
public enum SimpleBackPage {

    MYCOLLECTION(1, MyCollectionFragment.class),

    BUYRECORD(2, BuyRecordFragment.class),

    SETTING(3, SettingsFragment.class),

    FEEDBACK(4, FeedBackFragment.class);

    /**
     * Codes must stay unique, as getPageByValue returns the first match.
     */
    private int value;
    private Class<?> clz;

    SimpleBackPage(int value, Class<?> clz) {
        this.value = value;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getClz() {
        return clz;
    }

    public static SimpleBackPage getPageByValue(int val) {
        for (SimpleBackPage p : values()) {
            if (p.getValue() == val)
                return p;
        }
        // An unknown code, such as 0, gives null.
        return null;
    }
}
