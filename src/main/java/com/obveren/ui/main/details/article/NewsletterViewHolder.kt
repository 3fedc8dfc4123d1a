/*
 * Shows a newsletter sign-up row with an email field and a subscribe button, and then the outcome
 * of a subscription attempt. The click listener and text watcher are attached once in init.
 * bindItem stores the current item, so a later click uses the newest subscriptionType. On each
 * bind every view's visibility is reset first and then changed by subscriptionResult and
 * isRefresh, in that order, so a refresh overrides the result state. The listener receives
 * subscribe requests as Newsletter objects and is told when a refresh has been handled.
 */
package com.obveren.ui.main.details.article

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import app.ui.UiUtils
import app.ui.binding.NewsletterSubscriptionBinding
import com.obveren.util.isValidEmail
import app.ui.setHtmlTextOrHide
import com.obveren.content.model.Newsletter

class NewsletterViewHolder(
    private val binding: NewsletterSubscriptionBinding,
    private val callbacks: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    /**
     * Null until the first bind; a click before then sends nothing because subscriptionType is
     * read through this field.
     */
    private var item: ArticleDetailItem.NewsletterSubscriptionItem? = null

    init {
        binding.btSubscribe.setOnClickListener {
            // The check and the Newsletter both use the trimmed text. Without
            // a subscriptionType nothing is sent.
            if (binding.etEmail.text.toString().trim().isValidEmail()) {
                item?.subscriptionType?.let {
                    callbacks?.onNewsletterClick(
                        Newsletter(
                            it,
                            binding.etEmail.text.toString().trim(),
                            absoluteAdapterPosition
                        )
                    )
                }
            }
        }
        // Keeps the subscribe button enabled only while the trimmed field text passes
        // isValidEmail.
        binding.etEmail.addTextChangedListener(NewsletterTextWatcher(binding))
    }

    override fun bindItem(item: ArticleDetailItem.NewsletterSubscriptionItem) {
        this.item = item

        bindTextSize(
            item.textSize,
            binding.tvBody,
            binding.tvTitle,
            binding.tvSubDescription,
            binding.tvSubscriptionMessage,
            binding.tvAttachment
        )

        // setPadding takes pixels, so these values are raw pixels and do not scale with screen
        // density.
        itemView.setPadding(25,0,25,0)
        // Visibility is set explicitly on every bind because a recycled holder may still show the
        // state of an earlier item.
        binding.ivImage.visibility = View.GONE
        item.title?.let { binding.tvTitle.text = it }
        binding.tvBody.setHtmlTextOrHide(item.body)
        binding.etEmail.hint = item.placeHolder
        binding.btSubscribe.text = item.label
        binding.tvSubDescription.setHtmlTextOrHide(item.subDescription)
        binding.etEmail.visibility = View.VISIBLE
        binding.btSubscribe.visibility = View.VISIBLE
        binding.tvSuccessMsg.visibility = View.GONE
        binding.tvSubscriptionMessage.visibility = View.GONE
        // subscriptionResult is a string resource id. The resolved texts are compared, not the
        // ids, so any id whose text equals the duplicate message is also swapped for the article
        // variant.
        item.subscriptionResult?.let {
            binding.tvSubscriptionMessage.visibility = View.VISIBLE
            binding.tvSubscriptionMessage.text =
                if (itemView.context.getString(it) ==
                    itemView.context.getString(StringIds.subscribe_newsletter_duplicate)
                ) itemView.context.getString(StringIds.subscribe_newsletter_duplicate_article) else itemView.context.getString(
                    it
                )
            // On success the input and button are hidden and the success message shown; the
            // message colour depends on light or dark mode.
            if (item.isSuccess) {
                binding.etEmail.visibility = View.GONE
                binding.btSubscribe.visibility = View.GONE
                binding.tvSuccessMsg.visibility = View.VISIBLE
                binding.tvSubDescription.visibility = View.GONE
                if (UiUtils.isLightMode(binding.tvSubscriptionMessage.context)) binding.tvSubscriptionMessage.setTextColor(
                    ContextCompat.getColor(
                        binding.tvSubscriptionMessage.context,
                        ColorResources.black
                    )
                )
                else binding.tvSubscriptionMessage.setTextColor(
                    ContextCompat.getColor(
                        binding.tvSubscriptionMessage.context,
                        ColorResources.colorGrey4
                    )
                )
            } else {
                // On a failed result the input and button are also hidden, but the sub description
                // stays visible and the message turns green.
                binding.etEmail.visibility = View.GONE
                binding.btSubscribe.visibility = View.GONE
                binding.tvSuccessMsg.visibility = View.GONE
                binding.tvSubDescription.visibility = View.VISIBLE
                binding.tvSubscriptionMessage.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorResources.berita_green
                    )
                )
            }
            // Runs after either outcome. Clearing the field fires the text watcher, which sets the
            // button's enabled state again.
            binding.etEmail.text.clear()
        }
        // This step runs after the result branch, so it overrides the message and sub description
        // visibility. The email field and button keep whatever visibility the result branch left.
        if (item.isRefresh == true) {
            binding.tvSuccessMsg.visibility = View.GONE
            binding.tvSubscriptionMessage.visibility = View.GONE
            binding.tvSubDescription.visibility = View.VISIBLE
            binding.etEmail.text.clear()
            // The flag is reset before the callback, so a later rebind of the same item does not
            // call onRefresh again.
            item.isRefresh = false
            callbacks?.onRefresh()
        }
    }

    companion object Factory {
        val LAYOUT_ID = LayoutIds.item_details_newsletter_subscription

        fun create(
            parent: ViewGroup,
            callbacks: ArticleDetailsAdapter.Listener?
        ): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = NewsletterSubscriptionBinding.inflate(inflater, parent, false)
            return NewsletterViewHolder(binding, callbacks)
        }

        fun getViewType(): Int = LAYOUT_ID
    }

    /**
     * Acts only in onTextChanged. A null sequence leaves the button state unchanged.
     */
    class NewsletterTextWatcher(private val binding: NewsletterSubscriptionBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                binding.btSubscribe.isEnabled = it.toString().trim().isValidEmail()
            }
        }

        override fun afterTextChanged(s: Editable?) {}

    }
}
