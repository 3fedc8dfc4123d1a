package com.mibefen.sdk.engine.listeners

/**
 * The app's listener for rewarded ads the SDK shows under a time limit; while one is set, the
 * rewarded time-limit feature stays active.
 */
interface AHRewardedAdDisplayListener
