// Stand-in for the Airship SDK's notification info (not served), which the app names push.NotificationInfo.
package push;

import com.urbanairship.push.PushMessage;

public class NotificationInfo {
    private final PushMessage message;
    private final int notificationId;
    private final String tag;

    public NotificationInfo(PushMessage message, int notificationId, String tag) {
        this.message = message;
        this.notificationId = notificationId;
        this.tag = tag;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTag() {
        return tag;
    }
}
