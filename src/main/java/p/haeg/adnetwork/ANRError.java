/*
 * Builds an Error that records an Application Not Responding event as a chain of causes, one per
 * thread dump. createMainThreadAnr dumps only the main thread, while createFilteredAnr also dumps
 * other threads whose names start with a prefix. Each ThreadDump holds a thread description and a
 * stack, and its inner ThreadStackThrowable uses that stack as its own trace. ANRError itself
 * carries an empty trace.
 */
package p.haeg.adnetwork;

import android.os.Looper;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class ANRError extends Error {
    private static final long serialVersionUID = 1L;
    public final long durationMs;

    public static ANRError createFilteredAnr(final long aDurationMs, final String aThreadNamePrefix, final boolean aIncludeEmptyStacks) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        // main thread sorts last so its trace becomes the outermost cause
        final Map<Thread, StackTraceElement[]> stackMap = new TreeMap<>(
                (t1, t2) -> {
                    // Non-main threads sort by descending name, so "B" comes before "A" and the
                    // finished chain runs main, then A, then B. Two distinct threads with equal
                    // names compare as 0, and the TreeMap keeps only one of them.
                    if (t1 == t2)
                        return 0;
                    else if (t1 == mainThread)
                        return 1;
                    else if (t2 == mainThread)
                        return -1;
                    else
                        return t2.getName().compareTo(t1.getName());
                }
        );
        for (final Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // && binds tighter than ||, so the main thread is always kept, even with an empty
            // stack. Other threads need the prefix and, unless aIncludeEmptyStacks is set, a
            // non-empty stack.
            if (entry.getKey() == mainThread
                    || entry.getKey().getName().startsWith(aThreadNamePrefix)
                    && (aIncludeEmptyStacks || entry.getValue().length > 0)) {
                stackMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The main thread may be absent from the getAllStackTraces snapshot, so its stack is read
        // directly to make sure it is in the chain.
        if (!stackMap.containsKey(mainThread)) {
            stackMap.put(mainThread, mainThread.getStackTrace());
        }
        ThreadDump.ThreadStackThrowable cause = null;
        // Each new throwable wraps the previous one, so the first map entry ends up innermost. The
        // main thread, sorted last, becomes ANRError's direct cause.
        for (final Map.Entry<Thread, StackTraceElement[]> entry : stackMap.entrySet()) {
            cause = new ThreadDump(
                    describeThread(entry.getKey()),
                    entry.getValue()
            ).new ThreadStackThrowable(cause);
        }
        return new ANRError(cause, aDurationMs);
    }

    @Override
    public Throwable fillInStackTrace() {
        // An empty trace keeps the reporting thread's own stack out of the report, so only the
        // causes carry stacks.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public static ANRError createMainThreadAnr(final long aDurationMs) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        final StackTraceElement[] mainStack = mainThread.getStackTrace();
        final ThreadDump.ThreadStackThrowable cause = new ThreadDump(
                describeThread(mainThread),
                mainStack).new ThreadStackThrowable(null);
        return new ANRError(cause, aDurationMs);
    }

    public static String describeThread(final Thread aThread) {
        return aThread.getName() + " (state = " + aThread.getState() + ")";
    }

    public ANRError(ThreadDump.ThreadStackThrowable aCause, final long aDurationMs) {
        super("Application Not Responding for at least " + aDurationMs + " ms.", aCause);
        durationMs = aDurationMs;
    }


    public static class ThreadDump implements Serializable {

        public class ThreadStackThrowable extends Throwable {
            public ThreadStackThrowable(ThreadStackThrowable cause) {
                super(getThreadName(ThreadDump.this), cause);
            }

            @Override
            public Throwable fillInStackTrace() {
                setStackTrace(ThreadDump.getStackTrace(ThreadDump.this));
                return this;
            }

        }

        public final String threadName;
        public final StackTraceElement[] stackTrace;

        public ThreadDump(final String aThreadName, final StackTraceElement[] aStackTrace) {
            threadName = aThreadName;
            stackTrace = aStackTrace;
        }

        public static String getThreadName(final ThreadDump aThis) {
            return aThis.threadName;
        }

        public static StackTraceElement[] getStackTrace(final ThreadDump aThis) {
            return aThis.stackTrace;
        }

    }
}
