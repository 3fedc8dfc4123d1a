package com.valnedor.reusablecodes.agesignal.network.model;

/**
 * Default values for the SDK configuration.
 */
public final class SdkConfigResponseKt {

    /** Default bypass flag. */
    public static final boolean DEFAULT_BYPASS_AGE_CHECK = false;

    /** Default age. */
    public static final int DEFAULT_AGE = 18;

    public static final boolean DEFAULT_IS_UPPER = false;
}
