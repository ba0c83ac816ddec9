/*
 * Builds and posts a local notification from the extras of a broadcast intent: text, title, icon,
 * id and the activity class to open on tap. Sound and vibration are added only from 7:00 to 22:59
 * local time. Nothing is posted when the id extra is missing or negative.
 */
package com.solvobex.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;

public class LocalNotificationReceiver extends BroadcastReceiver {

	private final static String TAG = "LocalNotification";

	@Override
	public void onReceive(Context context, Intent intent) {
		String alertBody = intent.getStringExtra("alertText");
		String alertAction = intent.getStringExtra("alertAction");
		// Defaults to -1 when absent, which later blocks posting. The value is also the
		// notification id, so a repeated number replaces the earlier notification.
		int badgeNumber = intent.getIntExtra("badgeNumber", -1);
		int icon = intent.getIntExtra("iconId", 0);
		Class<?> cls = (Class<?>) intent.getSerializableExtra("fromContext");

		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context)
						.setSmallIcon(icon)
						.setContentTitle(alertAction)
						.setContentText(alertBody)
						.setAutoCancel(true);

		// Creates an explicit intent for an Activity in your app
		if (context == null || cls == null) {
			// Without a target class no tap intent can be built, so nothing is shown.
			return;
		}
		Intent resultIntent = new Intent(context, cls);
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT means notifications for the same class share one
		// PendingIntent.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(resultPendingIntent);

		Notification notification = builder.build();


        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        // 声音和震动
        if (hour <= 22 && hour >= 7) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 如果number >=0
		if (badgeNumber >= 0) {
			notificationManager.notify(badgeNumber, notification);
		}
		Log.i(TAG, "LocalNotificationReceiver::onReceive End.");
	}
}
