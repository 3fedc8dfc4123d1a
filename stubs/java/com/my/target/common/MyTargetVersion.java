/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.common;

/** Stand-in: the SDK's version constant. */
public final class MyTargetVersion {
    public static final String VERSION = "0.0.0";

    private MyTargetVersion() {
    }
}
