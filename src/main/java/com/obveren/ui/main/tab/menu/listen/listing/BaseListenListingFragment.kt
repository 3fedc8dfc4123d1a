/*
 * Base for listen-listing fragments: inflates a shared layout, wires back, settings and search
 * buttons on a toolbar and/or header bar, and formats paging and no-results text. Subclasses
 * supply the bars through createBinding and createSecondaryBinding, read in setupClickListeners
 * from onViewCreated and cleared in onDestroyView. The back callback is enabled only between
 * onResume and onPause.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import com.obveren.content.model.PagingInfo
import com.obveren.ui.BaseFragment
import com.obveren.ui.PendingAction
import app.ui.binding.HeaderBarBinding2
import app.ui.binding.ToolbarBinding2
import com.obveren.R
import app.ui.AppUtils
import app.ui.UiUtils

abstract class BaseListenListingFragment<T : ViewBinding> : BaseFragment<T>() {

    var binding: ToolbarBinding2? = null
    var secondaryBinding: HeaderBarBinding2? = null

    /**
     * Starts disabled, so back presses pass through until onResume enables it.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { navigateBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_podcast_listing, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings hold views, so they are dropped with the view and rebuilt on the next
        // onViewCreated.
        binding = null
        secondaryBinding = null
    }

    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.apply {
            // Removing first keeps one registration across repeated resumes and makes it the
            // newest callback, which the dispatcher tries first; the view lifecycle owner
            // unregisters it when the view is destroyed.
            backPressedCallback.remove()
            addCallback(viewLifecycleOwner, backPressedCallback)
            backPressedCallback.isEnabled = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Disabled rather than removed; onResume re-registers it anyway.
        backPressedCallback.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    abstract fun createBinding(): ToolbarBinding2?
    abstract fun createSecondaryBinding(): HeaderBarBinding2?

    fun setupClickListeners() {
        // Either factory may return null; that bar then gets no listeners. Both bars post the same
        // actions.
        binding = createBinding()
        secondaryBinding = createSecondaryBinding()

        binding?.apply {
            backIcon.setOnClickListener {
                AppUtils.hideKeyboardFromFragment(this@BaseListenListingFragment)
                navigateBack()
            }

            settingIcon.setOnClickListener {
                navigationViewModel.postAction(
                    PendingAction(6)
                )
            }

            searchIcon.setOnClickListener {
                navigationViewModel.postAction(
                    PendingAction(5)
                )
            }
        }

        secondaryBinding?.apply {
            ivBack.setOnClickListener {
                AppUtils.hideKeyboardFromFragment(this@BaseListenListingFragment)
                navigateBack()
            }

            ivSetting.setOnClickListener {
                navigationViewModel.postAction(
                    PendingAction(6)
                )
            }

            ivSearch.setOnClickListener {
                navigationViewModel.postAction(
                    PendingAction(5)
                )
            }
        }
    }

    fun buildPagingText(pagingInfo: PagingInfo): Spanned {
        val allPages = String.format("%,d", pagingInfo.totalPage)
        // currentPage is zero-based, so one is added; an empty listing shows page 0 of 0. E.g.
        // currentPage 2, totalPage 12, totalItems 1234 gives "3", "12", "1,234", with the
        // separator from the default locale.
        val currentPage = String.format("%,d", if (pagingInfo.totalPage == 0) 0 else pagingInfo.currentPage + 1)
        val allCount = String.format("%,d", pagingInfo.totalItems)
        val context = requireContext()
        val htmlText = UiUtils.getAllProgramsShowingText(context, currentPage, allPages, allCount)
        return HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun buildNoResultsMessage(keyword: String): Spanned {
        val context = requireContext()
        // The keyword fills the resource's placeholder before the whole text is parsed as HTML.
        val message = context.getString(R.string.search_programme_no_results_message, keyword)
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
