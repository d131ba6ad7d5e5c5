// Stand-in for the multidex support library (not served here). There are no secondary dex files on
// this host: every class loads from one classpath, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
