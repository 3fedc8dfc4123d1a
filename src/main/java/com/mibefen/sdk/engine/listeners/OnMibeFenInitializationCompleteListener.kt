package com.mibefen.sdk.engine.listeners

import com.mibefen.sdk.engine.InitializationFailureReason

/** Told once when MibeFen.initialize succeeds or fails. */
interface OnMibeFenInitializationCompleteListener {
    fun onSuccess()
    fun onFailure(reason: InitializationFailureReason)
}
