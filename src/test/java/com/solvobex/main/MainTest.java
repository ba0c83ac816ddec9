package com.solvobex.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvobex.ads.OneAdChannelUpArpu;
import com.solvobex.ads.OneAdManager;
import com.solvobex.analytics.OneAnalyticsManager;
import com.solvobex.analytics.OneBuglyAnalytics;
import com.solvobex.analytics.OneTalkingDataAnalytics;
import com.solvobex.analytics.OneUmengAnalytics;
import com.solvobex.helix.R;
import com.solvobex.onesdk.OneSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.uparpu.banner.api.UpArpuBannerView;

import java.util.List;
import java.util.Map;

import notification.NotificationsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void launchSetsUpSdkTrackersAdsAndNotifications() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertSame(main, OneSDK.getActivity());
        assertSame(NotificationsManager.getInstance(), OneSDK.getNotificationInterface());
        assertEquals("taptap", OneSDK.getChannelName());

        NotificationChannel channel = main.getSystemService(NotificationManager.class)
                .getNotificationChannel(main.getString(R.string.channel_id));
        assertEquals(main.getString(R.string.channel_name), channel.getName());
        assertEquals(main.getString(R.string.channel_description), channel.getDescription());

        List<?> trackers = getField(OneAnalyticsManager.getInstance(), "mAnalyticses");
        int n = trackers.size();
        assertTrue(trackers.get(n - 3) instanceof OneBuglyAnalytics);
        assertTrue(trackers.get(n - 2) instanceof OneTalkingDataAnalytics);
        assertTrue(trackers.get(n - 1) instanceof OneUmengAnalytics);
        assertEquals(main.getString(R.string.bugly_id), CrashReport.getAppID());
        assertTrue(ShadowLog.getLogsForTag("TalkingDataGA").stream().anyMatch(
                log -> log.msg.equals("init " + main.getString(R.string.talking_data_id) + " channel android")));

        Map<String, ?> adChannels = getField(OneAdManager.getInstance(), "mChannels");
        assertTrue(adChannels.get("UpArpu") instanceof OneAdChannelUpArpu);
        FrameLayout banner = main.findViewById(R.id.banner_id);
        assertTrue(banner.getChildAt(0) instanceof UpArpuBannerView);
        // banner and splash containers stacked over the game view
        assertEquals(2, ((ViewGroup) banner.getParent().getParent()).getChildCount());

        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
