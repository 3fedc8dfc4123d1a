/*
 * Predicates over a PlaybackStateCompat's state, so callers need not compare state constants
 * themselves.
 */
package app.ui

import android.support.v4.media.session.PlaybackStateCompat

fun PlaybackStateCompat.isError() = this.state == PlaybackStateCompat.STATE_ERROR

/**
 * True for both connecting and buffering, so it overlaps isBuffering and isConnecting.
 */
fun PlaybackStateCompat.isLoading(): Boolean =
    this.state == PlaybackStateCompat.STATE_CONNECTING || this.state == PlaybackStateCompat.STATE_BUFFERING

fun PlaybackStateCompat.isPlaying() = this.state == PlaybackStateCompat.STATE_PLAYING

fun PlaybackStateCompat.isBuffering() = this.state == PlaybackStateCompat.STATE_BUFFERING

fun PlaybackStateCompat.isConnecting() = this.state == PlaybackStateCompat.STATE_CONNECTING
