/*
 * Commands for the main player: pause it and keep its current time and playing flag, or start it.
 */
package com.obveren.ui.main.video_details

sealed class ViewState {
    data class PauseMainPlayer(val currentTime: Long, val isPlaying: Boolean): ViewState()
    data object StartMainPlayer: ViewState()
}
