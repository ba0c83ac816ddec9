/*
 * Keeps at most one tracker per concrete class, in registration order, and relays the activity
 * lifecycle to every tracker through the base class.
 */
package com.solvobex.analytics;

import com.solvobex.onesdk.OneLifeCycleManager;

import java.util.ArrayList;
import java.util.List;

public class OneAnalyticsManager extends OneLifeCycleManager {
    private static final OneAnalyticsManager mInstance = new OneAnalyticsManager();

    public static OneAnalyticsManager getInstance() {
        return mInstance;
    }

    private final List<IOneAnalytics> mAnalyticses = new ArrayList<>();

    public void registerAnalystics(IOneAnalytics analytics) {
        // One of the same class registered again, as when the activity is recreated, replaces
        // the earlier one.
        mAnalyticses.removeIf(registered -> registered.getClass() == analytics.getClass());
        // Added after the removal, so a re-registered class moves to the end: re-registering
        // Bugly, TalkingData and Umeng in turn over [Bugly, TalkingData, Umeng] passes through
        // [TalkingData, Umeng, Bugly] and ends as [Bugly, TalkingData, Umeng].
        mAnalyticses.add(analytics);
    }

    @Override
    protected List<IOneAnalytics> getParts() {
        return mAnalyticses;
    }
}
