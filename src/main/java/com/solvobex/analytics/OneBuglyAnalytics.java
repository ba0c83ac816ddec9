/*
 * Starts Bugly crash reporting when initAppInfo runs and otherwise does nothing: every lifecycle
 * callback is empty, both boolean ones answer false so it never consumes back or a result, and no
 * tracking hook is overridden.
 */
package com.solvobex.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly crash reporting, started with the app id; the channel name is not used.
 */
public class OneBuglyAnalytics implements IOneAnalytics {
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
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void initAppInfo(Activity activity, String appId, String channelName) {
        mActivity = activity;
        // Passes the application context rather than the activity; false turns Bugly's debug mode
        // off.
        CrashReport.initCrashReport(activity.getApplicationContext(), appId, false);
    }
}
