package com.mibefen.sdk.engine.listeners

import android.app.Activity
import android.app.Dialog
import com.mibefen.sdk.engine.AdSdk

/**
 * The app's listener for rewarded ads the SDK shows under a time limit; while one is set, the
 * rewarded time-limit feature stays active. It hears, on the main thread, the activity or dialog
 * a rewarded ad of a network and unit showed in.
 */
interface AHRewardedAdDisplayListener {
    fun onRewardedAdDisplayedByActivity(activity: Activity, adSdk: AdSdk, adUnitId: String)

    fun onRewardedAdDisplayedByDialog(dialog: Dialog, adSdk: AdSdk, adUnitId: String)
}
