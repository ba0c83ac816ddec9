/*
 * Adapts the analytics interface onto the AppLog library. initAppInfo stores the activity, app id
 * and channel, and onResume and onPause pass that stored activity to AppLog's session calls, so
 * initAppInfo has to run before the first resume. trackEvent reports just two event names as
 * successful ad-show ends. Every other callback of the interface is accepted and ignored.
 */
package com.solvobex.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.WhalerGameHelper;

import java.util.Map;

public class OneAppLogAnalytics implements IOneAnalytics {
    /**
     * Held only so the pause and resume forwarding can hand AppLog an activity; it stays null
     * until initAppInfo runs.
     */
    private Activity mActivity = null;
    private String mAppId = null;
    private String mChannelName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onBackPressed() {
        // Never claims the back press, so it cannot stop the host's default back handling.
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Never reports an activity result as handled.
        return false;
    }

    @Override
    public void onPause() {
        // Passes whatever initAppInfo stored, which is null if it has not been called yet.
        AppLog.onPause(mActivity);
    }

    @Override
    public void onResume() {
        AppLog.onResume(mActivity);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void initAppInfo(Activity activity, String appId, String channelName) {
        mActivity = activity;
        mAppId = appId;
        mChannelName = channelName;
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> parameters) {
        // Only exact, case-sensitive names match. "WatchRVSource" is reported as a reward_video
        // show end and "WatchISSourceEnd" as an interstitial show end, each with empty ids, a
        // "success" result and a null last argument. The parameters map is never read, and a null
        // eventName throws NullPointerException here.
        if (eventName.equals("WatchRVSource")){
            WhalerGameHelper.adShowEnd("reward_video", "", "","success",null );
        }else if (eventName.equals("WatchISSourceEnd")){
            WhalerGameHelper.adShowEnd("interstitial", "", "","success",null );
        }
    }

    @Override
    public void trackFailProgression(String progressionName, int score) {
    }

    @Override
    public void trackStartProgression(String progressionName, int score) {
    }

    @Override
    public void trackCompletedProgression(String progressionName, int score) {
    }

    @Override
    public void missionBegan(String missionId) {

    }

    @Override
    public void missionCompleted(String missionId) {

    }

    @Override
    public void missionFailed(String missionId, String cause) {

    }

    @Override
    public void consumeItem(String itemName, int amount) {

    }

    @Override
    public void consumeVirtualCurrency(String itemName, int amount, double balance) {
    }

    @Override
    public void setPlayerLevel(int level) {
    }

    @Override
    public void addVirtualCurrency(String virtualCurrencyName, double currencyAmount) {
    }

    @Override
    public void trackChargeRequest(
            String orderId,
            String productId,
            double amount,
            String currencyType,
            double virtualCurrencyAmount,
            String paymentType
    ){
    }

    @Override
    public void trackPurchase(int amount, String playText, String payType, String isPaySuc) {
    }

    @Override
    public void trackChargeSuccess(String orderId) {
    }

    @Override
    public void trackError(String errorMessage) {
    }

    @Override
    public void trackLogin() {
    }

    @Override
    public void trackJSError(String base64Message, String url, String line) {
    }

    @Override
    public void setTrackValue(String value, String body) {
    }
}
