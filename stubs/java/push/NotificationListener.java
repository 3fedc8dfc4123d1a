// Stand-in for the Airship SDK's notification listener (not served), which the app names push.NotificationListener.
package push;

public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    boolean onNotificationOpened(NotificationInfo notificationInfo);

    boolean onNotificationActionButtonOpened(NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo);

    void onNotificationActionButtonDismissed(NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);
}
