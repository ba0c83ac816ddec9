/*
 * Stand-in for the UpArpu SDK's banner (an ad service, not served): an empty view that logs the
 * loads asked of it and never fills.
 */
package com.uparpu.banner.api;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UpArpuBannerView extends FrameLayout {
    private String mUnitId;

    public UpArpuBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void loadAd() {
        Log.i("UpArpuBannerView", "loadAd " + mUnitId + ": no ad service here");
    }
}
