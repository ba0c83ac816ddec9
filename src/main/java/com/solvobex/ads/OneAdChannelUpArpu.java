/*
 * Sets up UpArpu ads in one initAd call: it stores the unit ids, containers and debug flag, starts
 * the SDK with the banner container's context, then builds the banner view, attaches it and loads
 * it. Every lifecycle callback is empty and both boolean ones answer false, so this channel never
 * consumes an activity result or a back press.
 */
package com.solvobex.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uparpu.api.UpArpuSDK;
import com.uparpu.banner.api.UpArpuBannerView;

/**
 * UpArpu ads. The banner view for the banner id is put into the banner container at init; the
 * other unit ids and the splash container are kept.
 */
public class OneAdChannelUpArpu extends OneAdChannel {
    private String mBannerId;
    private String mInterstitialId;
    private String mRewardedId;
    private String mOpenScreenId;
    private FrameLayout mBannerContainer;
    private LinearLayout mSplashContainer;
    private boolean mDebug;
    private UpArpuBannerView mBannerView;

    @Override
    public String getName() {
        return "UpArpu";
    }

    /**
     * bannerContainer must not be null: its context both starts the SDK and builds the banner, and
     * a null container throws at getContext after the ids have already been stored.
     */
    public void initAd(String appId, String appKey, String bannerId, String interstitialId, String rewardedId,
                       String openScreenId, FrameLayout bannerContainer, LinearLayout splashContainer, boolean debug) {
        mBannerId = bannerId;
        mInterstitialId = interstitialId;
        mRewardedId = rewardedId;
        mOpenScreenId = openScreenId;
        mBannerContainer = bannerContainer;
        mSplashContainer = splashContainer;
        mDebug = debug;

        Context context = bannerContainer.getContext();
        UpArpuSDK.init(context, appId, appKey);

        mBannerView = new UpArpuBannerView(context);
        mBannerView.setUnitId(mBannerId);
        // Attached before loadAd so the ad appears in place once it arrives; a second initAd call
        // adds a second banner view to the same container.
        mBannerContainer.addView(mBannerView);
        mBannerView.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
