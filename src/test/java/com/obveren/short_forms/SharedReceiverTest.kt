/*
 * Registers a local listener for SharedReceiver's forwarded action. It then sends one chooser
 * broadcast per chosen component and checks the platform names that arrive, in send order.
 */
package com.obveren.short_forms

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.Application

/**
 * The share chooser's callback: the broadcast the chooser sends with the chosen app reaches the manifest's
 * SharedReceiver, which hands the platform on to the screen's local listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedReceiverTest {

    @Test
    fun chosenShareTargetIsForwardedAsItsPlatform() {
        val context: Context = RuntimeEnvironment.getApplication()
        val platforms = mutableListOf<String?>()
        // The listener records the PLATFORM_KEY extra even when it is null, so a missing extra
        // still shows up in the list.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                platforms.add(intent.getStringExtra(SharedReceiver.PLATFORM_KEY))
            }
        }, IntentFilter("com.obveren.short_forms.SharedReceiver.action_platform"))

        // The first package is expected to map to a short platform name, while the unknown one
        // passes through as its full package name.
        for (chosen in listOf("com.whatsapp.w4b", "org.example.reader")) {
            context.sendBroadcast(SharedReceiver.createIntent(context)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(chosen, "$chosen.Share")))
            // Idling the main looper after each broadcast delivers it, and the local broadcast it
            // triggers, before the next one is sent. This keeps the list in send order.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("whatsapp", "org.example.reader"), platforms)
    }
}
