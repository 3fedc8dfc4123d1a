/*
 * Shows an article's overlapping author avatars, clickable author names, published and updated
 * times, and a sponsor list. bindContent clears the avatars and sponsors and then rebuilds
 * everything from its arguments, so the view can be rebound. Avatar taps, name-span taps and
 * sponsor taps from the adapter all go to the one listener set by setItemClickListener. Taps that
 * happen before a listener is set are dropped.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.article.SponsorAdapter
import app.res.ColorResources
import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.AuthorTimeBinding
import com.obveren.content.model.Article
import com.obveren.content.model.Author
import com.obveren.util.addDividerDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.imageview.ShapeableImageView
import java.util.Locale

class AuthorAndSponsorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = AuthorTimeBinding.bind(inflate(context, LayoutIds.view_author_and_sponsor, this))
    private val avatarSize = context.resources.getDimension(DimenResources.details_author_avatar_size)
    /**
     * Neighbouring avatars overlap by 20% of the avatar size. For example, a 40px avatar overlaps
     * the next one by 8px.
     */
    private val avatarOverlap = avatarSize * 0.2f
    private val sponsorAdapter = SponsorAdapter(::onSponsorSelected)
    private var listener: ItemClickListener? = null

    init {
        binding.rvSponsor.layoutManager =
            FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.SPACE_EVENLY
            }
        binding.rvSponsor.adapter = sponsorAdapter
        binding.rvSponsor.addDividerDecoration(DrawableRes.transparent_divider_vertical_small, 1)
        orientation = VERTICAL
    }

    interface ItemClickListener {
        fun onAuthorClick(author: Author)
        fun onSponsorClick(sponsor: Article.Sponsor)
    }



    private fun onSponsorSelected(item: Article.Sponsor) {
        listener?.onSponsorClick(item)
    }

    private fun onAuthorSelected(item: Author) {
        listener?.onAuthorClick(item)
    }

    /**
     * The view is inflated without attaching it, so the caller adds it. The cast requires the
     * layout's root to be a ShapeableImageView.
     */
    private fun createAvatarView(): ImageView {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.item_author_avatar, this, false)
        return view as ShapeableImageView
    }

    /**
     * Returns null when the author has no name, and showAuthorNames then drops that author.
     * Otherwise the name is parsed as legacy HTML and the whole result becomes one clickable span.
     * For example, "jane" becomes a clickable "Jane".
     */
    private fun buildAuthorName(author: Author, underline: Boolean): SpannableString? {
        return author.name?.let { authorName ->
            val capitalizedAuthorName = if (authorName.isEmpty()) {
                authorName
            } else {
                // Capitalize the first letter if it is lowercase
                val firstLetter = authorName.first()
                val upperCaseFirstLetter = if (firstLetter.isLowerCase()) {
                    firstLetter.uppercase(Locale.getDefault())
                } else {
                    firstLetter.toString()
                }

                upperCaseFirstLetter + authorName.substring(
                    1
                )
            }

            val authorNameString = HtmlCompat.fromHtml(capitalizedAuthorName, HtmlCompat.FROM_HTML_MODE_LEGACY)
            SpannableString(authorNameString).apply {
                // A name that is empty after HTML parsing is returned without a clickable span.
                if (length <= 0) return@apply
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onAuthorClick(author)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = underline
                    }
                }, 0, authorNameString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun bindContent(
        authors: List<Author>,
        time: String?,
        sponsorHeader: String?,
        sponsors: List<Article.Sponsor>,
        authorUnderline: Boolean = false
    ) {
        binding.flAvatars.removeAllViews()
        // Clearing first means avatars and sponsors from an earlier bind vanish when the new lists
        // are empty.
        sponsorAdapter.submitList(null)

        binding.tvAuthorNames.isVisible = authors.isNotEmpty()
        binding.tvAuthorNames.isAllCaps = false

        binding.tvAuthorNames.setTextColor(
            ContextCompat.getColor(binding.root.context, ColorResources.author_name_color)
        )

        binding.flAvatars.isVisible = authors.isNotEmpty()
        binding.tvSponsor.isVisible = !sponsorHeader.isNullOrEmpty() && sponsors.isNotEmpty()

        // time is split on "|" into a published part and an updated part. With no separator, first
        // and last are the same string, so only the published view shows.
        val times: List<String>? = time?.split("|")
        val publishedTime = times?.first()
        val updatedTime = times?.last()

        binding.timeView.isVisible = !time.isNullOrEmpty()
        binding.publishedTimeView.isVisible = !publishedTime.isNullOrEmpty()
        publishedTime?.let {
            binding.tvTime.text = it
        }

        // The updated time shows only when it differs from the published time after trimming. For
        // example, "10:00 | 11:00" splits into "10:00 " and " 11:00", which differ once trimmed,
        // so both views show.
        binding.updateTimeView.isVisible = !updatedTime.isNullOrEmpty() && (publishedTime?.trim() != updatedTime.trim())
        updatedTime?.let {
            binding.tvUpdatedTime.text = it
        }


        binding.tvSponsor.text = sponsorHeader

        if (authors.isNotEmpty()) {
            addAvatars(authors)
            showAuthorNames(authors, authorUnderline)
        }
        if (sponsors.isNotEmpty()) {
            showSponsors(sponsors)
        }
    }

    private fun addAvatars(authors: List<Author>) {
        // Authors are added in reverse so the first author is added last and draws on top of the
        // overlap. reverseIndex recovers each author's original position for the x offset. With
        // 40px avatars and 8px overlap, the third author sits at 2*40 - 2*8 = 64px.
        authors.reversed().forEachIndexed { i, a ->
            val reverseIndex = authors.size - i - 1
            val view = createAvatarView()

            // Calculate where to place the avatar (include some overlap)
            val xPos = (reverseIndex * avatarSize) - (reverseIndex * avatarOverlap)

            view.x = xPos

            val avatarImage = a.avatarUrl
            val hasPhoto = !avatarImage.isNullOrBlank()

            if (hasPhoto) {
                ImageLoader.loadUrlImage(view, a.avatarUrl)
            } else {
                view.setImageResource(DrawableRes.no_author_image)
            }

            view.setOnClickListener {
                onAuthorSelected(a)
            }

            binding.flAvatars.addView(view)
        }
    }

    private fun showAuthorNames(authors: List<Author>, authorUnderline: Boolean) {
        val sb = SpannableStringBuilder()
        val names = authors.mapNotNull { buildAuthorName(it, authorUnderline) }
        // Names are joined as "A, B & C", and two names give "A & B". The position checks use the
        // list after null names are removed, so a dropped author never leaves a stray separator.
        names.forEachIndexed { i, nameStr ->
            if (i == 0) {
                sb.append(nameStr)
            } else {
                if (i == names.size - 1) {
                    sb.append(" & ")
                } else {
                    sb.append(", ")
                }
                sb.append(nameStr)
            }
        }
        binding.tvAuthorNames.text = sb
        // Without LinkMovementMethod, taps on the ClickableSpans would never reach their onClick.
        binding.tvAuthorNames.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showSponsors(sponsor: List<Article.Sponsor>) {
        // Replaces the adapter's list. Because bindContent cleared it first, an empty sponsor list
        // leaves the adapter empty.
        sponsorAdapter.submitList(sponsor)
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

}
