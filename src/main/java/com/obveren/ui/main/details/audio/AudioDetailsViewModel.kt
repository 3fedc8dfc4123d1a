package com.obveren.ui.main.details.audio

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.prefs.TextSizePreferences
import app.ui.isPlaying
import com.obveren.content.model.ProgramDetails
import com.obveren.content.repository.AudioDetailsRepository
import com.obveren.model.MediaPlaybackInfo
import com.obveren.model.Resource
import com.obveren.ui.main.details.BaseProgramDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * An audio episode's details and whether the player is playing it. AudioDetailsFragment hands in
 * the player's state and current media from MediaPlaybackViewModel; the episode counts as playing
 * while the player is playing and its media's playback id is the episode's id (as the player
 * starts a podcast).
 */
class AudioDetailsViewModel(
    private val audioDetailsRepository: AudioDetailsRepository,
    textSizeRepository: TextSizePreferences,
) : BaseProgramDetailsViewModel(audioDetailsRepository, textSizeRepository) {

    private val playbackState = MutableStateFlow<PlaybackStateCompat?>(null)

    private val mediaInfo = MutableStateFlow<MediaPlaybackInfo?>(null)

    /** The loaded episode with whether it is playing; null until the details have loaded. */
    val playbackStateFlow: StateFlow<Pair<ProgramDetails, Boolean>?> = combine(
        programDetailsState.mapNotNull { it.data },
        playbackState,
        mediaInfo,
    ) { details, state, info ->
        details to (state?.isPlaying() == true && info?.playbackId == details.id)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val isPlayingFlow: LiveData<Boolean> = playbackStateFlow
        .map { it?.second == true }
        .distinctUntilChanged()
        .asLiveData()

    fun isPlaying(): Boolean = playbackStateFlow.value?.second == true

    override fun observeProgramDetails(id: String): Flow<Resource<ProgramDetails>> =
        audioDetailsRepository.fetchAudioDetails(id)

    fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        playbackState.value = state
    }

    fun onPlaybackInfoChanged(info: MediaPlaybackInfo) {
        mediaInfo.value = info
    }
}
