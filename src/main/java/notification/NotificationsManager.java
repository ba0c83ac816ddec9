/*
 * Singleton notification side handed out by OneSDK; initNotification creates a default-importance
 * channel through the activity OneSDK holds, so OneSDK must have an activity before it is called.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.solvobex.notification.NotificationInterface;
import com.solvobex.onesdk.OneSDK;

public class NotificationsManager implements NotificationInterface {
    private static final NotificationsManager mInstance = new NotificationsManager();

    public static NotificationsManager getInstance() {
        return mInstance;
    }

    /**
     * Creates the notification channel through OneSDK's activity; systems before API 26 have none.
     */
    public void initNotification(String name, String description, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists updates its name and description
            // instead of adding one, so repeated calls keep a single channel.
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            NotificationManager manager = (NotificationManager) OneSDK.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
