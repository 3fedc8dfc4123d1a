/*
 * Shows a newsletter sign-up row with an email field, a subscribe button that is enabled only
 * while the text is a valid email, and a result area. Click handlers are set once in init and read
 * the current item through the item field, which bind sets. Subscribe hands a Newsletter to the
 * listener, and the outcome comes back later as subscriptionResult on a rebound item. bind then
 * shows one of three states: the form when there is no result, a success message with an optional
 * e-book link, or a green message with the form hidden. An isRefresh flag overrides all three and
 * resets the form.
 */
package com.obveren.ui.main.tab

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obveren.content.model.Newsletter
import com.obveren.ui.MainActivity
import app.ui.binding.NewsletterSubscriptionBinding
import app.ui.hasText
import app.ui.isLightMode
import app.ui.isTablet
import com.obveren.util.isValidEmail
import com.obveren.util.loadUrlImage
import app.ui.openUrl
import app.ui.setHtmlTextWithSymbols
import app.ui.setUrlSpanClickListener
import app.landing.item.SubscriptionItem
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds

class NewsletterSubscriptionViewHolder(
    private val binding: NewsletterSubscriptionBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Null before the first bind, so subscribe and attachment taps do nothing until then.
     */
    private var item: SubscriptionItem? = null

    init {
        if (isTablet(itemView.context)) {
            // 100dp of side padding, rounded to pixels
            val horizontalPadding =
                (
                    100 * itemView.context.resources.displayMetrics.density +
                        0.5f
                    ).toInt()
            itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            // These 25 are raw pixels and are not scaled by density as the tablet padding is.
            itemView.setPadding(25, 0, 25, 0)
        }

        binding.btSubscribe.setOnClickListener {
            onSubscribeClick(itemView, binding)
        }

        // Added once per holder and never removed, so the same watcher serves every item bound
        // later.
        binding.etEmail.addTextChangedListener(
            NewsletterEmailWatcher(
                binding
            )
        )

        binding.tvAttachment.setOnClickListener {
            openAttachment(it)
        }

        binding.tvSubscriptionMessage.setUrlSpanClickListener { url ->
            openLink(url)
        }
    }

    private class NewsletterEmailWatcher(
        private val binding: NewsletterSubscriptionBinding
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The button state follows each edit. Before any typing, it keeps whatever state the
            // layout or an earlier edit gave it.
            if (s != null) {
                binding.btSubscribe.isEnabled =
                    s.toString().isValidEmail()
            }
        }
        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun openLink(url: String) {
        itemView.context as MainActivity? ?: return
        itemView.context.openUrl(url)
    }

    /**
     * Sends nothing if no item is bound or its subscriptionType is null. The email is sent exactly
     * as typed, and its format is only checked through the button's enabled state.
     */
    fun onSubscribeClick(view: View, binding: NewsletterSubscriptionBinding) {
        val originalId = item?.subscriptionComponent?.originalId
        item?.subscriptionComponent?.subscriptionType?.let {
            // The adapter position lets the listener match the result to this row.
            itemClickListener.onNewsletterClick(
                Newsletter(
                    it,
                    binding.etEmail.text.toString(),
                    absoluteAdapterPosition,
                    originalId
                )
            )
        }
    }

    override fun bind(item: SubscriptionItem) {
        this.item = item
        // Applied to all five text views on every bind, so a text size change takes effect on the
        // next rebind.
        bindTextSize(
            textSize,
            binding.tvTitle,
            binding.tvBody,
            binding.tvSubDescription,
            binding.tvSubscriptionMessage,
            binding.tvAttachment
        )
        val subscriptionComponent = item.subscriptionComponent

        if (subscriptionComponent.imageUrl.hasText()) {
            binding.ivImage.visibility = View.VISIBLE
            binding.ivImage.loadUrlImage(
                subscriptionComponent.imageUrl
            )
        } else {
            binding.ivImage.visibility = View.GONE
        }
        binding.tvBody.setHtmlTextWithSymbols(subscriptionComponent.body)

        // A null title or placeholder leaves the text from the previously bound item, since a
        // recycled holder keeps its views.
        subscriptionComponent.title?.let {
            binding.tvTitle.text = it
        }
        subscriptionComponent.placeHolder?.let {
            binding.etEmail.hint = it
        }

        binding.btSubscribe.text = subscriptionComponent.label

        if (item.subscriptionComponent.subDescription.hasText()) {
            binding.tvSubDescription.text = item.subscriptionComponent.subDescription
            binding.tvSubDescription.visibility = View.VISIBLE
        } else {
            binding.tvSubDescription.visibility = View.GONE
        }

        // The form is made visible first, and the result handling below may then hide it again.
        binding.etEmail.visibility = View.VISIBLE
        binding.btSubscribe.visibility = View.VISIBLE

        // subscriptionResult is a string resource id. It is resolved with getString both to
        // compare it and to show it.
        item.subscriptionComponent.subscriptionResult?.let {
            binding.tvSubscriptionMessage.visibility = View.VISIBLE
            // The resolved strings are compared, not the ids. A duplicate-subscription result is
            // swapped for a fixed message, which gets a link to the attachment when one is
            // present.
            val subscriptionResult: String =
                if (itemView.context.getString(it) ==
                    itemView.context.getString(StringIds.subscribe_newsletter_duplicate)
                ) {
                    if (subscriptionComponent.attachment.isNullOrBlank()) {
                        "Terima Kasih Atas Minat Anda. Anda Sudahpun Melanggani Buletin BERITA."
                    } else {
                        "Terima Kasih Atas Minat Anda. Anda Sudahpun Melanggani Buletin BERITA. Anda Masih Boleh Memuat Turun E-Buku Dengan Menekan <a href='${subscriptionComponent.attachment}'>Pautan Ini</a>"
                    }
                } else {
                    itemView.context.getString(it)
                }
            // Legacy HTML mode turns the anchor into a URL span, which the click listener set in
            // init routes to openLink.
            binding.tvSubscriptionMessage.text =
                Html.fromHtml(
                    subscriptionResult,
                    Html.FROM_HTML_MODE_LEGACY
                )

            // When isSuccess is true, the form and sub-description are hidden and the message
            // colour follows light or dark mode.
            if (item.subscriptionComponent.isSuccess) {
                binding.etEmail.visibility = View.GONE
                binding.btSubscribe.visibility = View.GONE
                binding.tvSuccessMsg.visibility = View.VISIBLE
                binding.tvSubDescription.visibility = View.GONE
                if (binding.tvSubscriptionMessage.context.isLightMode()) {
                    binding.tvSubscriptionMessage.setTextColor(
                        ContextCompat.getColor(binding.tvSubscriptionMessage.context, ColorResources.black)
                    )
                } else {
                    binding.tvSubscriptionMessage.setTextColor(
                        ContextCompat.getColor(
                            binding.tvSubscriptionMessage.context,
                            ColorResources.colorGrey4
                        )
                    )
                }
                // Only a non-null attachment turns on the link.
                if (subscriptionComponent.attachment != null) {
                    binding.tvAttachment.visibility = View.VISIBLE
                    val html =
                        "Muat Turun E-Buku Dengan Menekan <a href='${subscriptionComponent.attachment}'>Pautan Ini</a>"
                    binding.tvAttachment.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
                }
            } else {
                // When isSuccess is false, the form is hidden as well, the message turns green and
                // the typed email is cleared.
                binding.etEmail.visibility = View.GONE
                binding.btSubscribe.visibility = View.GONE
                binding.tvSuccessMsg.visibility = View.GONE
                binding.tvAttachment.visibility = View.GONE
                binding.tvSubscriptionMessage.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorResources.berita_green
                    )
                )
                binding.etEmail.text.clear()
            }
        } ?: let {
            // With no result, only the form set visible above remains.
            binding.tvSubscriptionMessage.visibility = View.GONE
            binding.tvSuccessMsg.visibility = View.GONE
            binding.tvAttachment.visibility = View.GONE
        }
        // A refresh request wins over any result and restores the empty form. Setting the flag
        // back to false on the item means only the next bind after a refresh request resets the
        // row.
        if (item.isRefresh == true) {
            binding.tvSuccessMsg.visibility = View.GONE
            binding.tvSubscriptionMessage.visibility = View.GONE
            binding.etEmail.text.clear()
            binding.etEmail.visibility = View.VISIBLE
            binding.btSubscribe.visibility = View.VISIBLE
            binding.tvAttachment.visibility = View.GONE
            item.isRefresh = false
        }
    }

    /**
     * Does nothing when the bound item has no attachment URL.
     */
    private fun openAttachment(view: View) {
        item?.subscriptionComponent?.attachment?.let { url ->
            itemView.context as MainActivity? ?: return
            itemView.context.openUrl(url)
        }
    }

    /**
     * Unlike the other factories in this package, this one returns the concrete holder type.
     */
    companion object NewsletterSubscriptionFactory {
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): NewsletterSubscriptionViewHolder {
            val binding = NewsletterSubscriptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return NewsletterSubscriptionViewHolder(binding, itemClickListener)
        }

        val layoutRes = LayoutIds.item_details_newsletter_subscription
    }
}
