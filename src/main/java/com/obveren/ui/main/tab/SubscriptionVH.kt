/*
 * Renders one newsletter subscription card in a list and passes its user actions to the landing
 * item click listener. The constructor wires up the submit button, an email watcher, the
 * attachment button and the links inside the message. `bind` then redraws every view from the
 * SubscriptionItem it receives. The click handlers read `currentItem`, which `bind` sets, so they
 * always act on the item bound last. The item's `subscriptionResult` and `isSuccess` choose one of
 * three states (entry form, success with an optional attachment link, or message only), and
 * `shouldReset`, checked last, returns the card to the form and clears the flag.
 */
package com.obveren.ui.main.tab

import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obveren.content.model.Newsletter
import com.obveren.ui.MainActivity
import com.obveren.util.isValidEmail
import com.obveren.util.loadImage
import ec.bindHtml
import app.ui.hasText
import ec.isNightMode
import app.ui.isTablet
import ec.openLink
import ec.setOnLinkClick
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import t8.SubscriptionItemBinding
import app.landing.item.SubscriptionItem

internal class SubscriptionVH(itemView: View, private val itemClickListener: LandingVH.OnLandingItemClickListener) :
    LandingVH(itemView) {
    private val binding = SubscriptionItemBinding.bind(itemView)
    /**
     * Set on each bind and read by both click handlers. Before the first bind it is null, and in
     * that case neither handler does anything.
     */
    private var currentItem: SubscriptionItem? = null

    companion object {
        val layoutResId = LayoutIds.item_details_newsletter_subscription

        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): SubscriptionVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            return SubscriptionVH(view, itemClickListener)
        }

        /**
         * Builds a Newsletter from the bound item's subscription type, the email text as it stands
         * at click time, the holder's adapter position and the item's `originalId`, then hands it
         * to the listener. Nothing is sent when the item or its subscription type is null.
         */
        private fun onSubmitClick(holder: SubscriptionVH, binding: SubscriptionItemBinding, view: View) {
            val originalId = holder.currentItem?.subscriptionComponent?.originalId
            val subscriptionType = holder.currentItem?.subscriptionComponent?.subscriptionType
            subscriptionType?.let { subType ->
                holder.itemClickListener.onNewsletterSubmit(
                    Newsletter(
                        subType,
                        binding.etEmail.text.toString(), holder.absoluteAdapterPosition, originalId
                    )
                )
            }
        }

        /**
         * Opens the bound item's attachment link through `openLink`, only when the item has an
         * attachment.
         */
        private fun onAttachmentClick(holder: SubscriptionVH, itemView: View, view: View) {
            val attachment = holder.currentItem?.subscriptionComponent?.attachment
            attachment?.let { attach ->
                (itemView.context as MainActivity?)?.let {
                    openLink(
                        itemView.context,
                        attach
                    )
                }
            }
        }
    }

    init {
        // Wider side padding on tablets
        if (isTablet(itemView.context)) {
            // Converts 100dp to pixels, rounded to the nearest whole pixel. At density 2.0 this is
            // 100 * 2.0 + 0.5 = 200.5, truncated to 200 px.
            val sideSpace =
                (100 * itemView.context.resources.displayMetrics.density + 0.5f).toInt()
            itemView.setPadding(sideSpace, 0, sideSpace, 0)
        } else {
            // Phones get 25 px on each side, a raw pixel value that is not scaled by density.
            itemView.setPadding(25, 0, 25, 0)
        }

        binding.btnSubmit.setOnClickListener { view ->
            onSubmitClick(
                this,
                binding,
                view
            )
        }

        // The watcher is added once per holder, so it stays in place across rebinds and keeps
        // gating the submit button on whatever text the field holds.
        val emailTextWatcher = EmailTextWatcher(binding)
        binding.etEmail.addTextChangedListener(emailTextWatcher)


        binding.btnBukuDigital.setOnClickListener { view ->
            onAttachmentClick(
                this,
                itemView,
                view
            )
        }

        // Links inside the rendered result message, such as the attachment link built in `bind`,
        // open through `openLink`.
        binding.tvSubscriptionMessage.setOnLinkClick { link ->
            (itemView.context as MainActivity?)?.let {
                openLink(
                    itemView.context,
                    link
                )
            }
        }
    }

    override fun bind(item: SubscriptionItem) {
        currentItem = item
        bindViews(textScale, binding.tvTitle, binding.tvBody, binding.tvSubDescription, binding.tvSubscriptionMessage, binding.btnBukuDigital)
        val component = item.subscriptionComponent
        // The image is hidden when there is no URL, so a reused holder does not keep a previous
        // item's image or its space.
        if (component.imageUrl.hasText()) {
            binding.ivImage.visibility = View.VISIBLE
            binding.ivImage.loadImage(component.imageUrl)
        } else {
            binding.ivImage.visibility = View.GONE
        }

        binding.tvBody.bindHtml(component.body)
        // Title and hint are only overwritten when present. When they are null, the holder keeps
        // the text set by a previous bind or by the layout.
        component.title?.let {
            binding.tvTitle.text = it
        }
        component.placeHolder?.let {
            binding.etEmail.hint = it
        }
        binding.btnSubmit.text = component.label

        if (item.subscriptionComponent.subDescription.hasText()) {
            binding.tvSubDescription.text = item?.subscriptionComponent?.subDescription
            binding.tvSubDescription.visibility = View.VISIBLE
        } else {
            binding.tvSubDescription.visibility = View.GONE
        }

        // Puts the card back to the entry form before the result is applied. Holders are reused,
        // and the branches below change only some of these views.
        binding.etEmail.visibility = View.VISIBLE
        binding.btnSubmit.visibility = View.VISIBLE
        binding.successIndicator.visibility = View.GONE
        binding.btnBukuDigital.visibility = View.GONE

        if (item.subscriptionComponent.subscriptionResult != null) {
            item.subscriptionComponent.subscriptionResult?.let {
                // `subscriptionResult` holds a string resource id.
                val scrResultText = it.toInt()
                binding.tvSubscriptionMessage.visibility = View.VISIBLE
                // Compares the resolved texts, not the ids, to detect the duplicate-subscription
                // result. In that case a fixed message replaces the resource text, and it carries
                // an HTML link to the attachment when the attachment is not blank.
                var resultText: String = if (itemView.context.getString(scrResultText)
                    == itemView.context.getString(StringIds.subscribe_newsletter_duplicate)
                ) {
                    if (!component.attachment.isNullOrBlank()) {
                        "Terima Kasih Atas Minat Anda. Anda Sudahpun Melanggani Buletin KABARNUSA. Anda Masih Boleh Memuat Turun E-Buku Dengan Menekan <a href='" + component.attachment + "'>Pautan Ini</a>"
                    } else {
                        "Terima Kasih Atas Minat Anda. Anda Sudahpun Melanggani Buletin KABARNUSA."
                    }
                } else {
                    itemView.context.getString(scrResultText)
                }

                // `FROM_HTML_MODE_LEGACY` needs API 24 (N); older versions use the single-argument
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.tvSubscriptionMessage.text =
                        Html.fromHtml(
                            resultText,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    binding.tvSubscriptionMessage.text = Html.fromHtml(resultText)
                }

            }

            // On success the entry form and sub-description are hidden and the indicator is shown.
            // The message colour depends on whether night mode is active.
            if (item.subscriptionComponent.isSuccess) {
                binding.etEmail.visibility = View.GONE
                binding.btnSubmit.visibility = View.GONE
                binding.successIndicator.visibility = View.VISIBLE
                binding.tvSubDescription.visibility = View.GONE

                if (binding.tvSubscriptionMessage.context.isNightMode())
                    binding.tvSubscriptionMessage.setTextColor(
                        ContextCompat.getColor(
                            binding.tvSubscriptionMessage.context,
                            ColorResources.black
                        )
                    ) else
                    binding.tvSubscriptionMessage.setTextColor(
                        ContextCompat.getColor(
                            binding.tvSubscriptionMessage.context,
                            ColorResources.colorGrey4
                        )
                    )

                // The button is shown only when an attachment is present. Otherwise it stays
                // hidden from the reset above.
                if (component.attachment != null) {
                    binding.btnBukuDigital.visibility = View.VISIBLE
                    val fullLink =
                        "Muat Turun E-Buku Dengan Menekan <a href='" + component.attachment +
                                "'>Pautan Ini</a>"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.btnBukuDigital.text =
                            Html.fromHtml(
                                fullLink,
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    } else {
                        binding.btnBukuDigital.text = Html.fromHtml(fullLink)
                    }
                }
            } else {
                // A result that is not a success also hides the form, leaving only the message in
                // green. The typed email is cleared.
                binding.etEmail.visibility = View.GONE
                binding.btnSubmit.visibility = View.GONE
                binding.successIndicator.visibility = View.GONE
                binding.btnBukuDigital.visibility = View.GONE
                binding.tvSubscriptionMessage.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorResources.berita_green
                    )
                )
                binding.etEmail.text.clear()
            }
        } else {

            // With no result yet, only the entry form is visible.
            binding.tvSubscriptionMessage.visibility = View.GONE
        }

        // Return the form to its initial state when a reset was requested
        if (item.shouldReset == true) {
            binding.successIndicator.visibility = View.GONE
            binding.tvSubscriptionMessage.visibility = View.GONE
            binding.etEmail.text.clear()
            binding.etEmail.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
            binding.btnBukuDigital.visibility = View.GONE
            item.shouldReset = false
        }
    }

    /**
     * Enables submit only while the text is a valid email. The before and after callbacks are
     * empty.
     */
    private class EmailTextWatcher(private val binding: SubscriptionItemBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            text?.let {
                binding.btnSubmit.isEnabled = isValidEmail(it.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
