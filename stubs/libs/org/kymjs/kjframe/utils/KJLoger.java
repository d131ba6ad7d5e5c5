// Stand-in for KJFrame's logger (the KJFrame library can't be had here): the switch for its debug log.
package org.kymjs.kjframe.utils;

public class KJLoger {

    public static boolean IS_DEBUG = true;

    public static void openDebutLog(boolean enable) {
        IS_DEBUG = enable;
    }
}
