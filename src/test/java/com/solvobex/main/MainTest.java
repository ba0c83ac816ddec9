/*
 * Launches Main under Robolectric and checks what its set-up wires together: OneSDK's activity,
 * notification side and channel name, the notification channel, the three trackers, the UpArpu ad
 * channel and banner, the audio permission, remote-config sandbox mode and the ad config. Other
 * tests drive the activity through recreate, new intent, activity result, back and the
 * stop-to-destroy steps, using Recorder parts to see each call forwarded once. The managers are
 * singletons that survive between tests, so private fields are read with ReflectionHelpers and
 * lists are checked from their tail.
 */
package com.solvobex.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvobex.ads.OneAdChannelUpArpu;
import com.solvobex.ads.OneAdManager;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.analytics.OneAnalyticsManager;
import com.solvobex.analytics.OneBuglyAnalytics;
import com.solvobex.analytics.OneTalkingDataAnalytics;
import com.solvobex.analytics.OneUmengAnalytics;
import com.solvobex.config.FirebaseRemoteConfigManager;
import com.solvobex.helix.R;
import com.solvobex.onesdk.OneSDK;
import com.solvobex.payment.IOnePaymentChannel;
import com.solvobex.payment.OnePaymentChannelManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.uparpu.banner.api.UpArpuBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import notification.NotificationsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void launchSetsUpSdkTrackersAdsAndNotifications() {
        // setup() runs create, start, post-create and resume and makes the activity visible, so
        // every launch step has run.
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertSame(main, OneSDK.getActivity());
        assertSame(NotificationsManager.getInstance(), OneSDK.getNotificationInterface());
        assertEquals("taptap", OneSDK.getChannelName());

        // The channel exists only if initNotification ran with these string resources; otherwise
        // channel is null and getName throws.
        NotificationChannel channel = main.getSystemService(NotificationManager.class)
                .getNotificationChannel(main.getString(R.string.channel_id));
        assertEquals(main.getString(R.string.channel_name), channel.getName());
        assertEquals(main.getString(R.string.channel_description), channel.getDescription());

        // Earlier tests leave trackers behind in the singleton, so only the last three entries
        // belong to this launch, moved to the end in this order by re-registration.
        List<?> trackers = getField(OneAnalyticsManager.getInstance(), "mAnalyticses");
        int n = trackers.size();
        assertTrue(trackers.get(n - 3) instanceof OneBuglyAnalytics);
        assertTrue(trackers.get(n - 2) instanceof OneTalkingDataAnalytics);
        assertTrue(trackers.get(n - 1) instanceof OneUmengAnalytics);
        assertEquals(main.getString(R.string.bugly_id), CrashReport.getAppID());
        assertTrue(UMConfigure.getInitStatus());
        // TalkingData's init is seen only through its log line, which carries channel android
        // rather than taptap.
        assertTrue(ShadowLog.getLogsForTag("TalkingDataGA").stream().anyMatch(
                log -> log.msg.equals("init " + main.getString(R.string.talking_data_id) + " channel android")));

        // Keyed by the name each channel reports, so UpArpu must map to this channel.
        Map<String, ?> adChannels = getField(OneAdManager.getInstance(), "mChannels");
        assertTrue(adChannels.get("UpArpu") instanceof OneAdChannelUpArpu);
        FrameLayout banner = main.findViewById(R.id.banner_id);
        // initAd made the banner view the container's first child.
        assertTrue(banner.getChildAt(0) instanceof UpArpuBannerView);
        // banner and splash containers stacked over the game view
        assertEquals(2, ((ViewGroup) banner.getParent().getParent()).getChildCount());

        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * When Main is not the task root, onCreate finishes it before any SDK set-up, so OneSDK keeps
     * pointing at an earlier activity.
     */
    @Test
    public void launchIntoExistingTaskClosesBeforeSetup() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
        // Set before create because the check runs inside onCreate.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Main main = controller.create().get();

        assertTrue(main.isFinishing());
        assertNotSame(main, OneSDK.getActivity());
    }

    /** A tracker and a payment channel that write down each lifecycle call they get. */
    static class Recorder implements IOneAnalytics, IOnePaymentChannel {
        /**
         * Compared exactly against an expected list, so each forwarded call must land here exactly
         * once.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Chooses the back answer; back presses are not recorded in calls.
         */
        boolean consumeBack;

        @Override public void initAppInfo(Activity activity, String appId, String channelName) {}
        @Override public void onCreate(Bundle savedInstanceState) { calls.add("onCreate"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
        @Override public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
        @Override public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // The request code is recorded to show arguments pass through unchanged.
            calls.add("onActivityResult " + requestCode);
            return false;
        }
        @Override public boolean onBackPressed() { return consumeBack; }
    }

    @Test
    public void lifecycleReachesRegisteredTrackersAndPaymentChannels() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Recorder tracker = new Recorder();
        Recorder payment = new Recorder();
        // Added after launch, so the recorders miss that launch's create, start and resume, and
        // their list begins with recreate's pause.
        OneSDK.AddAnalyticses(Collections.singletonList(tracker));
        OneSDK.AddPaymentChannels(Collections.singletonList(payment));

        // a recreated activity initialises the SDK and registers its trackers again
        controller.recreate();
        List<?> trackers = getField(OneAnalyticsManager.getInstance(), "mAnalyticses");
        // Umeng's class replaces itself on re-registration, so exactly one remains after recreate.
        assertEquals(1, trackers.stream().filter(t -> t instanceof OneUmengAnalytics).count());

        controller.newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(7, Activity.RESULT_OK, null);
        // restart has no IOneLifeCycle callback, so the expected list goes from onStop straight to
        // onStart.
        controller.pause().stop().restart().resume().pause().stop().destroy();

        for (Recorder recorder : Arrays.asList(tracker, payment)) {
            // Expected calls: recreate's pause, stop, destroy, create, start, resume; the new
            // intent and result 7; pause, stop, then start and resume after the restart; then the
            // final pause, stop, destroy. Each recorder is registered with one manager only, so it
            // sees each call once.
            assertEquals(Arrays.asList("onPause", "onStop", "onDestroy", "onCreate", "onStart",
                    "onResume", "onNewIntent", "onActivityResult 7", "onPause", "onStop", "onStart",
                    "onResume", "onPause", "onStop", "onDestroy"), recorder.calls);
        }

        // The name passes straight through to the payment manager's field without being matched
        // against registered channels.
        OneSDK.SetSelectPaymentChannel("wechat");
        assertEquals("wechat", getField(OnePaymentChannelManager.getInstance(), "mSelectPaymentChannel"));
    }

    /**
     * Main's back press asks the managers first and finishes only when none consumed it.
     */
    @Test
    public void backClosesUnlessAManagerConsumesIt() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Recorder tracker = new Recorder();
        OneSDK.AddAnalyticses(Collections.singletonList(tracker));

        tracker.consumeBack = true;
        main.onBackPressed();
        assertFalse(main.isFinishing());

        tracker.consumeBack = false;
        // With every part answering false, the Activity's own back handling finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Main reads the GameEnvironment meta-data at launch and passes the sandbox mode on to
     * FirebaseRemoteConfigManager.
     */
    @Test
    public void sandboxMetaDataReachesRemoteConfig() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(false, getField(FirebaseRemoteConfigManager.getInstance(), "mSandBoxMode"));

        Bundle metaData = new Bundle();
        metaData.putString("GameEnvironment", "sandbox");
        // Meta-data is swapped into the package info before a second launch because it is read
        // during launch.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData = metaData;
        Robolectric.buildActivity(Main.class).setup();
        assertEquals(true, getField(FirebaseRemoteConfigManager.getInstance(), "mSandBoxMode"));
    }

    @Test
    public void adConfigIsTheChannelsObject() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The launched Main's ad config names UpArpu, the channel registered with OneAdManager.
        assertEquals("UpArpu", main.getAdConfig().getString("adChannel"));

        // Never launched, so getAdConfig here runs without set-up; for the googleplay channel it
        // returns null.
        Main other = new Main() {
            @Override
            protected String getChannelName() {
                return "googleplay";
            }
        };
        assertNull(other.getAdConfig());
    }
}
