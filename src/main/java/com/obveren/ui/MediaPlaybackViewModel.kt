/*
 * Holds media playback UI state. Play, pause, stop, progress and complete requests become
 * PlaybackAction values on actions for an observer to carry out, while playback states and media
 * info supplied from outside are kept in replaying shared flows. Each incoming playback state is
 * emitted first and then handled: a playing state starts a seek-bar loop, and any other state
 * stops it and sets progress to the reported position. The loop reads the latest state about once
 * a second and works out the position from elapsed realtime. State that arrives early can be
 * parked with setPendingState and replayed later by applyPendingState.
 */
package com.obveren.ui

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.playback.NowPlayingState
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.mapper.toRadioSchedule
import com.obveren.content.model.ProgramDetails
import com.obveren.model.Event
import com.obveren.model.MediaPlaybackInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MediaPlaybackViewModel(
    private val componentDao: ComponentDao,
    private val mediaPlaybackProvider: NowPlayingState,
) : ViewModel() {

    /**
     * At most one ticker runs, because each start cancels the previous job before launching a new
     * one.
     */
    private var seekBarJob: Job? = null
    var isStopped = false
        private set

    private val actionSource = MutableLiveData<PlaybackAction>()

    private var pendingState: Pair<PlaybackStateCompat, MediaPlaybackInfo?>? = null

    /**
     * Each action set on actionSource is wrapped in a new Event as it passes through.
     */
    val actions: LiveData<Event<PlaybackAction>> = actionSource.map {
        Event(it)
    }

    private val playingSource = MutableLiveData<Boolean>()
    val playing: LiveData<Boolean> = playingSource

    var radioComponentId: String = ""
        private set
    var shareUrl: String = ""

    /**
     * replay = 1 keeps the latest state, so late collectors and the LiveData view receive it at
     * once.
     */
    private val playbackStateFlow = MutableSharedFlow<PlaybackStateCompat?>(replay = 1)
    val playbackStateLiveData = playbackStateFlow.asLiveData()

    val playbackStateUpdates: SharedFlow<PlaybackStateCompat?>
        get() = playbackStateFlow

    /**
     * Stores the id, loads its schedule from the DAO and only then starts radio, so startRadio
     * sees the new id and schedule; a missing row sets the schedule to null.
     */
    fun setComponentIdAndPlay(componentId: String) {
        viewModelScope.launch {
            this@MediaPlaybackViewModel.radioComponentId = componentId
            val componentWithRadioSchedule =
                componentDao.getComponentWithRadioScheduleSingleValue(componentId)
            mediaPlaybackProvider.schedule =
                componentWithRadioSchedule?.radioScheduleEntity?.toRadioSchedule(
                    componentWithRadioSchedule.componentEntity.radioStation
                )
            playCurrentComponent()
        }
    }

    private val mediaInfoFlow = MutableSharedFlow<MediaPlaybackInfo>(replay = 1)
    val mediaInfo = mediaInfoFlow.asLiveData()

    val mediaInfoUpdates: SharedFlow<MediaPlaybackInfo>
        get() = mediaInfoFlow

    private val progressSource = MutableLiveData<Int>()
    val progress: LiveData<Int> = progressSource
    private val initialDelay = 200L
    private val updateInterval = 1000L

    fun startSeekBarUpdate() {
        seekBarJob?.cancel()

        seekBarJob = viewModelScope.launch {
            delay(initialDelay)
            while (isActive) {
                // A tick is skipped if the LiveData view holds no state. Example: position 30000
                // ms, last updated 2000 ms ago while playing, gives progress 32000.
                playbackStateLiveData.value?.let { state ->
                    var currentPosition = state.position
                    if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                        val timeDelta =
                            SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                        currentPosition += timeDelta
                    }
                    progressSource.value = currentPosition.toInt()
                }
                delay(updateInterval)
            }
        }
    }

    fun stopSeekBarUpdate() {
        seekBarJob?.cancel()
        seekBarJob = null
    }

    /**
     * A state with an unknown position is ignored, and the ticker and progress stay as they are.
     */
    fun handlePlaybackState(state: PlaybackStateCompat?) {
        state?.let {
            if (it.position == PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN) {
                return@let
            }
            when (it.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    startSeekBarUpdate()
                }

                else -> {
                    stopSeekBarUpdate()
                    progressSource.value = it.position.toInt()
                }
            }
        }
    }

    fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        viewModelScope.launch {
            // The emit runs first, so the state is in the replay cache before the ticker is
            // started or stopped.
            playbackStateFlow.emit(state)
            handlePlaybackState(state)
        }
    }

    fun stopPlayback() {
        actionSource.value = PlaybackAction.StopAction
        // markPlaying reverses both flags set here.
        isStopped = true
        playingSource.value = false
    }

    fun pausePlayback() {
        actionSource.value = PlaybackAction.PauseAction
    }

    fun requestProgress() {
        actionSource.value = PlaybackAction.ProgressAction
    }

    fun markPlaying() {
        playingSource.value = true
        isStopped = false
    }

    fun playProgram(programDetails: ProgramDetails) {
        // The id returned by the provider travels in the action together with the details.
        val pbId = mediaPlaybackProvider.startPodcast(programDetails)
        actionSource.value = PlaybackAction.PlayAction(pbId, programDetails)
    }

    fun playCurrentComponent() {
        // The object returned by startRadio supplies playbackId and is also passed as audioArg.
        mediaPlaybackProvider.startRadio(radioComponentId).apply {
            actionSource.value = PlaybackAction.PlayAction(playbackId, this)
        }
    }

    fun onComplete() {
        actionSource.value = PlaybackAction.CompleteAction
    }

    fun clearPlaying() {
        playingSource.value = false
    }

    fun postMediaInfo(info: MediaPlaybackInfo) {
        mediaInfoFlow.tryEmit(info)
    }

    fun setPendingState(playbackStateCompat: PlaybackStateCompat, info: MediaPlaybackInfo?) {
        // A null info or id keeps the current radioComponentId. The id changes at once, but the
        // state waits for applyPendingState.
        info?.radioComponentId?.let {
            radioComponentId = it
        }
        pendingState = Pair(playbackStateCompat, info)
    }

    fun applyPendingState() {
        // Replays the state before the info, then clears it, so a second call does nothing until
        // setPendingState runs again.
        pendingState?.apply {
            onPlaybackStateChanged(first)
            second?.apply(::postMediaInfo)
        }
        pendingState = null
    }

    /**
     * PlayAction is a plain class, so two plays with equal fields are still not equal.
     */
    sealed class PlaybackAction {
        data object StopAction : PlaybackAction() {
            override fun toString(): String {
                return "Stop"
            }
        }

        data object CompleteAction : PlaybackAction() {
            override fun toString(): String {
                return "Complete"
            }
        }

        data object PauseAction : PlaybackAction() {
            override fun toString(): String {
                return "Pause"
            }
        }

        data object ProgressAction : PlaybackAction() {
            override fun toString(): String {
                return "Progress"
            }
        }

        class PlayAction(
            val playbackId: String,
            val audioArg: Any
        ) : PlaybackAction()
    }
}
