/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.ads;

/** Stand-in: the reward a rewarded ad grants. */
public class Reward {
    public final String type;

    public Reward(String type) {
        this.type = type;
    }
}
