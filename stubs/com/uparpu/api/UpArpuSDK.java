/*
 * Stand-in for the UpArpu ad SDK (an ad service, not served): it logs the app it is started for
 * and serves no ads.
 */
package com.uparpu.api;

import android.content.Context;
import android.util.Log;

public class UpArpuSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("UpArpuSDK", "init " + appId + " for " + context.getPackageName());
    }
}
