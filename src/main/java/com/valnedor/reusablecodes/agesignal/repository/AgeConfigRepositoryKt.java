/*
 * Holds only a private log tag and declares no methods.
 */
package com.valnedor.reusablecodes.agesignal.repository;

public final class AgeConfigRepositoryKt {

    private static final String TAG = "AgeConfigRepository";

}
