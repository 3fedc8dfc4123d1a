/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.common.models;

/** Stand-in: why an ad did not load. */
public interface IAdLoadingError {
}
