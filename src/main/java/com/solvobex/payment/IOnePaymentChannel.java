package com.solvobex.payment;

import com.solvobex.onesdk.IOneLifeCycle;

/**
 * A payment channel that a flavour hands in; it receives every lifecycle call.
 */
public interface IOnePaymentChannel extends IOneLifeCycle {
}
