/*
 * Holds two optional callbacks for notification customisation: one builds the connection result
 * carrying custom actions, and the other answers custom session commands. Callers can check each
 * with its has method. The two entry points pass calls through to these callbacks and return a
 * fixed fallback when one is absent.
 */
package com.brightcove.player.playback

import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ConnectionResult.AcceptedResultBuilder
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.SessionCommand

/**
 * Class which is used to provide custom actions, custom buttons in the notification
 */
class MediaNotificationActions(
        private val customActionsProvider: CustomActionsProvider? = null,
        private val customCommandHandler: CustomCommandHandler? = null,
) {

    fun hasCustomActionsProvider(): Boolean {
        return customActionsProvider != null
    }

    fun hasCustomCommandHandler(): Boolean {
        return customCommandHandler != null
    }

    fun onHandleCustomCommand(session: MediaSession?, controller: ControllerInfo?, customCommand: SessionCommand?, args: Bundle? = null):
            Int
    {
        // Gives 0 only when a handler exists and returns true, and gives -6 both when no handler
        // is set and when the handler returns false.
        return if (customCommandHandler?.onHandleCustomCommand(session, controller, customCommand, args) == true) {
            // Success
            0
        } else {
            // Not supported
            -6
        }
    }

    fun setupCustomActions(mediaSession: MediaSession): MediaSession.ConnectionResult? {
        // Null when no provider is set or when the provider returns no builder; otherwise the
        // returned builder is built here.
        return customActionsProvider?.onSetupCustomActions(mediaSession)?.build()
    }

    interface CustomActionsProvider {

        /**
         * Implementations return the builder, not the built result, because setupCustomActions
         * calls build itself.
         */
        fun onSetupCustomActions(session: MediaSession?): AcceptedResultBuilder?
    }

    interface CustomCommandHandler {

        fun onHandleCustomCommand(
                session: MediaSession?,
                controller: ControllerInfo?,
                customCommand: SessionCommand?,
                args: Bundle?
        ): Boolean
    }
}
