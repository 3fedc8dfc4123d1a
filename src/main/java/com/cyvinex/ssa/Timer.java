/*
 * Keeps a stopwatch that adds up wall-clock time across resume and pause pairs. The paused state
 * is marked by lastResumeTimestamp holding -1, and the open interval is added only when the time
 * is read or the timer is paused.
 */
package com.cyvinex.ssa;

class Timer {

    private static final int IDLE = -1;
    private long time;
    private long lastResumeTimestamp;

    Timer() {
        reset();
    }

    private long getTimeInMillis() {
        if (isIdle()) {
            return time;
        } else {
            return time + (System.currentTimeMillis() - lastResumeTimestamp);
        }
    }

    private boolean isIdle() {
        return lastResumeTimestamp == IDLE;
    }

    double getTimeInSeconds() {
        return ((double) getTimeInMillis()) / 1000.0;
    }

    /**
     * Adds the running interval to the total and returns false if the timer was already paused.
     */
    boolean pause() {
        if (!isIdle()) {
            time += System.currentTimeMillis() - lastResumeTimestamp;
            lastResumeTimestamp = IDLE;
            return true;
        } else {
            return false;
        }
    }

    void reset() {
        time = 0;
        lastResumeTimestamp = IDLE;
    }

    /**
     * Returns false and keeps the earlier start time if the timer is already running.
     */
    boolean resume() {
        if (isIdle()) {
            lastResumeTimestamp = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }
}
