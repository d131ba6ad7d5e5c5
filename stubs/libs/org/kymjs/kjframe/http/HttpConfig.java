// Stand-in for KJFrame's HTTP settings (the KJFrame library can't be had here): where its cache
// lives, relative to external storage.
package org.kymjs.kjframe.http;

public class HttpConfig {

    public static String CACHEPATH = "KJLibrary/cache";
}
