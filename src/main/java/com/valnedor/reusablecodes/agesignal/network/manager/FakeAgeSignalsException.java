package com.valnedor.reusablecodes.agesignal.network.manager;

/**
 * Exception for the fake manager carrying an error code.
 */
public final class FakeAgeSignalsException extends Exception {

    private final int errorCode;

    public FakeAgeSignalsException(int errorCode) {
        super("FakeAgeSignalsException code=" + errorCode);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
