/*
 * Checks that OneAppLogAnalytics writes only ad-watch events to the AppLog tag: LevelStart is
 * dropped, WatchRVSource becomes an adShowEnd reward_video line and WatchISSourceEnd an adShowEnd
 * interstitial line marked success.
 */
package com.solvobex.analytics;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OneAppLogAnalyticsTest {
    @Test
    public void onlyAdWatchEventsReachAppLogAsAdShowEnds() {
        OneAppLogAnalytics tracker = new OneAppLogAnalytics();
        tracker.trackEvent("LevelStart", Collections.singletonMap("level", "3"));
        tracker.trackEvent("WatchRVSource", Collections.emptyMap());
        tracker.trackEvent("WatchISSourceEnd", Collections.emptyMap());

        List<String> sent = ShadowLog.getLogsForTag("AppLog").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // Three events in, two lines out, in the order the events were tracked.
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).startsWith("adShowEnd reward_video "));
        assertTrue(sent.get(1).startsWith("adShowEnd interstitial "));
        assertTrue(sent.get(1).contains(" success "));
    }
}
