/*
 * Singleton that only stores the activity and sandbox flag for remote config; since getParts is
 * always empty, each inherited void call returns at once and both boolean calls answer false, so
 * this manager never consumes back or a result.
 */
package com.solvobex.config;

import android.app.Activity;

import com.solvobex.onesdk.IOneLifeCycle;
import com.solvobex.onesdk.OneLifeCycleManager;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the activity and the sandbox mode for remote config. Nothing registers with it, so the
 * lifecycle calls reach nothing.
 */
public class FirebaseRemoteConfigManager extends OneLifeCycleManager {
    private static final FirebaseRemoteConfigManager mInstance = new FirebaseRemoteConfigManager();

    public static FirebaseRemoteConfigManager getInstance() {
        return mInstance;
    }

    private Activity mActivity;
    private boolean mSandBoxMode;

    public void initContext(Activity activity, boolean sandBoxMode) {
        mActivity = activity;
        // Each call overwrites both values; MainTest reads false by default and true once the
        // app's GameEnvironment meta-data is sandbox.
        mSandBoxMode = sandBoxMode;
    }

    @Override
    protected List<IOneLifeCycle> getParts() {
        return Collections.emptyList();
    }
}
