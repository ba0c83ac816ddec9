/*
 * Holds the activity in a static field, replaced by each initAppRater call.
 */
package com.solvobex.rater;

import android.app.Activity;

public class OneAppRater {
    private static Activity mActivity;

    public static void initAppRater(Activity activity) {
        mActivity = activity;
    }
}
