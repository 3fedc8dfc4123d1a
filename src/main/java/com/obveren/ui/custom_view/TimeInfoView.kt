/*
 * Shows a wrapping row of story metadata: duration with an optional icon, author, time and profile
 * picture. bindTimeInfo hides the whole row when no text is given and otherwise sets each child's
 * text and visibility in turn. Time visibility is decided in stages, so the hide flag and then the
 * date's age override earlier results. setTextScale separately resizes the three text children.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obveren.content.model.StoryType
import com.obveren.settings.model.TextSize
import com.obveren.util.isOlderThanThreeDays
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import app.settings.applyTextSize
import com.obveren.util.loadUrlImage
import app.ui.setTextOrHide
import app.ui.binding.TimeInfoBinding

class TimeInfoView(context: Context, attrs: AttributeSet) : FlexboxLayout(context, attrs) {

    val binding: TimeInfoBinding = TimeInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Wrapping moves children onto a new line when the row runs out of width.
        flexWrap = FlexWrap.WRAP
    }

    fun bindTimeInfo(
        time: String?,
        duration: String?,
        @DrawableRes iconRes: Int?,
        author: String? = null,
        storyType: StoryType? = StoryType.ARTICLE,
        profileImageUrl: String? = null,
        hideTime: String? = "0",
        date: String? = null
    ) {
        // The row goes away only when all three texts are null or blank, so a profile URL alone
        // still hides everything.
        if (duration.isNullOrBlank() && author.isNullOrBlank() && time.isNullOrBlank()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        // Duration
        binding.tvDuration.setTextOrHide(duration)
        // Because setTextOrHide sets the visibility, the icon appears only beside a visible
        // duration, and a null iconRes gives no icon.
        if (binding.tvDuration.visibility == View.GONE) {
            // Clear the compound drawable when the duration is hidden
            binding.tvDuration.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            val icon = iconRes?.let {
                ContextCompat.getDrawable(context, it)
            }
            binding.tvDuration.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }

        // Author and Time
        binding.tvAuthor.setTextOrHide(author)
        binding.tvTime.setTextOrHide(time)

        // This runs after setTextOrHide, so the flag "1" hides the time while null or any other
        // value makes it visible.
        if (hideTime != null) {
            if (hideTime == "1") {
                binding.tvTime.visibility = GONE
            } else {
                binding.tvTime.visibility = VISIBLE
            }
        } else {
            binding.tvTime.visibility = VISIBLE
        }

        if (!profileImageUrl.isNullOrBlank()) {
            binding.profilPic.loadUrlImage(profileImageUrl)
        } else {
            binding.layPic.visibility = View.GONE
        }
        // This check runs last, so an old date hides the time whatever hideTime said, while a null
        // or empty date keeps the earlier result.
        if (date != null) {
            if (date.isNotEmpty()) {
                val isBeforeThreeDays = isOlderThanThreeDays(date)
                if (isBeforeThreeDays) {
                    binding.tvTime.visibility = GONE
                }
            }
        }
    }

    fun setTextScale(size: TextSize?) {
        // A null size leaves the current text sizes unchanged.
        size?.let {
            applyTextSize(size, binding.tvAuthor, binding.tvTime, binding.tvDuration)
        }
    }
}
