/*
 * A Handler that catches Exception and OutOfMemoryError in dispatching, handling and scheduling.
 * It reports them through ErrorReporter as SDK_EXCEPTION instead of letting them escape to the
 * looper. MAIN binds to the main looper, and every other type binds to the calling thread's
 * looper.
 */
package p.haeg.adnetwork;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {

    public SafeHandler(ThreadType threadType) {
        // For any type other than MAIN, the handler runs on the constructing thread's looper, so
        // it must be built on a thread that has one.
        super(
                threadType == ThreadType.MAIN
                        ? Looper.getMainLooper()
                        : Looper.myLooper()
        );
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Also covers posted Runnables and Handler callbacks, which dispatchMessage runs
            // without going through handleMessage.
            super.dispatchMessage(msg);
        } catch (Exception | OutOfMemoryError e) {
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Exception | OutOfMemoryError e) {
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        try {
            return super.sendMessageAtTime(msg, uptimeMillis);
        } catch (Exception | OutOfMemoryError e) {
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
        // Returning false tells the caller the message was not queued, which is Handler's own
        // failure result.
        return false;
    }
}
