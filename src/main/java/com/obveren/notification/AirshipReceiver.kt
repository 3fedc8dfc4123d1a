/*
 * Listens for push events: a posted notification becomes an inbox record saved in the background,
 * and an opened one brings up MainActivity and has its record deleted three seconds later. When a
 * notification is posted, its title, alert, tag, style payload and any URL extra are collected
 * into an Inbox and handed to the repository. When it is opened, the same URL-key lookup sets the
 * activity's data, and the record is deleted by its notification id. Both repository calls run in
 * one shared scope, each with a handler that only logs failures.
 */
package com.obveren.notification

import android.content.Intent
import android.net.Uri
import app.inbox.model.Inbox
import com.obveren.di.EntryPointsProvider
import com.obveren.ui.MainActivity
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.Logger2 as Logger
import org.json.JSONObject
import push.ActionButtonInfo
import push.NotificationInfo
import push.NotificationListener

class AirshipReceiver : NotificationListener {

  /**
   * Shared by the save and delete coroutines; Dispatchers.Default keeps the repository calls off
   * the caller's thread.
   */
  private val scope = CoroutineScope(Dispatchers.Default)

  /**
   * Resolved once, at construction, from the Airship application context, so Airship must already
   * be set up; BeritaAutopilot builds this receiver inside onAirshipReady.
   */
  private val inboxRepository = EntryPointsProvider.airShipEntryPoint(
    UAirship.getApplicationContext()
  ).inboxRepository()

  override fun onNotificationPosted(notificationInfo: NotificationInfo) {
    saveInboxMessage(notificationInfo)
  }

  override fun onNotificationActionButtonDismissed(
    notificationInfo: NotificationInfo,
    actionButtonInfo: ActionButtonInfo
  ) {
  }

  override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
    launchMainActivity(notificationInfo.message)
    // Removes the opened notification from the inbox after a short delay
    scope.launch(OpenNotificationErrorHandler()) {
      delay(3000)
      // The key is the id as text, matching the nid stored by saveInboxMessage, e.g. id 42 deletes
      // record "42".
      inboxRepository.deleteByIds(listOf(notificationInfo.notificationId.toString()))
    }
    return true
  }

  override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
  }

  override fun onNotificationActionButtonOpened(
    notificationInfo: NotificationInfo,
    actionButtonInfo: ActionButtonInfo
  ): Boolean = false

  /**
   * Turns org.json's exception for a missing key into null; non-string values such as numbers come
   * back as their text.
   */
  private fun getJsonString(json: JSONObject, key: String): String? =
    try {
      json.getString(key)
    } catch (e: Exception) {
      null
    }

  private fun launchMainActivity(message: PushMessage?) {
    val context = UAirship.getApplicationContext()
    val intent = Intent(context, MainActivity::class.java)
    // NEW_TASK is required when starting an activity from a non-activity context; SINGLE_TOP
    // reuses a MainActivity already on top instead of stacking another.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    // Opens the link from the extra whose key is "url", ignoring whitespace and case
    message?.let {
      // Stripping all whitespace lets keys like " URL" or "u r l" match; the first match in bundle
      // order wins.
      it.pushBundle?.keySet()
        ?.find { key -> key.replace("\\s".toRegex(), "").equals("url", ignoreCase = true) }
        ?.let { urlKey ->
          message.getExtra(urlKey)?.let { url -> intent.data = Uri.parse(url) }
        }
    }

    context.startActivity(intent)
  }

  private fun saveInboxMessage(notificationInfo: NotificationInfo) {
    val message = notificationInfo.message
    val title = message.title
    val summary = message.alert
    val nid = notificationInfo.notificationId
    val messageType = notificationInfo.tag

    // A missing payload or malformed JSON both leave an empty object, so type and image end up
    // null.
    val customPayload = message.stylePayload ?: "{}"
    val customJson = try {
      JSONObject(customPayload)
    } catch (e: Exception) {
      JSONObject()
    }
    val type = getJsonString(customJson, "type")
    // The value of "type" names a second key that holds the image, e.g.
    // {"type":"big","big":"a.png"} gives "a.png".
    val image = type?.let {
      getJsonString(customJson, type)
    }

    // Same key rule as launchMainActivity; url stays null when no extra key matches.
    val url = message.pushBundle.keySet()
      .find { key -> key.replace("\\s".toRegex(), "").equals("url", ignoreCase = true) }
      ?.let { urlKey -> message.getExtra(urlKey) }

    // Arguments are positional, so their order must follow the Inbox constructor; the alert fills
    // the summary slot and message.summary goes in a later one.
    val inbox = Inbox(
      nid,
      title,
      messageType,
      summary,
      url,
      message.summary,
      image,
      false
    )

    // Fire-and-forget: the caller does not wait, and a failed save is only logged.
    scope.launch(SaveInboxErrorHandler()) {
      inboxRepository.saveInbox(inbox)
    }
  }

  /**
   * Registered under the CoroutineExceptionHandler key, so a launch given this element routes its
   * uncaught exception here.
   */
  private class SaveInboxErrorHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
      context: CoroutineContext,
      exception: Throwable
    ) {
      Logger.d(exception)
    }
  }

  private class OpenNotificationErrorHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
      context: CoroutineContext,
      exception: Throwable
    ) {
      Logger.d(exception)
    }
  }
}
