/*
 * Abstract Cocos2d-x host activity that loads the native game library and wires the OneSDK facade
 * into the activity lifecycle. Subclasses supply the channel-specific ad, analytics and payment
 * plug-ins. onCreate initialises OneSDK with this activity as context, activity and listener, then
 * sets up notifications, registers the plug-ins from the factory methods and dispatches creation.
 * Each later lifecycle callback calls the superclass first and then the matching OneSDK
 * dispatcher. OneSDK calls back through runOnJavaThread, which posts onto a shared static Handler.
 */
package com.solvobex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvobex.ads.OneAdChannel;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.helix.R;
import com.solvobex.onesdk.OneGameListener;
import com.solvobex.onesdk.OneSDK;
import com.solvobex.payment.IOnePaymentChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import notification.NotificationsManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMain extends Cocos2dxActivity implements OneGameListener {
    static {
        // Runs once when the class is loaded, before any instance exists, so the native "game"
        // library must be packaged or class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("game");
    }

    /**
     * Created during class initialisation, so it is bound to the Looper of whichever thread first
     * initialises this class, and every instance shares it.
     */
    static Handler mHandler = new Handler();

    private static String TAG = "Main";

    abstract protected List<OneAdChannel> createAdChannels();
    abstract protected List<IOneAnalytics> createAnalyticses();
    abstract protected String getChannelName();
    /**
     * The default is an empty list, so a subclass that does not override this registers no payment
     * channels.
     */
    protected List<IOnePaymentChannel> createPaymentChannel()
    {
        List<IOnePaymentChannel> list = new ArrayList<>();
        return list;
    }

    /**
     * Reads the asset line by line into one string, dropping line breaks, which JSON tolerates,
     * then returns the object stored under getChannelName(). For example, with channel "taptap",
     * {"taptap":{...}} yields the inner object. An IO failure leaves the text partial or empty.
     * That, a parse error or a missing channel key all end in JSONException and return null.
     */
    protected JSONObject getAdConfig() {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().
                    getAssets().open("res/config/ads_config.json")));
            String line = null;
            while((line=reader.readLine())!=null){
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "The whole json res: " +builder.toString());
        try {
            JSONObject mainJsonObject = new JSONObject(builder.toString());
            return mainJsonObject.getJSONObject(getChannelName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second instance that is not the task root, such as one started from the launcher icon
        // over a running task, finishes and returns before any SDK setup, so OneSDK is not
        // re-initialised over the running instance.
        if (!isTaskRoot()){
            finish();
            Log.w(TAG, "[Workaround] Ignore the activity started from icon!");
            return;
        }

        //initialize ONE SDK
        OneSDK.initialize(this, this, this, R.drawable.icon, NotificationsManager.getInstance());

        // Runs after OneSDK.initialize, which was handed this same NotificationsManager instance
        // as its notification interface.
        NotificationsManager.getInstance().initNotification(
                getString(R.string.channel_name),
                getString(R.string.channel_description),
                getString(R.string.channel_id)
        );

        // Plug-ins are registered after initialize has rebuilt OneSDK's manager list and before
        // OneSDK.onCreate, so they are already registered when creation is dispatched to the
        // managers.
        OneSDK.AddPaymentChannels(createPaymentChannel());
        //add analyticses
        OneSDK.AddAnalyticses(createAnalyticses());
        //add ad channels
        OneSDK.AddAdChannels(createAdChannels());

        OneSDK.onCreate(savedInstanceState);
        // Set after the onCreate dispatch, so during OneSDK.onCreate getChannelName still returns
        // its previous value, which is null on first launch.
        OneSDK.setChannelName(this.getChannelName());

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseMain.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();

                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }

        };

    }

    @Override
    protected void onStart() {
        super.onStart();
        OneSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        OneSDK.onResume();
        Log.e(TAG, "Main onResume");
    }

    @Override
    protected void onPause() {

        super.onPause();
        OneSDK.onPause();
        Log.e(TAG, "Main onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        OneSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        OneSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OneSDK.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // If any OneSDK manager reports that it handled the press, the activity's default back
        // behaviour is skipped.
        if (OneSDK.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OneSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void runOnJavaThread(Runnable runnable) {
        // Posts rather than running inline, so the runnable executes later on mHandler's thread
        // even when called from that same thread.
        mHandler.post(runnable);
    }
}
