/*
 * Builds the app's custom views directly on a themed context, outside any activity, and checks
 * each rule through the views' public methods. The layoutAt extension gives views that depend on
 * their bounds an exact size. The click-timing test moves time forward by idling the paused main
 * looper for a set duration instead of sleeping.
 */
package com.obveren.ui.custom_view

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.landing.item.CarouselAdapter
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import app.ui.LinkNavigationMethod
import app.ui.binding.RegisterBinding
import app.ui.widgets.ZoomScaleListener
import com.obveren.content.model.PagingInfo
import com.obveren.ui.main.tab.home.CyclicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The custom views the layouts name, with the rules their callers rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomViewsTest {

    /**
     * Views are built on the application wrapped in AppTheme, so the theme attributes they read
     * can resolve.
     */
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.AppTheme)

    /**
     * EXACTLY specs force the given size whatever the view asks for, and laying out at 0,0 gives
     * bounds of width by height; the zoom test relies on these 200 by 200 bounds.
     */
    private fun View.layoutAt(width: Int, height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    @Test
    fun cyclicIndicatorShowsOneDotPerDataItemWhateverTheCarouselCount() {
        // A minimal adapter whose items are equal when their strings are equal; its holders are
        // empty views because only the item count matters here.
        val adapter = object : CarouselAdapter<String, RecyclerView.ViewHolder>(
            object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
                override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            }) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        adapter.submitList(listOf("a", "b", "c"))
        val indicator = CyclicIndicator(context, null)
        indicator.attachToRecyclerView(recyclerView, PagerSnapHelper())

        // Asked for 9 with 7 as its second argument, the indicator is still expected to show 3
        // dots, one for each of the three submitted items.
        indicator.createIndicators(9, 7)
        assertEquals(3, indicator.childCount)
    }

    @Test
    fun expandableTextLinksEmailAddressesAndNullLeavesItEmpty() {
        val view = ExpandableTextView(context, null)
        view.setEllipsizeText("<p>Tips to news@example.com or <a href=\"https://example.com\">the site</a></p>")
        // Collects the URL of each URLSpan; the plain email is expected as a mailto link and the
        // anchor's href unchanged.
        val links = (view.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.map { it.url }
        assertEquals(listOf("mailto:news@example.com", "https://example.com"), links)
        assertTrue(view.movementMethod is LinkNavigationMethod)

        // A null input is expected to clear the text to empty rather than throw.
        view.setEllipsizeText(null)
        assertEquals("", view.text.toString())
    }

    @Test
    fun aDoubleTapOnTheTextIsOneMultiClickAndTheNextTapASingleClick() {
        val clicks = mutableListOf<String>()
        val view = ExpandableTextView(context, null)
        view.setOnClickListener(ExpandableTextView.DelayedClickListener().apply {
            setCallback(object : ExpandableTextView.ClickCallback {
                override fun onSingleClick(v: View) { clicks.add("single") }
                override fun onMultiClick(v: View) { clicks.add("multi") }
            })
        })

        // Two clicks with no looper time between them are expected to count as one multi click,
        // and idling 400 ms lets that pending decision run.
        view.performClick()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // This third click is alone within its 400 ms window, so it is expected to be reported as
        // a single click.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("multi", "single"), clicks)
    }

    @Test
    fun zoomedOutImageSnapsBackToFitAndAZoomedImageKeepsNoEmptyEdge() {
        val view = ZoomImageView(context)
        view.layoutAt(200, 200)
        view.setImageDrawable(BitmapDrawable(context.resources, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        val listener = ZoomScaleListener(view)

        // Zooming to half scale about the centre and then ending the gesture is expected to
        // restore a scale of 1, so a shrunk image does not stay smaller than its view.
        view.zoom(0.5f, 100f, 100f)
        listener.onScaleEnd(ScaleGestureDetector(context, listener))
        // getValues copies the nine matrix entries into the view's values array, which the next
        // line reads.
        view.zoomMatrix.getValues(view.values)
        assertEquals(1f, view.values[Matrix.MSCALE_X], 0.001f)

        // After zooming to 2 at 0,0 the 100 px bitmap maps to 400 px, and the large scroll is
        // expected to be clamped so left and top stay at 0 and no empty band shows.
        view.zoomTo(2f, 0f, 0f)
        view.onScroll(500f, 500f)
        val shown = RectF(0f, 0f, 100f, 100f).also { view.imageMatrix.mapRect(it) }
        assertEquals(0f, shown.left, 0.001f)
        assertEquals(0f, shown.top, 0.001f)
        assertEquals(400f, shown.right, 0.001f)
    }

    @Test
    fun signInFieldShowsItsErrorUntilTheUserTypes() {
        val binding = RegisterBinding.bind(LayoutInflater.from(context).inflate(LayoutIds.fragment_credentials, null))
        val field = binding.tilEmail
        val errorText = field.findViewById<TextView>(app.res.ViewIds.text_view_error)

        // Setting an error is expected to show the field's error text view with the resolved
        // string.
        field.setErrorText(StringIds.error_invalid_email)
        assertEquals(View.VISIBLE, errorText.visibility)
        assertEquals(context.getString(StringIds.error_invalid_email), errorText.text.toString())

        // Typing is expected to hide the error again, so an old message does not stay under a
        // corrected value.
        field.setText("reader@example.com")
        assertEquals(View.GONE, errorText.visibility)
        assertEquals("reader@example.com", field.text)
    }

    @Test
    fun signInFieldPastesWhileTheClipboardIsNotBlocked() {
        val field = SSOTextInputEditText(context, null)
        // Puts plain text on the clipboard so the paste item has something to insert.
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, "reader@example.com"))

        // onTextContextMenuItem returns true when it handles the item; here the paste is expected
        // to go through and fill the field.
        assertTrue(field.onTextContextMenuItem(android.R.id.paste))
        assertEquals("reader@example.com", field.text.toString())
    }

    @Test
    fun reusedTimeInfoShowsAgainOnceItHasATime() {
        val view = TimeInfoView(context, Robolectric.buildAttributeSet().build())
        // The same view is bound twice to mimic reuse: all-null input hides it, and a later time
        // text must make it visible again.
        view.bindTimeInfo(null, null, null)
        assertEquals(View.GONE, view.visibility)

        view.bindTimeInfo("2 jam lalu", null, null)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun pagingViewReportsTappedPagesFromZeroAndDisablesNextOnTheLastPage() {
        val view = PagingView(context)
        val tapped = mutableListOf<Int>()
        view.setOnClickListener(object : PagingView.OnPageClickListener {
            override fun onPageClick(page: Int) {
                tapped.add(page)
            }
        })
        // With 10 pages and currentPage 9 the window shows labels 6 to 10 with 10 selected,
        // because labels count from one while currentPage and the callback count from zero.
        view.updatePaging(PagingInfo(totalPage = 10, currentPage = 9))

        // The first and last children are the previous and next buttons, and the children between
        // them are the page labels.
        val pages = (1 until view.childCount - 1).map { view.getChildAt(it) as TextView }
        assertEquals(listOf("6", "7", "8", "9", "10"), pages.map { it.text.toString() })
        assertTrue(pages.last().isSelected)
        // Tapping label 8 reports page 7, and previous then reports 8, one before current page 9;
        // next is disabled because page 9 is the last of 10.
        pages[2].performClick()
        view.getChildAt(0).performClick()
        assertFalse(view.getChildAt(view.childCount - 1).isEnabled)
        assertEquals(listOf(7, 8), tapped)
    }
}
