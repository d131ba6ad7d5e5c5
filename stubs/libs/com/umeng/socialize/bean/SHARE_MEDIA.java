// Stand-in for Umeng's platform enum (the Umeng share SDK can't be had here): the platforms the app
// signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these two here; Umeng's enum has many more platforms, such as SINA.
     */
    QQ, WEIXIN
}
