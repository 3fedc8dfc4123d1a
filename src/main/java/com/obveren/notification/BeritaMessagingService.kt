/*
 * Hands each Firebase message and each refreshed token to PushMessageHandler, passing the
 * application context.
 */
package com.obveren.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import messaging.PushMessageHandler

class BeritaMessagingService : FirebaseMessagingService() {
  override fun onMessageReceived(message: RemoteMessage) {
    PushMessageHandler.handleMessage(applicationContext, message)
  }

  /**
   * Called when Firebase issues a new registration token, which is forwarded so the push backend
   * can keep sending.
   */
  override fun onNewToken(token: String) {
    PushMessageHandler.handleNewToken(applicationContext, token)
  }
}
