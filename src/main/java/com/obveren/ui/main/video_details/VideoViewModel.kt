/*
 * Holds playback state for the video details screens: view-state events, autoplay, current time,
 * the playing flag, fullscreen and index. setViewState and setAutoPlay emit from viewModelScope
 * into shared flows that replay one value, so a late observer still gets the latest value. The
 * other setters write a StateFlow or a MutableLiveData directly, and each is exposed as LiveData.
 */
package com.obveren.ui.main.video_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.model.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class VideoViewModel: ViewModel() {
    private val viewStateFlow = MutableSharedFlow<Event<ViewState>>(replay =1)
    val viewStateEvents: LiveData<Event<ViewState>> = viewStateFlow
            .asLiveData()

    private val autoPlayState = MutableLiveData(false)
    fun getAutoPlay(): LiveData<Boolean> = autoPlayState

    private val autoPlayFlow = MutableSharedFlow<Boolean>(replay = 1)
    val autoPlayEvents: LiveData<Boolean> = autoPlayFlow.asLiveData()

    private val currentTimeState = MutableLiveData<Long>(0)
    fun getCurrentTime(): LiveData<Long> = currentTimeState

    private val playingFlow = MutableStateFlow<Boolean>(false)
    private val playingState: LiveData<Boolean> = playingFlow.asLiveData()
    fun getIsPlaying(): LiveData<Boolean> = playingState


    private val fullscreenFlow = MutableStateFlow(false)

    /** Whether the screen's player is in full screen; the detail screens read it. */
    val fullscreenState: LiveData<Boolean> = fullscreenFlow.asLiveData()

    fun setFullscreen(fullscreen: Boolean) {
        fullscreenFlow.value = fullscreen
    }

    private val indexFlow = MutableStateFlow<Int>(0)

    val index: LiveData<Int> = indexFlow.asLiveData()

    fun setViewState(state: ViewState){
        // emit is a suspend call, so launching it lets callers that cannot suspend still post a
        // state.
        viewModelScope.launch {
            viewStateFlow.emit(Event(state))
        }
    }
    fun setCurrentTime(time: Long){
        // setValue must be called on the main thread; use postValue when calling from another
        // thread.
        currentTimeState.setValue(time)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        viewModelScope.launch {
            autoPlayFlow.emit(autoPlay)
        }
    }

    fun setIndex(index: Int) {
        // A StateFlow ignores a value equal to its current one, so setting the same index twice
        // does not notify observers again.
        indexFlow.value = index
    }

    fun setPlaying(isPlaying: Boolean) {
        playingFlow.value = isPlaying
    }

}
