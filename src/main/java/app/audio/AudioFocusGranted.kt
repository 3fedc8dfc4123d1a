package app.audio

/** Handed to a player's audio-focus callback when the system grants the focus it asked for. */
object AudioFocusGranted
