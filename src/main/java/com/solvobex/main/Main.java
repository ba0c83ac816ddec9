/*
 * Concrete activity for the "taptap" channel. It fills BaseMain's factory methods with three
 * analytics plug-ins and one ad channel, and asks for microphone permission after the base setup.
 * BaseMain.onCreate calls the factories, so createAdChannels runs inside super.onCreate. By then
 * mFrameLayout must already exist, because the banner and splash containers are added to it.
 */
package com.solvobex.main;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvobex.ads.OneAdChannel;
import com.solvobex.ads.OneAdChannelUpArpu;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.analytics.OneBuglyAnalytics;
import com.solvobex.analytics.OneTalkingDataAnalytics;
import com.solvobex.analytics.OneUmengAnalytics;
import com.solvobex.helix.R;

import java.util.ArrayList;
import java.util.List;

public class Main extends BaseMain {

    /**
     * Request code that identifies this permission request when its result is delivered.
     */
    private static final int GET_RECODE_AUDIO = 1;

    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //verify permissions
        super.onCreate(savedInstanceState);
        // Reached even when BaseMain has finished a non-root instance and returned early.
        verifyAudioPermissions(this);
    }

    /**
     * Checks if the app has permission to record audio
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyAudioPermissions(Activity activity) {
        // Check if we have record audio permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        // Asks only when the permission is not already granted. The request is asynchronous, so
        // onCreate does not wait for the user's answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSION_AUDIO,
                    GET_RECODE_AUDIO
            );
        }
    }

    @Override
    protected List<IOneAnalytics> createAnalyticses()
    {
        // Each plug-in gets its app info before it is added, because BaseMain hands this list to
        // OneSDK right after it returns. The order is Bugly, TalkingData, Umeng, and the third
        // argument passed to each is its channel name string ("", "android", "toutiao").
        List<IOneAnalytics> list = new ArrayList<>();


        IOneAnalytics oneBuglyAnalytics = new OneBuglyAnalytics();
        oneBuglyAnalytics.initAppInfo(this, getString(R.string.bugly_id), "");
        list.add(oneBuglyAnalytics);

        IOneAnalytics oneTalkingDataAnalytics = new OneTalkingDataAnalytics();
        oneTalkingDataAnalytics.initAppInfo(this, getString(R.string.talking_data_id), "android");
        list.add(oneTalkingDataAnalytics);

        IOneAnalytics oneUmengAnalytics = new OneUmengAnalytics();
        oneUmengAnalytics.initAppInfo(this, getString(R.string.umeng_id), "toutiao");
        list.add(oneUmengAnalytics);
        return list;
    }

    @Override
    protected List<OneAdChannel> createAdChannels() {
        List<OneAdChannel> list = new ArrayList<>();
        // Inflated without a parent so it can be attached to mFrameLayout explicitly. The banner
        // slot is then looked up inside this inflated view.
        View adsContainner = LayoutInflater.from(this).inflate(R.layout.banner_container, null);
        mFrameLayout.addView(adsContainner);

        FrameLayout bannerContainer = adsContainner.findViewById(R.id.banner_id);

        //splash screen container
        LinearLayout splashContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.splash_ads, null);
        // Added after the banner container, so within the FrameLayout it is drawn on top of it.
        mFrameLayout.addView(splashContainer);

        // The string resources are passed in the order app id, key, banner, interstitial, rewarded
        // and open-screen id, followed by the banner and splash containers the channel draws into.
        OneAdChannelUpArpu adChannel = new OneAdChannelUpArpu();
        adChannel.initAd(getString(R.string.uparpu_id),
                getString(R.string.uparpu_key),
                getString(R.string.uparpu_banner_id),
                getString(R.string.uparpu_interstitial_id),
                getString(R.string.uparpu_rewarded_id),
                getString(R.string.uparpu_open_screen_id),
                bannerContainer,
                splashContainer,
                false);
        list.add(adChannel);

        return list;
    }

    @Override
    protected String getChannelName() {
        // Must match a top-level key in ads_config.json for getAdConfig to return an object. It is
        // also the value BaseMain records through OneSDK.setChannelName.
        return "taptap";
    }
}
