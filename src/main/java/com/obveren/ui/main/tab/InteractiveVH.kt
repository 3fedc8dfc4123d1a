/*
 * Displays an interactive landing component: an optional title, HTML content in a web view, a
 * view-more button for the component's CTA, and an expand button. bind stores cta and html, which
 * the click handlers read later. While a finger is down, the touch listener stops the parent from
 * intercepting, so the web view can scroll inside the scrolling list. The parent gets interception
 * back when the finger lifts or when vertical overscroll reaches an edge.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Cta
import com.obveren.ui.custom_view.OverScrolledWebView
import app.ui.binding.ItemInteractiveBinding
import app.landing.item.InteractiveItem
import app.res.LayoutIds
import app.ui.applyUserAgent
import app.ui.isHttpUrl
import app.ui.setHtmlTextWithSymbols

class InteractiveVH(
    private val binding: ItemInteractiveBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : LandingVH(binding.root) {
    /**
     * CTA from the last bind; when it is null, the view-more click does nothing.
     */
    private var cta: Cta? = null
    /**
     * Holds the last non-null html from bind and stays empty until then; btnExpand shows only when
     * it is not blank.
     */
    private var html: String = ""

    override fun bind(item: InteractiveItem) {
        with(item.interactiveComponent) {
            this@InteractiveVH.cta = ctaInfo.cta
            binding.tvTitle.visibility = if (labelDisplay) View.VISIBLE else View.GONE
            if (labelDisplay) {
                binding.tvTitle.setHtmlTextWithSymbols(label)
            }

            html?.let {
                // A value that passes isHttpUrl is loaded as a page. Any other value is rendered
                // as inline markup with an empty base URL and history URL.
                if (it.isHttpUrl()) {
                    binding.webView.loadUrl(it)
                } else {
                    binding.webView.loadDataWithBaseURL("", it, "text/html", "UTF-8", "")
                }

                this@InteractiveVH.html = it
            }

            ctaInfo.let { cta ->
                val viewMoreTitle =
                    cta.viewMoreTitle?.takeIf { it.isNotEmpty() } ?: "View more"
                binding.btnViewMore.setHtmlTextWithSymbols(viewMoreTitle)
                binding.btnViewMore.visibility = if (cta.cta == null) View.GONE else View.VISIBLE
            }

            binding.btnExpand.visibility =
                if (this@InteractiveVH.html.isBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun onViewMoreClick(view: View) {
        cta?.let { itemClickListener.onDataLoaded(it) }
    }

    private fun onWebViewClick(view: View) {
        // Expand hands the raw html string, URL or markup, to the listener.
        itemClickListener.onTitleClick(html)
    }

    private fun onWebViewTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            itemView.parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_UP) {
            itemView.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false lets the web view still handle the event itself.
        return false
    }

    init {
        binding.btnViewMore.setOnClickListener(::onViewMoreClick)
        binding.btnExpand.setOnClickListener(::onWebViewClick)
        // Set in init, before any bind loads content.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.applyUserAgent()
        binding.webView.setOnTouchListener { view, motionEvent ->
            onWebViewTouch(view, motionEvent)
        }
        binding.webView.setOnOverScrolledListener(object : OverScrolledWebView.OnOverScrolledListener {
            override fun onOverScrolled2(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
                if(clampedY) {
                    // Once the clamped view cannot scroll up or down any further, the parent may
                    // intercept again, so the list continues the gesture.
                    if(!binding.webView.canScrollVertically(-1) || !binding.webView.canScrollVertically(1)) {
                        itemView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        })
    }

    companion object {
        @JvmStatic
        val FACTORY = InteractiveFactory()

        val LAYOUT_ID = LayoutIds.item_interactive
    }

    class InteractiveFactory {
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return InteractiveVH(
                ItemInteractiveBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener,
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
