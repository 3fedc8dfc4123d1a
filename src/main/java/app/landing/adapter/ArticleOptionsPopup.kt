/*
 * Shows an options popup beside an article's three-dots view, with share, see more and see less.
 * The view, window and listeners are built once in init. show must run before any click, because
 * each handler reads the article it stores. A click either starts a share or reports feedback
 * through onFeedbackClicked, then dismisses the window.
 */
package app.landing.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.obveren.content.model.RelatedArticle

import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.createShareTextIntent
import app.ui.getDimensionPixelSize2
import app.ui.binding.SeeMoreBinding

internal class ArticleOptionsPopup(
    private val context: Context,
    private val onFeedbackClicked: (RelatedArticle, String) -> Unit
) {
    private var binding: SeeMoreBinding
    private var popupWindow: PopupWindow
    /**
     * Null until the first show, and while it is null the handlers skip their action.
     */
    private var article: RelatedArticle? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.popup_discover_article_option, null, false)

        val width = context.getDimensionPixelSize2(DimenResources.discover_option_popup_width)
        val height = context.getDimensionPixelSize2(DimenResources.discover_option_popup_height)

        // The window is focusable, and its size comes from the two dimension resources rather than
        // from its content.
        popupWindow = PopupWindow(view, width, height, true)

        binding = SeeMoreBinding.bind(view)

        binding.tvShare.setOnClickListener(::onShareClicked)
        binding.tvSeeMore.setOnClickListener(::onSeeMoreClicked)
        binding.tvSeeLess.setOnClickListener(::onSeeLessClicked)
    }

    fun show(
        v3dots: View,
        article: RelatedArticle,
        feedbackType: String?,
        isBottom: Boolean
    ) {
        this.article = article
        // A null or unknown feedbackType leaves both options unselected.
        binding.tvSeeMore.isSelected = feedbackType == "see_more"
        binding.tvSeeLess.isSelected = feedbackType == "see_less"
        // Shifts the popup left by the anchor's width minus its start padding, so a 48 px anchor
        // with 12 px padding gives -36.
        val xOff = -v3dots.measuredWidth + v3dots.paddingStart
        if (isBottom) {
            binding.root.setBackgroundResource(DrawableRes.bg_article_options_popup_bottom)
            // Lifting by the popup height lines the popup's bottom up with the anchor's bottom
            // instead of letting it hang below.
            popupWindow.showAsDropDown(v3dots, xOff, -getPopupHeight(), Gravity.END)

        } else {
            binding.root.setBackgroundResource(DrawableRes.bg_article_options_popup)
            // Lifting by the anchor's height puts the popup's top level with the anchor's top.
            popupWindow.showAsDropDown(v3dots, xOff, -v3dots.measuredHeight, Gravity.END)
        }
    }

    fun getPopupHeight(): Int {
        // Measured height is 0 until the content has been laid out, as on the first show, so the
        // dimension resource is used instead.
        return if (popupWindow.contentView.measuredHeight > 0) {
            popupWindow.contentView.measuredHeight
        } else {
            context.getDimensionPixelSize2(DimenResources.discover_option_popup_height)
        }
    }

    private fun onShareClicked(view: View) {
        // The share intent is started only when the article has a url, but the popup closes either
        // way.
        article?.url?.let { url ->
            val shareIntent =
                context.createShareTextIntent(
                    article?.title,
                    url
                )
            context.startActivity(shareIntent)
        }
        popupWindow.dismiss()
    }

    private fun onSeeMoreClicked(view: View) {
        // Tapping the option that is already selected sends no feedback and only closes the popup.
        if (!view.isSelected) {
            article?.let { onFeedbackClicked.invoke(it, "see_more") }
        }
        popupWindow.dismiss()
    }

    private fun onSeeLessClicked(view: View) {
        if (!view.isSelected) {
            article?.let { onFeedbackClicked.invoke(it, "see_less") }
        }
        popupWindow.dismiss()
    }
}
