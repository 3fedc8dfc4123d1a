/*
 * Mute status of an ad, with Unknown when it cannot be told.
 */
package p.haeg.adnetwork;

public enum MuteState {
    Muted,
    UnMuted,
    Unknown
}
