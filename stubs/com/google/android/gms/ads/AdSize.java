// Stand-in for the Google Mobile Ads SDK class of that name, which no registry here serves.
// An anchored adaptive banner is as wide as asked, in dp; its height here is the plain banner's 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return 50;
    }
}
