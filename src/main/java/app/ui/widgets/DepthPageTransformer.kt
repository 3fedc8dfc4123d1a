package app.ui.widgets

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class DepthPageTransformer : ViewPager2.PageTransformer  {
    override fun transformPage(view: View, f: Float) {
        // f is the page's offset from the current page in page widths: 0 is centred and 1 is one
        // page to the right.
        if (f < -1) {
            // (−Infinity, −1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (f < 0) {
            // [-1,0)
            // Reset the page to its default state when moving to the left page
            view.alpha = 1f
            view.translationY = 0f
            view.translationZ = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        } else if (f < 1) {
            applyDepthEffect(
                view,
                f
            )
        } else {
            // [1,+Infinity)
            // Apply the depth effect with the position shifted back by one page.
            val temp = f - 1
            applyDepthEffect(
                view,
                temp
            )
        }
    }

    private fun applyDepthEffect(view: View, f: Float) {
        val pageHeight = view.height

        // For an 800px-high page at f = 0.5: alpha is 0.5 and translationY is -(800 - 800*0.5/4) *
        // 0.5 = -350.
        view.alpha = 1 - f

        // Shift the page vertically depending on its position
        view.translationY = if (f != 0f && f != 1f) -(pageHeight.toFloat() - (pageHeight.toFloat()*f / 4)) * f else f

        // Negative Z draws this page below pages in [-1, 0), whose Z is reset to 0.
        view.translationZ = -1f

        // Keep the page at full scale
        view.scaleX = 1f
        view.scaleY = 1f
    }

}
