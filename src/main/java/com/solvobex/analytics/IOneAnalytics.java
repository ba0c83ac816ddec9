/*
 * Tracker contract: each tracker takes the activity lifecycle, is set up once through initAppInfo
 * with the activity, an app id and a channel name, and overrides only the tracking hooks its SDK
 * needs.
 */
package com.solvobex.analytics;

import android.app.Activity;

import com.solvobex.onesdk.IOneLifeCycle;

import java.util.Map;

/**
 * A tracker. Every tracking call does nothing unless the tracker's SDK reports it.
 */
public interface IOneAnalytics extends IOneLifeCycle {
    /**
     * The one method a tracker must write; the trackers in this package keep the activity given
     * here, and TalkingData and Umeng use it for their session calls.
     */
    void initAppInfo(Activity activity, String appId, String channelName);

    /**
     * Every hook defaults to an empty body, so a tracker that does not override one drops that
     * event without error.
     */
    default void trackEvent(String eventName, Map<String, String> parameters) {}
    default void trackEvent(String eventName, String detail) {}
    default void trackStartProgression(String progressionName, int score) {}
    default void trackCompletedProgression(String progressionName, int score) {}
    default void trackFailProgression(String progressionName, int score) {}
    default void missionBegan(String missionId) {}
    default void missionCompleted(String missionId) {}
    default void missionFailed(String missionId, String cause) {}
    default void consumeItem(String itemName, int amount) {}
    default void consumeVirtualCurrency(String itemName, int amount, double balance) {}
    default void setPlayerLevel(int level) {}
    default void addVirtualCurrency(String virtualCurrencyName, double currencyAmount) {}
    default void trackChargeRequest(String orderId, String productId, double amount, String currencyType,
                                    double virtualCurrencyAmount, String paymentType) {}
    default void trackPurchase(int amount, String playText, String payType, String isPaySuc) {}
    default void trackChargeSuccess(String orderId) {}
    default void trackError(String errorMessage) {}
    default void trackLogin() {}
    default void trackJSError(String base64Message, String url, String line) {}
    default void setTrackValue(String value, String body) {}
}
