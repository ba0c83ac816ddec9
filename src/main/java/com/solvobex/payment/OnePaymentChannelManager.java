/*
 * Singleton list of payment channels in registration order that relays lifecycle calls and records
 * the activity and the chosen channel's name.
 */
package com.solvobex.payment;

import android.app.Activity;

import com.solvobex.onesdk.OneLifeCycleManager;

import java.util.ArrayList;
import java.util.List;

public class OnePaymentChannelManager extends OneLifeCycleManager {
    private static final OnePaymentChannelManager mInstance = new OnePaymentChannelManager();

    public static OnePaymentChannelManager getInstance() {
        return mInstance;
    }

    private Activity mActivity;
    private final List<IOnePaymentChannel> mChannels = new ArrayList<>();
    private String mSelectPaymentChannel;

    public void initChannelManager(Activity activity) {
        mActivity = activity;
    }

    public void registerNewPaymentChannel(IOnePaymentChannel channel) {
        // No deduplication, unlike the tracker manager: the same channel added twice gets each
        // lifecycle call twice.
        mChannels.add(channel);
    }

    public void setSelectPaymentChannel(String channel) {
        // Only stores the name; OneSDK.SetSelectPaymentChannel ends up here in MainTest.
        mSelectPaymentChannel = channel;
    }

    @Override
    protected List<IOnePaymentChannel> getParts() {
        return mChannels;
    }
}
