// Stand-in for Umeng game analytics, an analytics service that can't be had here: it collects and
// sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {

    public static void init(Context context) {
    }
}
