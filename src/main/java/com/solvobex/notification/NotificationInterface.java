package com.solvobex.notification;

/**
 * The notifications side that OneSDK keeps and hands out.
 */
public interface NotificationInterface {
}
