/*
 * Holds one ad channel per name and relays the activity lifecycle to them through the base class,
 * in the order the names were first registered.
 */
package com.solvobex.ads;

import android.app.Activity;

import com.solvobex.onesdk.OneLifeCycleManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the ad channels by name; a channel registered again under the same name replaces the
 * earlier one.
 */
public class OneAdManager extends OneLifeCycleManager {
    private static final OneAdManager mInstance = new OneAdManager();

    public static OneAdManager getInstance() {
        return mInstance;
    }

    private Activity mActivity;
    /**
     * A LinkedHashMap keeps a replaced channel at its name's first position, so replacing one
     * leaves the lifecycle order unchanged.
     */
    private final Map<String, OneAdChannel> mChannels = new LinkedHashMap<>();

    public void initContext(Activity activity) {
        mActivity = activity;
    }

    public void registerChannel(String name, OneAdChannel channel) {
        mChannels.put(name, channel);
    }

    @Override
    protected Collection<OneAdChannel> getParts() {
        return mChannels.values();
    }
}
