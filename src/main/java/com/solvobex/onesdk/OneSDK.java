/*
 * Static facade that holds the host context, activity and game listener, and fans activity
 * lifecycle events out to an ordered list of managers. initialize must run first. It stores the
 * references, reads the sandbox flag from manifest meta-data, primes each manager with the
 * activity and rebuilds the dispatch list. Plug-in lists are then registered with the managers,
 * and each on* dispatcher walks the list in order. Most of the remaining helpers read the stored
 * activity or context for device facts, version, market links or the Android ID, so they rely on
 * initialize having run.
 */
package com.solvobex.onesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;

import com.solvobex.ads.OneAdChannel;
import com.solvobex.ads.OneAdManager;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.analytics.OneAnalyticsManager;
import com.solvobex.config.FirebaseRemoteConfigManager;
import com.solvobex.notification.NotificationInterface;
import com.solvobex.payment.IOnePaymentChannel;
import com.solvobex.payment.OnePaymentChannelManager;
import com.solvobex.rater.OneAppRater;
import com.solvobex.share.ShareManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class OneSDK {
    public static NotificationInterface getNotificationInterface() {
        return mNotificationInterface;
    }

    public static Activity getActivity() {
        return mActivity;
    }

    @SuppressLint("HardwareIds")
    public static String GetAndroidId(){
        // Returns an empty string rather than querying when no context has been stored yet.
        String id = "";
        if(mContext != null){
            id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return id;
    }

    private static String TAG = "OneSDK";

    /**
     * Computed once in initialize and handed to the remote config manager.
     */
    private static boolean mIsInSandBoxMode;

    private static boolean isInSandBoxMode() {
        // Only the exact, case-sensitive value "sandbox" enables sandbox mode. A missing key or
        // unreadable meta-data gives null, and so false.
        String gameEnv = getManifestMetaDataString("GameEnvironment");
        Log.d(TAG, "Game environment is: " + gameEnv);
        if ("sandbox".equals(gameEnv))
            return true;

        return false;
    }

    private static String getManifestMetaDataString(String name) {
        try {
            PackageManager manager = mActivity.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. That lands in the
            // NullPointerException catch and returns null, as does a null mActivity. A missing key
            // makes getString return null directly.
            return info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return null;
    }

    private static Context mContext;
    private static Activity mActivity;
    private static OneGameListener mListener;
    private static int mIconId;
    private static NotificationInterface mNotificationInterface;

    /**
     * mActivity must be stored before isInSandBoxMode and initManagerList, since both read it.
     * mNotificationInterface is set only after the managers are primed, so
     * getNotificationInterface still returns the old value during that step. The method always
     * returns true.
     */
    public static boolean initialize(Context context, Activity activity, OneGameListener listener, int iconId, NotificationInterface notificationInterface) {
        mContext = context;
        mActivity = activity;
        mListener = listener;
        mIconId = iconId;
        mIsInSandBoxMode = isInSandBoxMode();
        //create manager
        initManagerList();
        mNotificationInterface = notificationInterface;

        return true;
    }

    private static void initManagerList() {
        OneAppRater.initAppRater(mActivity);
        OnePaymentChannelManager.getInstance().initChannelManager(mActivity);
        OneAdManager.getInstance().initContext(mActivity);
        ShareManager.getInstance().initContext(mActivity);
        FirebaseRemoteConfigManager.getInstance().initContext(mActivity, mIsInSandBoxMode);

        // This order is the dispatch order for every lifecycle call. A second initialize starts
        // the list afresh, so each manager receives every callback once.
        managerList.clear();
        managerList.add(OneAdManager.getInstance());
        managerList.add(OneAnalyticsManager.getInstance());
        managerList.add(OnePaymentChannelManager.getInstance());
        managerList.add(FirebaseRemoteConfigManager.getInstance());
    }

    /**
     * Initialised at class load, so dispatchers called before initialize walk an empty list and do
     * nothing.
     */
    private static List<IOneLifeCycle> managerList = new ArrayList<>();

    /**
     * An empty list registers nothing. A null list throws NullPointerException in the loop.
     */
    public static void AddAnalyticses(List<IOneAnalytics> analyticsList) {
        for (IOneAnalytics analytics : analyticsList) {
            OneAnalyticsManager.getInstance().registerAnalystics(analytics);
        }
    }

    public static void AddPaymentChannels(List<IOnePaymentChannel> paymentChannels) {
        for (IOnePaymentChannel channel : paymentChannels) {
            OnePaymentChannelManager.getInstance().registerNewPaymentChannel(channel);
        }
    }

    public static void SetSelectPaymentChannel(String channel){
        OnePaymentChannelManager.getInstance().setSelectPaymentChannel(channel);
    }

    public static void AddAdChannels(List<OneAdChannel> adChannels) {
        for (OneAdChannel channel : adChannels) {
            // Each channel is registered under the key returned by its own getName().
            OneAdManager.getInstance().registerChannel(channel.getName(), channel);
        }
    }

    /**
     * Before initialize there is no listener, so the runnable is dropped with an error log rather
     * than queued.
     */
    public static void AsyncRun(Runnable runnable) {
        if (mListener == null) {
            Log.e(TAG, "OneSDK is not initialized correctly, no OneGameListener exist!");
            return;
        }

        mListener.runOnJavaThread(runnable);
    }

    public static void AsyncRunOnGLThread(Runnable runnable) {
        if (mListener == null) {
            Log.e(TAG, "OneSDK is not initialized correctly, no OneGameListener exist!");
            return;
        }

        mListener.runOnGLThread(runnable);
    }

    public static void AsyncRunOnUiThreadDelayed(Runnable runnable, long delay) {
        // Does not depend on initialize. It builds a main-looper Handler on each call, so it can
        // be used from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public static void onCreate(Bundle savedInstanceState) {
        for (IOneLifeCycle manager : managerList) {
            manager.onCreate(savedInstanceState);
        }
    }

    public static void onDestroy() {
        for (IOneLifeCycle manager : managerList) {
            manager.onDestroy();
        }
    }

    public static void onPause() {
        for (IOneLifeCycle manager : managerList) {
            manager.onPause();
        }
    }

    public static void onResume() {
        for (IOneLifeCycle manager : managerList) {
            manager.onResume();
        }
    }

    public static void onStart(){
        for (IOneLifeCycle manager : managerList) {
            manager.onStart();
        }
    }

    public static void onStop(){
        for (IOneLifeCycle manager : managerList) {
            manager.onStop();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IOneLifeCycle manager : managerList) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static boolean onBackPressed() {
        // Every manager is asked, even after one has returned true, so each one sees the press.
        // The result is true if any of them claimed it.
        boolean bBackPressed = false;
        for (IOneLifeCycle manager : managerList) {
            if(manager.onBackPressed())
                bBackPressed = true;
        }
        return bBackPressed;
    }

    public static void onNewIntent(Intent intent){
        for (IOneLifeCycle manager : managerList) {
            manager.onNewIntent(intent);
        }
    }

    public static void openApplicationMarket(String appPackageName){
        try {

            // Both null and "" fall back to this app's own package name.
            if(appPackageName == null || appPackageName.equals("")) {
                appPackageName = mActivity.getApplicationContext().getPackageName();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openLinkBySystem("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }

    private static void openLinkBySystem(String url)
    {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mActivity.startActivity(intent);
    }

    public static Point getScreenSize(){
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes system bars and needs API 17. Older devices report the smaller
        // usable area instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }

        return size;
    }

    /**
     * Divides the long side by the short side. For example, 2048x1536 gives 1.33, below 1.5, so it
     * is a pad, while 1920x1080 gives 1.78, so it is not. A square screen takes the else branch
     * with ratio 1.0 and counts as a pad.
     */
    public static boolean isPad(){
        Point size = getScreenSize();

        if(size.y > size.x){
            if((1.0 * size.y / size.x) < 1.5){
                return true;
            }
        }else{
            if((1.0 * size.x / size.y) < 1.5){
                return true;
            }
        }

        return false;
    }

    public static float getGameDesignWidth(){
        // Pads get a 768 design width and all other screens 640.
        return isPad() ? 768f : 640f;
    }

    /**
     * Uses the same long-over-short ratio with a threshold of 2. For example, 2340x1080 gives 2.17
     * and counts, 1920x1080 gives 1.78 and does not, and exactly 2.0 counts.
     */
    public static boolean isNotchScreen(){
        Point size = getScreenSize();

        if(size.y > size.x){
            if((1.0 * size.y / size.x) >= 2){
                return true;
            }
        }else{
            if((1.0 * size.x / size.y) >= 2){
                return true;
            }
        }

        return false;
    }

    //How to get Manifest information
    public static String getVersion(){
        PackageManager packageManager = mContext.getPackageManager();
        String versionName = "";
        try {
            // Flag 0 requests no extra package details, since only versionName is needed. On
            // NameNotFoundException the initial "" is returned.
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Null until BaseMain calls setChannelName, which happens after OneSDK.onCreate has been
     * dispatched.
     */
    private static String mChannelName = null;

    public static String getChannelName() {
        return mChannelName;
    }

    public static void setChannelName(String channelName) {
        OneSDK.mChannelName = channelName;
    }

    public static String getAndroidID(){
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns total RAM in MiB. On API 16 and above it takes totalMem, which is in bytes. Older
     * devices parse /proc/meminfo instead, and if that fails the result stays 0.
     */
    public static long getTotalMemory(){
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] tokens;
        long totalMemory = 0;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            totalMemory = mi.totalMem;
        }else{
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(memInfoPath);
                bufferedReader = new BufferedReader(fileReader);
                firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

                tokens = firstLine.split("\\s+");

                // Splitting on whitespace makes tokens[1] the kilobyte figure. For example,
                // "MemTotal: 2048000 kB" gives 2048000, and multiplying by 1024L gives 2097152000
                // bytes in long arithmetic.
                totalMemory = Integer.parseInt(tokens[1]) * 1024L;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fileReader.close();
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Integer division truncates to whole MiB. For example, 2097152000 / 1048576 = 2000.
        return totalMemory / (1024 * 1024);
    }

    public static void vibrateShort(){
        // The two vibrate helpers differ only in the duration value passed to Cocos2dxHelper, 0.02
        // here and 0.1 in vibrateLong.
        Cocos2dxHelper.vibrate(0.02f);
        Log.d(TAG, "vibrateShort");
    }

    public static void vibrateLong(){
        Cocos2dxHelper.vibrate(0.1f);
        Log.d(TAG, "vibrateLong");
    }
}
