// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves.
// It reaches no network and shows no ad: loadAd only keeps the request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    /** Takes the banner's size, as the real view does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The request last given to loadAd, or null. */
    public AdRequest getLoadedAdRequest() {
        return adRequest;
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
