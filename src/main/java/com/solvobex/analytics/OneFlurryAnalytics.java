/*
 * Sends this app's analytics to Flurry. initAppInfo stores the activity and builds the Flurry
 * agent with gameid as its key. onStart and onStop open and close a session on that stored
 * activity, so initAppInfo must run first. trackError and trackEvent log events, and the other
 * lifecycle and tracking hooks do nothing.
 */
package com.solvobex.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分析类.
 */
public class OneFlurryAnalytics implements IOneAnalytics
{
    /**
     * Set only by initAppInfo; it stays null until then and is shared by the session start and
     * stop calls.
     */
    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        FlurryAgent.onStartSession(mActivity);
    }

    @Override
    public void onStop() {
        FlurryAgent.onEndSession(mActivity);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always returns false, as does onBackPressed, so neither hook ever reports the call as
        // handled.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initAppInfo(Activity context, String gameid, String channel) {
        // Stored before the agent is built so that later onStart and onStop calls end the same
        // session they began.
        mActivity = context;
        // configure Flurry
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10L)
                .withLogLevel(Log.VERBOSE)
                .build(mActivity, gameid);
    }

    @Override
    public void trackLogin() {

    }

    @Override
    public void trackPurchase(int amount, String playText, String payType, String isPaySuc) {

    }

    @Override
    public void trackFailProgression(String progressionName, int score) {

    }

    @Override
    public void trackCompletedProgression(String progressionName, int score) {

    }

    @Override
    public void trackStartProgression(String progressionName, int score) {

    }

    /**
     * 以 "error" 事件上报错误信息。
     * @param messageName 错误信息
     */
    @Override
    public void trackError(String messageName) {
        Map<String, String> params = new HashMap<>();
        // The message is sent under the key "error" of an event that is also named "error".
        params.put("error", messageName);
        FlurryAgent.logEvent("error", params);
    }

    @Override
    public void trackEvent(String event, String detail) {
        Map<String, String> params = new HashMap<>();
        try {
            // detail must be a JSON object string. Each top-level value is flattened with
            // toString, so {"a":1,"b":[2]} logs a=1 and b=[2].
            JSONObject jsonObject = new JSONObject(detail);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                params.put(key, value.toString());
            }
            FlurryAgent.logEvent(event, params);
        }
        catch (JSONException e) {
            // On malformed detail the exception is only printed and no event is logged.
            e.printStackTrace();
        }
    }
}
