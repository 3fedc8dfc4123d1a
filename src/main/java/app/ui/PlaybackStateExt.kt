package app.ui

import android.support.v4.media.session.PlaybackStateCompat

fun PlaybackStateCompat.isError() = this.i() == PlaybackStateCompat.STATE_ERROR

/**
 * Both connecting and buffering count as loading.
 */
fun PlaybackStateCompat.isLoading(): Boolean =
    this.i() == PlaybackStateCompat.STATE_CONNECTING || this.i() == PlaybackStateCompat.STATE_BUFFERING

fun PlaybackStateCompat.isPlaying() = this.i() == PlaybackStateCompat.STATE_PLAYING
