/*
 * Implemented by the game; OneSDKTest shows OneSDK drops tasks and logs while it has none.
 */
package com.solvobex.onesdk;

/**
 * Where OneSDK runs the game's tasks: the activity's Java handler or the engine's GL thread.
 */
public interface OneGameListener {
    void runOnJavaThread(Runnable runnable);
    void runOnGLThread(Runnable runnable);
}
