/*
 * Persists the video autoplay mode as its ordinal in SharedPreferences and publishes it through a
 * StateFlow; setVideoAutoPlay writes only to preferences, and the registered listener reloads the
 * value into the flow.
 */
package app.settings.prefs

import android.content.SharedPreferences
import com.obveren.settings.model.VideoAutoPlay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VideoAutoPlayPreferences(sharePref: SharedPreferences) {

    private val preferences: SharedPreferences = sharePref
    private val videoAutoPlayState = MutableStateFlow(loadVideoAutoPlay())
    val videoAutoPlayFlow: StateFlow<VideoAutoPlay> = videoAutoPlayState
    /**
     * Stored in a field because SharedPreferences keeps its listeners only by weak reference.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }

    init {
        sharePref.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Writes to other keys are ignored; assigning an equal value to a StateFlow does not re-emit.
     */
    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            VIDEO_AUTO_PLAY_PREF_KEY -> videoAutoPlayState.value = loadVideoAutoPlay()
        }
    }

    fun loadVideoAutoPlay(): VideoAutoPlay {
        return preferences.getInt(
            VIDEO_AUTO_PLAY_PREF_KEY,
            VideoAutoPlay.WIFI_ONLY.ordinal
        ).videoAutoPlayFromOrdinal()
    }

    fun setVideoAutoPlay(videoAutoPlay: VideoAutoPlay) {
        with(preferences.edit()) {
            putInt(VIDEO_AUTO_PLAY_PREF_KEY, videoAutoPlay.ordinal)
            apply()
        }
    }

    /**
     * Any int not matching ALWAYS or NEVER, including the WIFI_ONLY default for an unset key,
     * yields WIFI_ONLY.
     */
    private fun Int.videoAutoPlayFromOrdinal(): VideoAutoPlay = when (this) {
        VideoAutoPlay.ALWAYS.ordinal -> VideoAutoPlay.ALWAYS
        VideoAutoPlay.NEVER.ordinal -> VideoAutoPlay.NEVER
        else -> VideoAutoPlay.WIFI_ONLY
    }

    companion object {
        private const val VIDEO_AUTO_PLAY_PREF_KEY = "video_auto_play"
    }
}
