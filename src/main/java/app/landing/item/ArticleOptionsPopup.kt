/*
 * Shows a small popup anchored to an article's three-dots view, offering bookmark and share
 * actions for that article. The constructor inflates the layout, sizes the window and wires both
 * click handlers once. show() stores the PopUpInfo that those handlers read when clicked, then
 * sets the height, the bookmark row and the background, and places the window. Each handler
 * dismisses the popup after acting, whether or not it had data to act on.
 */
package app.landing.item

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.popup.PopUpInfo
import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.ui.AppUtils
import app.ui.UiUtils
import app.ui.binding.BookmarkShareBinding
import com.obveren.ui.main.BookmarkInfo

class ArticleOptionsPopup(private val context: Context, label: String? = null, onBookmarkClicked: (View, BookmarkInfo) -> Unit) {
    private val popupWindow: PopupWindow
    private val binding: BookmarkShareBinding
    /**
     * Set by show() and read at click time; before the first show() it is null, so a click only
     * dismisses.
     */
    private var popupInfo: PopUpInfo?= null
    init {
        val contentView =
            LayoutInflater.from(context).inflate(LayoutIds.popup_article_options, null, false)

        // The final true makes the window focusable; its height here is the full height, which
        // show() may halve.
        popupWindow = PopupWindow(
            contentView,
            AppUtils.dimensionPixelSize(context, DimenResources.article_option_popup_width),
            AppUtils.dimensionPixelSize(context, DimenResources.article_option_popup_height),
            true
        )
        binding = BookmarkShareBinding.bind(contentView)
        binding.tvBookmark.setOnClickListener { view ->
            popupInfo?.uuid?.let {
                // The bookmark callback fires only when a uuid exists; the name passed along may
                // still be null.
                onBookmarkClicked(view, BookmarkInfo(it, popupInfo?.name))
            }
            dismiss()

        }
        binding.tvShare.setOnClickListener {
            popupInfo?.shareUrl?.let {
                // The share intent is started only when a share URL exists.
                context.startActivity(UiUtils.createShareTextIntent(context, popupInfo?.name, it))
            }
            dismiss()
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Returns the measured height once the content has been laid out; before that it falls back to
     * the full dimension, even if show() will use half of it.
     */
    fun getPopupHeight(): Int {
        return if (popupWindow.contentView.measuredHeight > 0) popupWindow.contentView.measuredHeight
        else AppUtils.dimensionPixelSize(context, DimenResources.article_option_popup_height)
    }

    fun show(v3dots: View, popupInfo: PopUpInfo, isBottom: Boolean = false) {
        this.popupInfo = popupInfo
        // Requires a uuid as well as the flag, matching the click handler, which does nothing
        // without a uuid.
        val showBookmark = popupInfo.showBookmark && popupInfo.uuid != null
        if (showBookmark) {
            popupWindow.height = AppUtils.dimensionPixelSize(context, DimenResources.article_option_popup_height)
        } else {
            // Only the share option is shown, so half the height is enough
            popupWindow.height = AppUtils.dimensionPixelSize(context, DimenResources.article_option_popup_height) / 2
        }

        // With only the share row showing, the anchor's top padding is added back to the upward
        // shift in the top placement, so the popup sits that many pixels lower.
        val spareSpace = if (!showBookmark) v3dots.paddingTop else 0

        val bookmarkText =
            if (popupInfo.bookmarked) StringIds.bookmarked else StringIds.bookmark
        binding.tvBookmark.isSelected = popupInfo.bookmarked
        binding.tvBookmark.setText(bookmarkText)
        binding.tvBookmark.visibility = if (showBookmark) View.VISIBLE else View.GONE

        val paddingRight = v3dots.paddingStart
        // With END gravity, shifting left by width minus start padding lines the popup up with the
        // padded icon; e.g. width 48 and padding 12 give an x offset of -36.
        val marginRight = v3dots.measuredWidth - paddingRight
        // A drop-down starts below the anchor; a y offset of minus the popup height puts the
        // popup's bottom edge at the anchor's bottom.
        if (isBottom) {
            binding.root.setBackgroundResource(DrawableRes.bg_article_options_popup_bottom)
            popupWindow.showAsDropDown(
                v3dots,
                -marginRight,
                -popupWindow.height,
                Gravity.END
            )
        } else {
            binding.root.setBackgroundResource(DrawableRes.bg_article_options_popup)
            // A y offset of minus the anchor height puts the popup's top at the anchor's top; e.g.
            // height 48 with share only and top padding 12 gives -36.
            popupWindow.showAsDropDown(
                v3dots,
                -marginRight,
                -(v3dots.measuredHeight - spareSpace),
                Gravity.END
            )
        }

    }
}
