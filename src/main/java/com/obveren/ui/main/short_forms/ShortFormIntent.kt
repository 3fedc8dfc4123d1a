/*
 * Parcelable holder for an optional short form and an optional article id.
 */
package com.obveren.ui.main.short_forms

import android.os.Parcelable
import com.obveren.short_forms.models.ShortForm
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortFormIntent(
    val shortForm: ShortForm?,
    val articleId: String?
) : Parcelable
