/*
 * Connects a video detail fragment's lifecycle and videoViewModel state to the player. Lifecycle
 * callbacks release, pause or resume the player. onViewCreated forwards one-shot Play and Pause
 * events and each state LiveData to the handler methods, all bound to the view lifecycle.
 */
package com.obveren.ui.main.video_details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.obveren.ui.main.details.BaseDetailsFragment
import kotlinx.coroutines.launch

abstract class BaseVideoFragment<T : ViewBinding> : BaseDetailsFragment<T>() {
 fun saveMainPlayerInfo(currentTime: Long, playing: Boolean) {
  videoViewModel.setCurrentTime(currentTime)
  videoViewModel.setPlaying(playing)
 }

 override fun onDestroy() {
  releasePlayer()
  super.onDestroy()
 }

 override fun onDestroyView() {
  // releasePlayer runs here and again in onDestroy, so it must tolerate being called after the
  // player is already released.
  releasePlayer()
  super.onDestroyView()
 }

 override fun onPause() {
  super.onPause()
  // Skips pausing when there is no view binding.
  if (binding != null) {
   pauseVideo()
  }
 }

 override fun onResume() {
  super.onResume()
  playVideo()
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  videoViewModel.playerEvent.observe(viewLifecycleOwner) { event ->
   event.getContentIfNotHandled()?.let { playerEvent ->
    when (playerEvent) {
     is VideoPlayerEvent.Play -> {
      // Plays only when there is no saved position and playback is not stopped; a positive
      // position seeks instead. For example, 0 with playback not stopped plays, while 5000 seeks.
      if (resumePosition() == 0L && !isPlaybackStopped()) {
       playVideo()
      }
      if (resumePosition() > 0L) {
       seekToResumePosition()
      }
     }
     is VideoPlayerEvent.Pause -> {
      pauseVideo()
      viewLifecycleOwner.lifecycleScope.launch {
       saveMainPlayerInfo(playerEvent.currentTime, playerEvent.playing)
      }
     }
    }
   }
  }
  viewLifecycleOwner.lifecycleScope.launch {
   videoViewModel.playingState.observe(viewLifecycleOwner) {
    onPlayingStateChanged(it)
   }
   videoViewModel.fullscreenState.distinctUntilChanged().observe(viewLifecycleOwner) {
    onFullscreenStateChanged(it)
   }
   videoViewModel.currentTime.observe(viewLifecycleOwner) {
    onCurrentTimeChanged(it)
   }
   videoViewModel.playerState.observe(viewLifecycleOwner) {
    onPlayerStateChanged(it)
   }
   videoViewModel.muteState.observe(viewLifecycleOwner) {
    onMuteStateChanged(it)
   }
  }
 }
}
