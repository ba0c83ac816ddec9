/*
 * Mirrors the Activity callbacks with the same arguments, so a forwarder can pass each one on
 * unchanged.
 */
package com.solvobex.onesdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * The activity's lifecycle as OneSDK hands it on: to each manager, and from each manager to what
 * is registered with it. The two boolean calls answer whether the call was consumed.
 */
public interface IOneLifeCycle {
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onNewIntent(Intent intent);
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * In MainTest a true answer from any tracker keeps Main from finishing on back.
     */
    boolean onBackPressed();
}
