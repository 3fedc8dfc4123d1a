package com.obveren.ui.playback_service

/**
 * The radio stations the Triton player streams, by the station key the radio schedule and the
 * component rows carry ("warna942", "ria897"); mount is the station's Triton stream mount.
 */
enum class RadioStation(val key: String, val mount: String) {
    WARNA_942("warna942", "WARNA942"),
    RIA_897("ria897", "RIA897");

    companion object {
        /** The station with this key; an unknown or missing key gives the first station. */
        fun parse(stationName: String?): RadioStation =
            entries.firstOrNull { it.key.equals(stationName, ignoreCase = true) } ?: WARNA_942
    }
}
