/*
 * Runs a background thread that checks whether the Android main thread keeps processing messages.
 * On each cycle it adds the current interval to tickCounter and, if the counter was zero, posts
 * tickRunnable to the main looper; when the main thread runs it, tickCounter drops to zero and
 * anrReported is cleared. A counter that is still nonzero after the sleep means the main thread
 * was stuck for that long. The debugger check, the interceptor and the listener then decide
 * whether an ANRError is reported. The listener, interceptor and flags are plain fields that the
 * watchdog thread reads on every cycle.
 */
package p.haeg.adnetwork;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

public class AnrWatchDog extends Thread {

    /**
     * Rethrows the error on the watchdog thread, so run ends with an uncaught exception and
     * watching stops.
     */
    public static final ANRListener defaultListener = new ANRListener() {
        @Override
        public void onAnrDetected(ANRError error) {
            throw error;
        }
    };

    /**
     * Returning 0 asks for no extra wait, so a blockage is reported on the first check that finds
     * it.
     */
    public static final ANRInterceptor defaultInterceptor = new ANRInterceptor() {
        @Override
        public long intercept(long duration) {
            return 0;
        }
    };

    /**
     * Lets run return quietly when the thread is interrupted during its sleep.
     */
    public static final InterruptionListener defaultInterruptionListener = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            // Will swallow the exception
        }
    };

    /**
     * Assigned only by startWatchdog; while it is non-null, further startWatchdog calls do
     * nothing.
     */
    public static AnrWatchDog instance;
    public final Runnable tickRunnable;

    public ANRListener anrListener = defaultListener;
    public ANRInterceptor interceptor = defaultInterceptor;
    public InterruptionListener interruptionListener = defaultInterruptionListener;

    public final int timeoutMs;
    public final Handler mainHandler;

    public String threadName = "MibeFen_Thread";
    public boolean reportSystemStack = false;
    public boolean ignoreDebugger = false;

    /**
     * Milliseconds added since the last posted tick was handled; 0 means the main thread has run
     * it. It is volatile because the main thread resets it while the watchdog thread reads and
     * increases it.
     */
    public volatile long tickCounter = 0;
    /**
     * Suppresses repeated reports for the same blockage until the main thread runs tickRunnable
     * again.
     */
    public volatile boolean anrReported = false;


    public interface ANRListener {
        void onAnrDetected(ANRError error);
    }

    public interface ANRInterceptor {
        long intercept(long duration);
    }

    public interface InterruptionListener {
        void onInterrupted(InterruptedException exception);
    }

    public AnrWatchDog() {
        this(5000);
    }

    public AnrWatchDog(int timeoutMs) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.tickRunnable = () -> resetState();
        this.timeoutMs = timeoutMs;
    }

    private void resetState() {
        tickCounter = 0;
        anrReported = false;
    }

    @Override
    public void run() {
        setName("|ANR-WatchDog|");

        long interval = timeoutMs;
        while (!isInterrupted()) {
            // A new tick is posted only after the previous one has run, so at most one is queued.
            // While the main thread stays blocked the counter keeps growing: with 5000 ms and
            // three unanswered cycles it reaches 15000, and that value goes into the error.
            boolean needPost = tickCounter == 0;
            tickCounter += interval;
            if (needPost) {
                mainHandler.post(tickRunnable);
            }

            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                interruptionListener.onInterrupted(e);
                return;
            }

            // Nonzero after the sleep means the posted tick did not run within the interval;
            // anrReported skips a blockage that was already handled.
            if (tickCounter != 0 && !anrReported) {
                // Unless ignoreDebugger is set, an attached or awaited debugger marks the blockage
                // as reported without building an error or calling the listener.
                if (!ignoreDebugger && ((Debug.isDebuggerConnected()) || (Debug.waitingForDebugger()))) {
                    anrReported = true;
                    continue;
                }

                // A positive return postpones the report: the next sleep lasts that many
                // milliseconds, the counter keeps adding up, and the check runs again. Zero or a
                // negative value restores timeoutMs and goes on to report.
                long timeoutIncrement = interceptor.intercept(this.tickCounter);
                if (timeoutIncrement > 0) {
                    interval = timeoutIncrement;
                    continue;
                }
                interval = timeoutMs;

                //error handling
                ANRError error;
                // When threadName is set, the error comes from createFilteredAnr and includes
                // reportSystemStack; setting threadName to null falls back to createMainThreadAnr.
                if (threadName != null) {
                    error = ANRError.createFilteredAnr(tickCounter, threadName, reportSystemStack);
                } else {
                    error = ANRError.createMainThreadAnr(tickCounter);
                }
                anrListener.onAnrDetected(error);
                anrReported = true;
            }
        }
    }

    /**
     * Passing null restores the default listener, which rethrows the error on the watchdog thread.
     */
    public AnrWatchDog setAnrListener(ANRListener listener) {
        if (listener == null) {
            anrListener = defaultListener;
            return this;
        }
        anrListener = listener;
        return this;
    }

    /**
     * Only the first call creates and starts a watchdog. Later calls keep the existing instance
     * and its listener and ignore errorListener.
     */
    public static void startWatchdog(ANRListener errorListener) {
        if (instance == null) {
            instance = new AnrWatchDog();
            //adding listener
            instance.setAnrListener(errorListener);
            instance.start();
        }
    }
}
