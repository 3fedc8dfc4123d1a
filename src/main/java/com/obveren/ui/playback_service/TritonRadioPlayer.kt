/*
 * Plays a radio station through a TritonPlayer, acting as its listener and passing each state
 * change code to the onStateChanged lambda; cue point, info and metadata events are received but
 * ignored. play resumes an existing player, or when none exists builds a settings bundle from the
 * station name and creates a player for it. playStation compares those settings deeply with the
 * current player's and rebuilds the player only when they differ. release and stopAndRelease drop
 * the player, so the next play creates a new one.
 */
package com.obveren.ui.playback_service

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.tritondigital.player.MediaPlayer
import com.tritondigital.player.TritonPlayer

open class TritonRadioPlayer(
    private val context: Context,
    private val onStateChanged: (state: Int) -> Unit
) : MediaPlayer.OnCuePointReceivedListener, MediaPlayer.OnStateChangedListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnMetaDataReceivedListener {

    companion object {

    }

    private var player: TritonPlayer? = null

    override fun onCuePointReceived(player: MediaPlayer?, bundle: Bundle?) {
    }

    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int) {
    }

    override fun onMetaDataReceived(player: MediaPlayer?, bundle: Bundle?) {
    }

    override fun onStateChanged(player: MediaPlayer?, state: Int) {
        onStateChanged.invoke(state)
    }

    private fun createPlayer(settings: Bundle?) {
        val newPlayer = TritonPlayer(context, settings)

        // Add callbacks
        newPlayer.setOnCuePointReceivedListener(this)
        newPlayer.setOnMetaDataReceivedListener(this)
        newPlayer.setOnInfoListener(this)
        newPlayer.setOnStateChangedListener(this)
        player = newPlayer
    }

    private fun bundlesEqual(a: Bundle?, b: Bundle?): Boolean {
        return if (a == null && b == null) {
            true
        }  else if ((a != null) != (b != null)) {
            false
        } else if (a!!.size() != b!!.size()) {
            false
        } else {
            for (key in a.keySet()) {
                val valueA = a[key]
                val valueB = b[key]

                // Test deep equality if both values are bundles.
                if (valueA is Bundle && valueB is Bundle) {
                    if (!bundlesEqual(valueA, valueB)) {
                        return false
                    }
                } else if (valueA == null) {
                    // A null in a must match a key that b really holds as null; with a = {x: null}
                    // and b = {y: 1}, b[x] is null but b lacks x, so the result is false.
                    if (valueB != null || !b.containsKey(key)) {
                        return false
                    }
                } else if (valueA != valueB) {
                    return false
                }
            }
            true
        }
    }

    /**
     * Mount and name come from RadioStation.parse, and the mount is also part of the metadata
     * title, so another station gives different settings.
     */
    private fun buildSettings(stationName: String?): Bundle {
        val station = RadioStation.parse(stationName)
        val mount = station.mount
        val name = station.name

        val mediaItemMetadata = Bundle().apply {
            putString(
                MediaMetadataCompat.METADATA_KEY_ART_URI,
                "http://mobileapps.streamtheworld.com/android/tritondigital_tritonradio/icon_512.png")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, "NEWSWAVE" + " - " + mount)
        }

        return Bundle().apply {
            putBoolean("targeting_location_tracking_enabled", true)
            putBundle("mediaItemMetadata", mediaItemMetadata)
            putString("station_mount", mount)
            putString("station_broadcaster", "NEWSWAVE")
            putString("station_name", name)
        }
    }

    fun isPlaying(): Boolean {
        return player != null && player?.state == 203
    }

    fun pause() {
        player?.pause()
    }

    /**
     * While a player exists the stationName argument is ignored, and play is called only if
     * isPlaying is false.
     */
    fun play(stationName: String? = null) {
        if (player != null) {
            if (isPlaying().not()) {
                player?.play()
            }
        } else {
            playStation(stationName)
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    private fun playStation(mount: String?) {
        // With no player, currentSettings is null and bundlesEqual returns false, so a player is
        // created.
        val currentSettings = player?.settings
        val newSettings = buildSettings(mount)

        // Re-create the player only when the settings have changed.
        if (!bundlesEqual(newSettings, currentSettings)) {
            release()
            createPlayer(newSettings)
        }

        player?.play()
    }

    fun stopAndRelease() {
        stopPlayer()
        release()
    }

    /**
     * Stop the player.
     */
    fun stopPlayer() {
        player?.stop()
    }
}
