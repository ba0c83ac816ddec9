/*
 * Singleton that only remembers the activity from initContext; each later call replaces it.
 */
package com.solvobex.share;

import android.app.Activity;

public class ShareManager {
    private static final ShareManager mInstance = new ShareManager();

    public static ShareManager getInstance() {
        return mInstance;
    }

    private Activity mActivity;

    public void initContext(Activity activity) {
        mActivity = activity;
    }
}
