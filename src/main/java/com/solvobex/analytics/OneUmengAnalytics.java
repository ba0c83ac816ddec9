/*
 * Reports sessions to Umeng: initAppInfo stores the activity and initialises the SDK with the app
 * id as its key and the channel name, after which onPause and onResume report foreground time with
 * that activity. The other callbacks are empty and no tracking hook is overridden.
 */
package com.solvobex.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng analytics: initialised with the app key and the channel; pause and resume are its session.
 */
public class OneUmengAnalytics implements IOneAnalytics {
    private Activity mActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onPause() {
        // Uses the activity from initAppInfo, which must already have run.
        MobclickAgent.onPause(mActivity);
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(mActivity);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void initAppInfo(Activity activity, String appId, String channelName) {
        mActivity = activity;
        // Registered as a phone; the null last argument leaves the push secret unset.
        UMConfigure.init(activity, appId, channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
