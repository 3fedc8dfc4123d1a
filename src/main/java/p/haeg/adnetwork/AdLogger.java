/*
 * Sends sampled error events. Each entry point fills an AdData4 with an error type and, when
 * given, a name and message, then hands it to sendEvent. sendEvent asks shouldLog whether this
 * type passes the sampling rate from the "rates" JSON and, if it does, queues an EventRequest on
 * RequestScheduler. An optional archive key names a LocalStorage entry that archivePref moves to
 * key_last with a timestamp. The move happens when the event is sampled out, or after the request
 * reports success.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

public class AdLogger {

    public static void logEvent(
            ErrorType type,
            String msg
    ) {
        sendEvent(null, type, type.name(), msg, new AdData4("", null));
    }

    public static void logEventWithData(
            ErrorType type,
            String msg,
            AdData4 eventParams
    ) {
        sendEvent(null, type, type.name(), msg, eventParams);
    }

    public static void logEventOptional(
            ErrorType type,
            String msg,
            AdData4 eventParams,
            boolean archive
    ) {
        // When archive is true the name is null, so sendEvent keeps whatever name eventParams
        // already carries. The flag never reaches sendEvent's archive parameter, which stays null
        // on both branches.
        if (archive) {
            sendEvent(null, type, null, msg, eventParams);
        } else {
            sendEvent(null, type, type.name(), msg, eventParams);
        }
    }

    public static void logEventWithName(
            ErrorType type,
            String archiveKey,
            String msg
    ) {
        sendEvent(null, type, archiveKey, msg, new AdData4("", null));
    }

    public static void sendEvent(String archive, ErrorType type, String name, String msg, AdData4 eventParams) {
        if (!shouldLog(type)) {
            archivePref(archive);
            return;
        }
        // An empty name or message leaves the existing value on eventParams unchanged, while the
        // error type is always overwritten.
        if (!TextUtils.isEmpty(name)) {
            eventParams.setName(name);
        }
        eventParams.setErrorType(type);
        if (!TextUtils.isEmpty(msg)) {
            eventParams.setMessage(msg);
        }
        EventRequest eventRequest = new EventRequest(eventParams, EventResponse.class, ((result, data, responseData) -> {

            if (result == CallbackResult.SUCCESS && !TextUtils.isEmpty(archive)) {
                archivePref(archive);
            }
        }));
        RequestScheduler.getInstance().sendAsync(eventRequest);
    }

    public static boolean shouldLog(ErrorType type) {
        JSONObject rates = ConfigRegistry.INSTANCE.getBlockListHolder().getJsonObject("rates");
        if (rates.length() < 1) {
            return true;
        }
        // Looks up the lower-cased type name, so SDK_EXCEPTION reads rates.sdk_exception. A
        // missing key falls back to rates.default and then to 1.0, and the chosen rate goes to
        // MediationUtils.rollProbabilityBoxed. An empty rates object logs every event.
        return MediationUtils.rollProbabilityBoxed(rates.optDouble(type.name().toLowerCase(Locale.US), rates.optDouble("default", 1.0)));
    }

    public static void archivePref(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Copies the current value, or "" when it is absent, to key_last and stamps
            // key_last_time with the wall clock in milliseconds. It then removes the key, and an
            // empty key does nothing.
            LocalStorage
                    .peekInstance()
                    .putStringAsync(key + "_last", LocalStorage
                            .peekInstance()
                            .getString(key, ""));
            LocalStorage
                    .peekInstance()
                    .putLongAsync(key + "_last_time", System.currentTimeMillis());
            LocalStorage
                    .peekInstance()
                    .removeKey(key);
        }
    }

}
