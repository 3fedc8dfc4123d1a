/*
 * Runs Airship's ready callback to register the custom notification channel and then install
 * AirshipReceiver as the push notification listener.
 */
package com.obveren.notification

import android.app.NotificationManager
import android.provider.Settings
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import channel.CustomChannel

class BeritaAutopilot : Autopilot() {

  override fun onAirshipReady(airship: UAirship) {
    setupCustomChannel(airship)
    airship.pushManager.setNotificationListener(AirshipReceiver())
  }

  // Replaces the channel named after the channel id with one using the default notification sound
  private fun setupCustomChannel(airship: UAirship) {
    // Nothing is changed while the channel id is still null.
    airship.channel.id?.let {
      val customChannel =
        CustomChannel(it, "customChannel", NotificationManager.IMPORTANCE_MAX)
      customChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
      // Deleting first is needed because Android fixes a channel's sound and importance once
      // created; recreating it is the only way to apply them.
      airship.pushManager.notificationChannelRegistry.deleteNotificationChannel(it)
      airship.pushManager.notificationChannelRegistry.createNotificationChannel(customChannel)
    }
  }
}
