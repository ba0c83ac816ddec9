/*
 * Stand-in for the game helper of ByteDance's AppLog SDK (not served): it writes each event it
 * receives to the log and sends nothing.
 */
package com.bytedance.applog;

import android.util.Log;

import java.util.Map;

public class WhalerGameHelper {
    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result,
                                 Map<String, Object> customParams) {
        Log.i(AppLog.TAG, "adShowEnd " + adType + " " + adPositionType + " " + adPosition + " " + result
                + " " + customParams);
    }
}
