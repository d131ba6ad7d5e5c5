// Stand-in for KJFrame's image loader (the KJFrame library can't be had here): only its disk cache,
// the HttpConfig.CACHEPATH folder under external storage, which cleanCache empties.
package org.kymjs.kjframe;

import android.os.Environment;

import org.kymjs.kjframe.http.HttpConfig;

import java.io.File;

public class KJBitmap {

    public void cleanCache() {
        delete(new File(Environment.getExternalStorageDirectory(), HttpConfig.CACHEPATH), false);
    }

    private static void delete(File file, boolean self) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
