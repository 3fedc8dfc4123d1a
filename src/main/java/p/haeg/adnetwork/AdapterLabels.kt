/*
 * Turns SDK and adapter-status values into text and colors for display. Four SDKs get fixed labels
 * and every other SDK shows its display name in upper case. Each status resolves to a string
 * resource and a color resource through the given context.
 */
package p.haeg.adnetwork

import android.content.Context
import androidx.core.content.ContextCompat
import com.obveren.R
import com.mibefen.sdk.configuration.model.AdapterStatus
import com.mibefen.sdk.engine.AdSdk
import java.util.Locale

/**
 * Locale.ROOT keeps the upper-casing the same whatever the device language is.
 */
internal val AdSdk.displayLabel: String
    get() = when (this) {
        AdSdk.VUNGLE -> "LiftoffMonetize(Vungle)"
        AdSdk.FYBER -> "DTExchange (Fyber)"
        AdSdk.FACEBOOK -> "Meta (Facebook)"
        AdSdk.MYTARGET -> "VK Ad (MyTarget)"
        else -> displayName.uppercase(Locale.ROOT)
    }

/**
 * This when has no else branch, so a new AdapterStatus value will not compile here or in
 * getStatusColor until it gets a branch.
 */
internal fun AdapterStatus.getStatusText(context: Context): String =
    when (this) {
        AdapterStatus.COMPLETE -> context.getString(R.string.ah_complete)
        AdapterStatus.VERSION_MISMATCH -> context.getString(R.string.ah_version_mismatch)
    }

internal fun AdapterStatus.getStatusColor(context: Context): Int =
    when (this) {
        AdapterStatus.COMPLETE -> ContextCompat.getColor(context, R.color.ah_success_green)
        AdapterStatus.VERSION_MISMATCH -> ContextCompat.getColor(context, R.color.ah_error_red)
    }
