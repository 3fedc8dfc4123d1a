/*
 * Builds and posts the media-playback notification for MediaPlaybackService on a low-importance
 * channel that is created on demand. buildNotification reads the session's current metadata into
 * MediaPlaybackInfo for the title, text and subtext. It sends stop through both the cancel button
 * and dismissal, and attaches the session token so the system media controls follow the session.
 * showNotification posts under one fixed ID, so each call replaces the previous notification. The
 * logo bitmap is decoded once and reused.
 */
package app.playback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import androidx.core.content.ContextCompat as ColorCompat
import app.res.ColorResources
import app.res.DrawableRes
import app.res.StringIds
import app.ui.decodeBitmapResource
import app.ui.AppUtils as DeviceUtils
import com.obveren.model.MediaPlaybackInfo
import com.obveren.ui.MainActivity
import com.obveren.ui.playback_service.MediaPlaybackService
import androidx.media.app.NotificationCompat.MediaStyle

internal class PlaybackNotificationManager(
    private val service: MediaPlaybackService
) {
    private val notificationManager: NotificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Lazy, so the resource is decoded when the first notification is built and then reused for
     * every later one.
     */
    @get:JvmName("largeIconValue") private val largeIcon: Bitmap by lazy {
        loadLogoBitmap()
    }

    init {
        // Creating the channel at construction means it exists before any notification is posted
        // on versions that require channels.
        ensureNotificationChannel()
    }

    fun buildNotification(
        context: Context,
        mediaSession: MediaSessionCompat,
        actionPlayPause: NotificationCompat.Action
    ): Notification {
        // Checked again on every build in case the channel no longer exists; the early return in
        // ensureNotificationChannel keeps repeat calls cheap.
        ensureNotificationChannel()

        val mediaMetadata = mediaSession.controller.metadata
        // Null metadata leaves playbackInfo null, so the title falls back to the app name and the
        // other texts become empty.
        val playbackInfo = mediaMetadata?.let { MediaPlaybackInfo.fromMetadata(it) }

        // One stop intent serves both the cancel button and the delete intent, so dismissing the
        // notification stops playback the same way as cancelling it.
        val stopIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_STOP
        )

        // Index 0 is the first added action, actionPlayPause, which is the only action shown in
        // compact view.
        val mediaStyle = MediaStyle()
            .setShowActionsInCompactView(0)
            .setShowCancelButton(true)
            .setCancelButtonIntent(stopIntent)
            .setMediaSession(mediaSession.sessionToken)

        // setOnlyAlertOnce stops repeated updates under the same ID from alerting the user again.
        val builder = NotificationCompat.Builder(service, CHANNEL_ID)
            .setContentTitle(playbackInfo?.title ?: context.getString(StringIds.app_name))
            .setContentText(playbackInfo?.subtitle.orEmpty())
            .setContentIntent(createContentIntent(context))
            .setSubText(playbackInfo?.description.orEmpty())
            .setDeleteIntent(stopIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(actionPlayPause)
            .setStyle(mediaStyle)
            .setLargeIcon(getLargeIcon())
            .setSmallIcon(DrawableRes.ic_berita_notification)
            .setColor(ColorCompat.getColor(context, ColorResources.berita_green))

        return builder.build()
    }

    private fun ensureNotificationChannel() {
        // When DeviceUtils.isOreoOrLater reports false, no channel is created and the builder's
        // channel ID is simply carried along.
        if (!DeviceUtils.isOreoOrLater()) {
            return
        }
        // An existing channel is left untouched, so changes to its name or importance here do not
        // reach installs that already have it.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return
        }

        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            description = "Channel ID for NEWSAPP"
        }

        notificationManager.createNotificationChannel(channel)
    }

    private fun createContentIntent(context: Context): PendingIntent {
        val openUI = Intent(context, MainActivity::class.java).apply {
            // Reuse the existing main activity and clear anything above it
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Fixed request code 0 with the same target means repeated calls resolve to the same
        // PendingIntent, using flags from DeviceUtils.getPendingIntentFlags.
        return PendingIntent.getActivity(
            context,
            0,
            openUI,
            DeviceUtils.getPendingIntentFlags()
        )
    }

    private fun getLargeIcon(): Bitmap {
        return largeIcon
    }

    private fun loadLogoBitmap(): Bitmap {
        return service.decodeBitmapResource(DrawableRes.ic_logo)
    }

    fun showNotification(
        context: Context,
        mediaSession: MediaSessionCompat,
        actionPlayPause: NotificationCompat.Action
    ) {
        val notification = buildNotification(context, mediaSession, actionPlayPause)
        // Notifying with the same NOTIFICATION_ID updates the existing notification instead of
        // adding another.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val NOTIFICATION_ID = 412
        private const val CHANNEL_ID = "com.obveren.AUDIO_CHANNEL_ID"
        private const val CHANNEL_NAME = "com.newsapp.AUDIO_CHANNEL_NAME"
    }
}
