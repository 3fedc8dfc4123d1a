/*
 * Describes a flag through background, text and text colour resource ids, a type code and optional
 * literal text; parcelize generates its Parcelable support.
 */
package com.obveren.content.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlagItem(
    val flagBgResId: Int,
    val flagTextResId: Int,
    val textColorResId: Int,
    val flagType: Int,
    val flagText: String?
) : Parcelable
