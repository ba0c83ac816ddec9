/*
 * Exercises OneSDK's static helpers after a real Main launch, since they read the activity OneSDK
 * holds: device id and version, screen size with pad and notch detection and design width, total
 * memory, the store-page choice, vibration lengths and the threads game tasks run on. Robolectric
 * shadows set the display, secure settings, package manager, memory info and main looper so each
 * answer can be forced and checked.
 */
package com.solvobex.onesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.solvobex.main.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

/** OneSDK's calls for the game, after Main's launch. */
@RunWith(RobolectricTestRunner.class)
public class OneSDKTest {
    private Main mMain;

    @Before
    public void launch() {
        // Each test launches afresh so OneSDK holds this test's activity.
        mMain = Robolectric.buildActivity(Main.class).setup().get();
    }

    /**
     * Changes the real size of the display OneSDK's activity reports, so the next helper call sees
     * it.
     */
    private static void screen(int width, int height) {
        ShadowDisplay display = shadowOf(OneSDK.getActivity().getWindowManager().getDefaultDisplay());
        display.setRealWidth(width);
        display.setRealHeight(height);
    }

    @Test
    public void deviceFacts() {
        // Both spellings, GetAndroidId and getAndroidID, read the same secure setting.
        Settings.Secure.putString(mMain.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", OneSDK.GetAndroidId());
        assertEquals("a1b2c3", OneSDK.getAndroidID());
        assertEquals("1.0.7", OneSDK.getVersion());

        // Three shapes: 1080x2340 is a phone with a notch and design width 640, 1920x1080 is
        // neither pad nor notched, and 2048x1536 is a pad without a notch and design width 768.
        screen(1080, 2340);
        assertEquals(1080, OneSDK.getScreenSize().x);
        assertFalse(OneSDK.isPad());
        assertTrue(OneSDK.isNotchScreen());
        assertEquals(640f, OneSDK.getGameDesignWidth(), 0f);

        screen(1920, 1080);
        assertFalse(OneSDK.isPad());
        assertFalse(OneSDK.isNotchScreen());

        screen(2048, 1536);
        assertTrue(OneSDK.isPad());
        assertFalse(OneSDK.isNotchScreen());
        assertEquals(768f, OneSDK.getGameDesignWidth(), 0f);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 3 GiB is 3,221,225,472 bytes; expecting 3072 means getTotalMemory reports megabytes, as
        // 3,221,225,472 / 1024 / 1024 = 3072.
        memoryInfo.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf(mMain.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        assertEquals(3072, OneSDK.getTotalMemory());
    }

    /**
     * Registers an activity with a VIEW filter for the scheme, so intents with that scheme
     * resolve.
     */
    private static void installViewer(String scheme) throws Exception {
        ComponentName viewer = new ComponentName(scheme + ".viewer", "Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager packageManager = shadowOf(OneSDK.getActivity().getPackageManager());
        packageManager.addActivityIfNotPresent(viewer);
        packageManager.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void storePageOpensTheMarketOrTheWebStore() throws Exception {
        // With checkActivities on, starting an unresolvable intent throws, so the installed
        // viewers decide which URL OneSDK can open.
        shadowOf(mMain.getApplication()).checkActivities(true);
        installViewer("https");

        // Only https resolves, so OneSDK falls back to the Play web page; an empty name means this
        // app's own package.
        OneSDK.openApplicationMarket("");
        assertEquals("https://play.google.com/store/apps/details?id=com.solvobex.notesquare",
                shadowOf(mMain).getNextStartedActivity().getDataString());

        installViewer("market");
        // Once market resolves, the market URL wins; null, like empty, means this app's own
        // package.
        OneSDK.openApplicationMarket(null);
        assertEquals("market://details?id=com.solvobex.notesquare",
                shadowOf(mMain).getNextStartedActivity().getDataString());
        // A given package name replaces the app's own in the URL.
        OneSDK.openApplicationMarket("com.example.other");
        assertEquals("market://details?id=com.example.other",
                shadowOf(mMain).getNextStartedActivity().getDataString());
    }

    @Test
    public void vibrationLengths() {
        Vibrator vibrator = mMain.getSystemService(Vibrator.class);
        // getMilliseconds keeps only the latest length, so each assertion checks the call just
        // before it.
        OneSDK.vibrateShort();
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        OneSDK.vibrateLong();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void gameTasksRunWhereTheyShould() {
        List<String> ran = new ArrayList<>();
        // AsyncRun posts to the main looper instead of running inline, so nothing runs until the
        // looper idles.
        OneSDK.AsyncRun(() -> ran.add("java"));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        OneSDK.AsyncRunOnGLThread(() -> ran.add("gl"));
        OneSDK.AsyncRunOnUiThreadDelayed(() -> ran.add("delayed"), 500);
        // The GL task runs when the main looper idles; the 500 ms task has not run at 499 ms and
        // runs one millisecond later.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(List.of("java", "gl"), ran);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("java", "gl", "delayed"), ran);

        // Clearing the listener shows both run calls drop their task and log not initialized;
        // finally puts it back for later tests.
        Object listener = getStaticField(OneSDK.class, "mListener");
        setStaticField(OneSDK.class, "mListener", null);
        try {
            OneSDK.AsyncRun(() -> ran.add("dropped"));
            OneSDK.AsyncRunOnGLThread(() -> ran.add("dropped"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            setStaticField(OneSDK.class, "mListener", listener);
        }
        // Still java, gl and delayed only, with one log line per dropped call.
        assertEquals(3, ran.size());
        assertEquals(2, ShadowLog.getLogsForTag("OneSDK").stream()
                .filter(log -> log.msg.contains("not initialized")).count());
    }
}
