// Stand-in for Airship's FCM integration (urbanairship-fcm, not served), which the app names
// messaging.PushMessageHandler: hands each FCM message to Airship's push handling and each new
// FCM token to Airship. Here a message's data becomes a PushMessage that is posted to the
// notification listener the app set on the PushManager (while user notifications are enabled);
// the token is kept as the one Airship would register.
package messaging;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

import java.util.Map;

import push.NotificationInfo;
import push.NotificationListener;

public final class PushMessageHandler {
    private static volatile String registrationToken;

    private PushMessageHandler() {
    }

    public static void handleMessage(Context context, RemoteMessage message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        PushManager pushManager = UAirship.shared().getPushManager();
        NotificationListener listener = pushManager.getNotificationListener();
        if (listener == null || !pushManager.getUserNotificationsEnabled()) {
            return;
        }
        String messageId = message.getMessageId();
        int notificationId = messageId != null ? messageId.hashCode() : (int) System.currentTimeMillis();
        listener.onNotificationPosted(new NotificationInfo(new PushMessage(bundle), notificationId, null));
    }

    public static void handleNewToken(Context context, String token) {
        registrationToken = token;
    }
}
