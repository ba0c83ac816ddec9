/*
 * Base for every manager: a subclass supplies only getParts, and each callback loops over it
 * afresh, so parts added between calls join from the next call on. The void callbacks fan out in
 * iteration order; the two boolean ones ask every part without stopping early and combine the
 * answers with OR.
 */
package com.solvobex.onesdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collection;

/**
 * A manager that hands every lifecycle call on to its registered parts, in the order they were
 * registered.
 */
public abstract class OneLifeCycleManager implements IOneLifeCycle {
    /**
     * Read on each call, so it must not return null; an empty collection turns every call into a
     * no-op and both boolean calls into false.
     */
    protected abstract Collection<? extends IOneLifeCycle> getParts();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (IOneLifeCycle part : getParts()) {
            part.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (IOneLifeCycle part : getParts()) {
            part.onStart();
        }
    }

    @Override
    public void onResume() {
        for (IOneLifeCycle part : getParts()) {
            part.onResume();
        }
    }

    @Override
    public void onPause() {
        for (IOneLifeCycle part : getParts()) {
            part.onPause();
        }
    }

    @Override
    public void onStop() {
        for (IOneLifeCycle part : getParts()) {
            part.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (IOneLifeCycle part : getParts()) {
            part.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IOneLifeCycle part : getParts()) {
            part.onNewIntent(intent);
        }
    }

    /**
     * Every part is asked, as in OneSDK: true when any of them handled the result.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean bHandled = false;
        for (IOneLifeCycle part : getParts()) {
            if (part.onActivityResult(requestCode, resultCode, data))
                bHandled = true;
        }
        return bHandled;
    }

    @Override
    public boolean onBackPressed() {
        boolean bBackPressed = false;
        for (IOneLifeCycle part : getParts()) {
            // No early exit: answers false, true, false still reach all three parts and the result
            // is true; Main stays open when any part consumed the press.
            if (part.onBackPressed())
                bBackPressed = true;
        }
        return bBackPressed;
    }
}
