/*
 * Runs the search screen, where one list shows keyword suggestions above a trending-topics block.
 * Each text change in the search field asks the view model for suggestions, and its LiveData
 * outputs feed the two adapters. A submitted keyword, or a tapped suggestion, goes to searchFor,
 * which either navigates to the results screen or hands the keyword to navigationViewModel.
 * Pending actions from navigationViewModel can focus the field or clear it. Trending topics are
 * requested in onCreate and again each time the view is created.
 */
package com.obveren.ui.main.search

import com.obveren.ui.BaseFragment
import app.search2.SuggestionAdapter
import app.search2.TopicAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppDirections
import com.obveren.R
import app.ui.binding.SearchBinding
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Topic
import com.obveren.model.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.ui.AppUtils
import app.ui.scrollToTopOnInsert
import app.ui.setOnDoneActionListener

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<SearchBinding>() {

    override fun createViewBinding(view: View): SearchBinding {
        return SearchBinding.bind(view)
    }

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Main-thread scope with a SupervisorJob, so one failing child does not cancel the others; it
     * lives until onDestroy, across view recreations.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.let { listOf(it.resultsList) }
    }

    /**
     * Holds the observer from scrollToTopOnInsert, so releaseViews can detach it from the adapter.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun releaseViews() {
        super.releaseViews()
        dataObserver?.let {
            viewBinding?.resultsList?.adapter?.unregisterAdapterDataObserver(it)
        }
        dataObserver = null
    }

    /**
     * Only an empty string is ignored; whitespace is not trimmed, so "  " still triggers a search.
     */
    private fun searchFor(keyword: String) {
        val query = keyword
        if (query.isEmpty()) {
            return
        }
        AppUtils.hideKeyboardFromFragment(this)
        analyticsManager.trackUserTyped()
        val navController = findNavController()
        // Navigates to results only while the search destination is current; on any other
        // destination the keyword is passed through navigationViewModel instead of pushing another
        // results screen.
        if (navController.currentDestination?.id == R.id.searchFragment) {
            navController.navigate(SearchFragmentDirections.openSearchResult(query))
        } else {
            navigationViewModel.setSearchKeywords(query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.fetchTrendingTopics()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        mainUiViewModel.setBottomNavVisible(false)
        coroutineScope.launch {
            analyticsManager.trackPage("/search", "berita")
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topicAdapter = TopicAdapter { navigateToTopic(it) }
        val suggestionAdapter = SuggestionAdapter { showKeyword(it) }

        // Adapter order sets list order: suggestions render above the trending section.
        val concatAdapter = ConcatAdapter().apply {
            addAdapter(suggestionAdapter)
            addAdapter(topicAdapter)
        }

        viewBinding?.apply {
            closeButton.setOnClickListener { onBackClicked(it) }
            clearButton.setOnClickListener { clearSearchText(this) }

            searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // INVISIBLE rather than GONE keeps the clear button's layout space when the text
                // is empty. Every edit, including the programmatic setText calls below,
                // re-requests suggestions.
                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString() ?: ""
                    viewBinding?.clearButton?.visibility =
                        if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
                    viewModel.showSuggestions(query)
                }
            })
            searchField.setOnDoneActionListener { onKeywordSubmitted(it) }

            val layoutManager = LinearLayoutManager(requireContext())
            // The returned observer is stored so releaseViews can unregister it.
            dataObserver = concatAdapter.scrollToTopOnInsert(layoutManager)
            resultsList.layoutManager = layoutManager
            resultsList.adapter = concatAdapter
        }

        viewModel.apply {
            trendingTopics.observe(viewLifecycleOwner) {
                // A non-empty list is wrapped into a single TrendingTopics item, so 5 topics
                // become one row; an empty list removes the section entirely.
                topicAdapter.submitList(if (it.isEmpty()) emptyList() else listOf(TopicAdapter.TopicItem.TrendingTopics(it)))
            }

            suggestions.observe(viewLifecycleOwner) {
                suggestionAdapter.submitList(it)
            }

            // EventObserver delivers each error once. The retry action re-requests suggestions for
            // the field's current text, or "" when the view is gone.
            suggestionErrors.observe(viewLifecycleOwner, EventObserver {
                showError(it, false, viewBinding?.resultsList, {
                    navigateToMainClearingBackStack()
                }) {
                    viewModel.showSuggestions(
                        viewBinding?.searchField?.let { tv -> AppUtils.getTextOrEmpty(tv) } ?: ""
                    )
                }
            })
        }

        // peekContent reads the request code without consuming the event. getContentIfNotHandled
        // then returns null if the event was already handled, so a re-observed LiveData does not
        // replay the keyboard action.
        navigationViewModel.getPendingActions().observe(viewLifecycleOwner) {
            // 11 shows the keyboard, 12 clears the query and shows the keyboard
            when (it.peekContent().requestCode) {
                11 -> {
                    val event = it.getContentIfNotHandled()
                    if (event != null) {
                        viewBinding?.searchField?.let { tv ->
                            AppUtils.showKeyboard(tv)
                        }
                    }
                }
                12 -> {
                    val event = it.getContentIfNotHandled()
                    if (event != null) {
                        viewBinding?.searchField?.let { tv ->
                            tv.setText("")
                            AppUtils.showKeyboard(tv)
                        }
                    }
                }
            }
        }
        // Runs on every view creation, in addition to the fetch launched in onCreate.
        viewModel.fetchTrendingTopics()
    }

    private fun onKeywordSubmitted(keyword: String) {
        searchFor(keyword)
    }

    private fun clearSearchText(binding: SearchBinding) {
        binding.searchField.setText("")
    }

    /**
     * The keyboard is hidden before navigateBack so it does not stay open over the previous
     * screen.
     */
    private fun onBackClicked(view: View) {
        AppUtils.hideKeyboardFromFragment(this)
        navigateBack()
    }

    /**
     * setText fires afterTextChanged, so suggestions are requested for the keyword just before
     * searchFor navigates away.
     */
    private fun showKeyword(keyword: String) {
        viewBinding?.searchField?.setText(keyword)
        searchFor(keyword)
    }

    /**
     * A topic with a non-empty landingPage opens a section landing built from that page. Otherwise
     * it opens the topic landing by id, with trending fetch turned off on the directions.
     */
    private fun navigateToTopic(topic: Topic) {
        if (!topic.landingPage.isNullOrEmpty()) {
            val menu = SectionMenu(topic.landingPage, "")
            findNavController().navigate(AppDirections.sectionLanding(menu))
        } else {
            findNavController().navigate(AppDirections.topicLanding(topic.id, false, false).apply {
                setNeedToFetchTrending(false)
            })
        }
    }

    /**
     * Used as the error dialog's fallback action, leaving search for the main destination with the
     * back stack cleared.
     */
    private fun navigateToMainClearingBackStack() {
        val directions = AppDirections.mainClearBackStack()
        findNavController().navigate(directions)
    }
}
