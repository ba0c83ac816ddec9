/*
 * Calls LocalNotificationReceiver directly and checks what it posts: a broadcast missing
 * fromContext or badgeNumber posts nothing, while a complete one posts under the badge number as
 * id, with alertAction as title, alertText as text and a content intent opening the fromContext
 * class.
 */
package com.solvobex.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.solvobex.helix.R;
import com.solvobex.main.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationReceiverTest {
    @Test
    public void postsTheNotificationTheExtrasDescribe() {
        Application context = RuntimeEnvironment.getApplication();
        LocalNotificationReceiver receiver = new LocalNotificationReceiver();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Base intent shared by all three calls; the first two take copies so their single extra
        // does not leak into the others.
        Intent broadcast = new Intent(context, LocalNotificationReceiver.class)
                .putExtra("alertText", "Your bricks are ready")
                .putExtra("alertAction", "Play")
                .putExtra("iconId", R.drawable.icon);

        receiver.onReceive(context, new Intent(broadcast).putExtra("fromContext", Main.class));
        receiver.onReceive(context, new Intent(broadcast).putExtra("badgeNumber", 5));
        assertEquals(0, shadowOf(manager).size());

        // Adds both missing extras onto the base intent itself, completing it.
        receiver.onReceive(context, broadcast.putExtra("badgeNumber", 5).putExtra("fromContext", Main.class));
        // The badge number doubles as the notification id, so 5 finds it.
        Notification notification = shadowOf(manager).getNotification(5);
        assertEquals("Play", shadowOf(notification).getContentTitle());
        assertEquals("Your bricks are ready", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), opens.getComponent().getClassName());
    }
}
