/*
 * Implements AgeSignalManager so that every check returns a task holding no result and an
 * exception with the configured code.
 */
package com.valnedor.reusablecodes.agesignal.network.manager;

import com.google.android.gms.tasks.Task;
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData;
import com.valnedor.reusablecodes.agesignal.network.util.FakeTask;

/**
 * Test double that always fails with a predefined error code.
 */
public final class FakeAgeSignalManagerWithError implements AgeSignalManager {

    private final int errorCode;

    public FakeAgeSignalManagerWithError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public Task<AgeSignalData> checkAgeSignals() {
        // A new exception is built on each call; getErrorCode returns the code passed to the
        // constructor.
        Exception exception = new FakeAgeSignalsException(errorCode);
        return new FakeTask<>(null, exception);
    }
}
