// Stand-in for KJFrame's entry point (the KJFrame library can't be had here): hands out its image
// loader.
package org.kymjs.kjframe;

public class Core {

    private static KJBitmap kjBitmap;

    public static synchronized KJBitmap getKJBitmap() {
        if (kjBitmap == null) {
            kjBitmap = new KJBitmap();
        }
        return kjBitmap;
    }
}
