/*
 * Attaches a MitaVikView text-size bubble to a fragment's screen and keeps the bubble moving with
 * the nearest NestedScrollView around the view. The open, closing and closed checks read the
 * bubble's viewStatus. Instances come only from Factory.create. The back-press callback starts
 * disabled, and both hide() and the callback switch it off again.
 */
package mitavik

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.obveren.settings.model.TextSize
import com.obveren.ui.font.enums.ViewStatus
import fragment.FragmentContextHolder

class MitaVikController private constructor(private var fragment: Fragment?, private var view: View) {

    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // OPENING counts as open, so a back press during the show animation also starts the
            // hide.
            if (isOpen()) {
                hide()
                isEnabled = false
            }

            if (isClosing() || isClosed()) {
                isEnabled = false
            }
        }
    }

    private val resizer = MitaVikView(FragmentContextHolder(fragment).getContext())

    init {
        findScrollView(view)?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, oldY ->
                onScrollChanged(scrollView, scrollY, oldY)
            }
        )
    }

    companion object Factory {
        fun create(fragment: Fragment?, view: View) = MitaVikController(fragment, view)
    }

    private fun onScrollChanged(scrollView: NestedScrollView, scrollY: Int, oldY: Int) {
        val scrollDelta = scrollY - oldY
        // Moves the bubble against the scroll so it follows the content. For example, scrollY 130
        // after 100 gives a delta of 30, which lifts the bubble by 30 px.
        resizer.translationY -= scrollDelta
    }

    fun hide() {
        resizer.startHide()
        backPressedCallback.isEnabled = false
    }

    /**
     * Walks up the parents recursively and returns the first NestedScrollView. It returns null
     * when it reaches a non-View parent or the root, and then no scroll listener is set.
     */
    private fun findScrollView(view: View): NestedScrollView? {
        val parent = view.parent
        if (parent != null && parent is View) {
            return if (parent is NestedScrollView) {
                view.parent as NestedScrollView
            } else {
                findScrollView(view.parent as View)
            }
        }
        return null
    }

    fun isClosed(): Boolean {
        return resizer.viewStatus == ViewStatus.CLOSED
    }

    fun isClosing(): Boolean {
        return resizer.viewStatus == ViewStatus.CLOSING
    }

    fun isOpen(): Boolean {
        return resizer.viewStatus == ViewStatus.OPENED || isOpening()
    }

    fun isOpening(): Boolean {
        return resizer.viewStatus == ViewStatus.OPENING
    }

    fun selectTextSize(textSize: TextSize) {
        resizer.setSelected(textSize)
    }
}
