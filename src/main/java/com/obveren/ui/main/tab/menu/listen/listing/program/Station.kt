package com.obveren.ui.main.tab.menu.listen.listing.program

import androidx.annotation.StringRes
import com.obveren.R

/**
 * The radio station whose programmes the programme listing shows; ALL shows every station's.
 * The term type and station keys are the ones the term-lists API and the radio schedule use.
 */
enum class Station(
    @StringRes val titleResId: Int,
    val keyword: String?,
    private val termId: String,
    private val idReact: String?
) {
    ALL(R.string.all_programmes, null, "audio_programme", null),
    WARNA_942(R.string.warna_942, "warna942", "audio_programme", "warna942"),
    RIA_897(R.string.ria_897, "ria897", "audio_programme", "ria897");

    /** Term type of the station's programmes (term-lists "type", search "term_vid"). */
    fun termId(): String = termId

    /** The station's key for the term-lists "radio_station" filter; null for ALL. */
    fun idReact(): String? = idReact
}
