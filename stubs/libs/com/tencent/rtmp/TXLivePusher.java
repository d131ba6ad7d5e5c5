// Stand-in for Tencent's live-streaming SDK, which can't be had here: it streams nothing and only
// reports its own version.
package com.tencent.rtmp;

public class TXLivePusher {

    public static int[] getSDKVersion() {
        // Always 0.0.0 here, not the SDK's real version numbers.
        return new int[]{0, 0, 0};
    }
}
