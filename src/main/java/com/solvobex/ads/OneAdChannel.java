/*
 * Ad networks take every activity lifecycle call and add only a name of their own.
 */
package com.solvobex.ads;

import com.solvobex.onesdk.IOneLifeCycle;

/**
 * An ad network. OneSDK registers it with OneAdManager under its name.
 */
public abstract class OneAdChannel implements IOneLifeCycle {
    public abstract String getName();
}
