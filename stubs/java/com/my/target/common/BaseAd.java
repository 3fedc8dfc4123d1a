/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.common;

/** Stand-in: the base of the myTarget ad objects. */
public abstract class BaseAd {
    /** The network that filled the ad; none, as nothing is loaded. */
    public String getAdSource() {
        return null;
    }
}
