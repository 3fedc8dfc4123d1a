/*
 * Lets the user choose a sort order and facet filters for search results, then returns the choice
 * to the search screen. An AlgoliaSortFilter is taken from the fragment arguments or from the
 * navigation pending action, and its object is shared by both adapters, whose callbacks change it
 * in place. The view model fetches the facets on offer, each result is merged with the current
 * selections, and the list is rebuilt. The object must be resolved before the adapters are built,
 * because their listeners capture it.
 */
package com.obveren.ui.main.sort_filter.algolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SortFilterBottomSheetBinding
import com.obveren.content.model.Filter
import com.obveren.ui.main.search.search_result.SearchResultFragment
import com.obveren.ui.main.sort_filter.FilterVH
import com.obveren.ui.main.sort_filter.SortGroupAdapter
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.sortfilter.FilterCheckboxItem
import app.ui.sortfilter.FilterHeaderItem
import app.ui.sortfilter.FilterSubHeaderItem
import app.res.LayoutIds
import sortfilter.AlgoliaSortFilterFragmentArgs
import sortfilter.FilterAdapter
import app.ui.isTablet

/**
 * A fragment to choose the sort order and filters for search contents
 */
@AndroidEntryPoint
@Instrumented
class AlgoliaSortFilterFragment : Hilt_AlgoliaSortFilterFragment<SortFilterBottomSheetBinding>() {
    /**
     * Working selection, null until onViewCreated resolves it; the sort and filter callbacks
     * change this same object, so Apply sends whatever they have set.
     */
    private var sortFilter: AlgoliaSortFilter? = null
    private lateinit var filterAdapter: FilterAdapter
    private val args: AlgoliaSortFilterFragmentArgs by navArgs()
    private val viewModel: AlgoliaSortFilterViewModel by viewModels()

    companion object {
        // Stores the input under "sort_filter_inputs", which onViewCreated reads before it falls
        // back to the navigation arguments.
        fun newInstance(sortFilter: AlgoliaSortFilter): AlgoliaSortFilterFragment {
            val args = Bundle().apply {
                putParcelable("sort_filter_inputs", sortFilter)
            }
            val fragment = AlgoliaSortFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewBinding(view: View): SortFilterBottomSheetBinding {
        return SortFilterBottomSheetBinding.bind(view)
    }

    /**
     * Returns null once the binding is gone, for example after the view is destroyed.
     */
    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.let { listOf(it.rvSortFilters) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_sort_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A bundle from newInstance takes priority over the navigation arguments.
        arguments?.getParcelable<AlgoliaSortFilter>("sort_filter_inputs")?.apply {
            sortFilter = this
        }
        // With neither source, an empty AlgoliaSortFilter is used, so later code always has an
        // object to change.
        if (sortFilter == null) {
            //this is called from nav graph
            sortFilter = args.pendingAction.data?.getParcelable<AlgoliaSortFilter>("DATA")
                ?: AlgoliaSortFilter()
        }

        val filters: AlgoliaSortFilter? = sortFilter

        val sortGroupAdapter =
            SortGroupAdapter(
                filters?.isMostRecentSort ?: false,
                object : SortGroupAdapter.SortOrderListener {
                    override fun onSortChanged(isMostRecentSort: Boolean) {
                        filters?.isMostRecentSort = isMostRecentSort
                    }
                })

        filterAdapter = FilterAdapter(
            object : FilterVH.OnFilterItemClickListener {
                override fun onFilterChecked(
                    filter: Filter,
                    isChecked: Boolean
                ) {
                    // The clicked item's algoliaAttribute picks its group; if no group has that
                    // attribute, the click changes nothing.
                    filters?.filters?.find { algoliaFilter ->
                        algoliaFilter.attribute == filter.algoliaAttribute
                    }?.let {
                        if (isChecked) {
                            it.selectedFacets = it.selectedFacets + filter.id
                            // Removes duplicates in insertion order, e.g. ["a","b"] plus "a" gives
                            // ["a","b","a"], then ["a","b"].
                            it.selectedFacets = it.selectedFacets.toSet().toMutableList()
                        } else {
                            // Removes one occurrence; the step above keeps at most one.
                            it.selectedFacets = it.selectedFacets - filter.id
                        }
                    }
                }

                // Here the callback toggles a group's expansion, matched by title against
                // attribute; the rebuild matters because collapsed groups have no checkbox rows.
                override fun onSortChanged(
                    title: String
                ) {
                    //make sure we update the view when expanding and collapsing
                    filters?.filters?.find { algoliaFilter ->
                        algoliaFilter.attribute == title
                    }?.let {
                        it.isExpand = !it.isExpand
                        updateFilterItems()
                    }
                }

                // Clears every selection and expands every group; the sort order is left as it
                // was.
                override fun onReset() {
                    filters?.filters?.forEach {
                        it.selectedFacets = emptyList()
                        it.isExpand = true
                    }
                    updateFilterItems()
                }
            })

        // Sort options are listed above the filter rows in one RecyclerView.
        val adapter = ConcatAdapter().apply {
            addAdapter(sortGroupAdapter)
            addAdapter(filterAdapter)
        }
        viewBinding?.apply {
            btClose.setOnClickListener { onBackClicked(it) }
            btApply.setOnClickListener { onApplyClicked(it) }
            rvSortFilters.layoutManager =
                LinearLayoutManager(requireContext())
            rvSortFilters.adapter = adapter
            swipeRefreshLayout.setOnRefreshListener {
                onRefresh()
            }

            // INVISIBLE hides the close button but keeps its space in the layout.
            if (isTablet(requireContext())) {
                btClose.visibility = View.INVISIBLE
            }
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            onLoadError(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            onRefreshingChanged(it)
        }
        // Each fetched list is merged before the rebuild, so selections made earlier stay checked.
        viewModel.filters.observe(viewLifecycleOwner) {
            mergeFilters(it)
            updateFilterItems()
        }
        // The first load; retry after an error and swipe-to-refresh call the same fetch.
        viewModel.fetchFilter()
    }

    private fun onLoadError(it: Throwable) {
        showError(it, false, viewBinding?.contentLayout, null) {
            retryLoad()
        }
    }

    private fun retryLoad() {
        viewModel.fetchFilter()
    }

    private fun onRefreshingChanged(refreshing: Boolean) {
        viewBinding?.apply {
            swipeRefreshLayout.setRefreshing(refreshing)
        }
    }

    private fun onBackClicked(view: View) {
        NavigationController.navigateUp(findNavController())
    }

    private fun onApplyClicked(view: View) {
        applyFilters()
    }

    private fun onRefresh() {
        viewModel.fetchFilter()
    }

    private fun applyFilters() {
        // On tablets the result goes straight to the parent SearchResultFragment and this screen
        // does not navigate up.
        if (isTablet(requireContext())) {
            val parent = parentFragment as SearchResultFragment?
            sortFilter?.let { parent?.onSortFilterApplied(it) }
        } else {
            // On phones the result travels in the pending action under "RESULT" with resultCode 1,
            // is posted, and the screen closes.
            val pendingAction = args.pendingAction
            pendingAction.result = bundleOf("RESULT" to sortFilter)
            pendingAction.resultCode = 1
            navigationViewModel.postPendingAction(pendingAction)

            NavigationController.navigateUp(findNavController())
        }
    }

    /**
     * Builds a flat list: one header, then for each group a subheader and, if expanded, one
     * checkbox per facet, the last one flagged. E.g. type[audio, article] expanded and topic
     * collapsed gives Header, Sub(type), Check(audio as "Podcast"), Check(article as "Artikel",
     * last), Sub(topic). A null or empty input gives no header at all.
     */
    private fun buildFilterItems(algoliaFilters: List<AlgoliaFilter>?): List<Any> {
        if (algoliaFilters.isNullOrEmpty()) {
            return emptyList()
        }
        val items: MutableList<Any> = ArrayList()
        items.add(FilterHeaderItem())
        for (filter in algoliaFilters) {
            items.add(FilterSubHeaderItem(filter.attribute, filter.isExpand))
            if (filter.isExpand) {
                val facets = filter.facets
                for (i in facets.indices) {
                    val facet = facets[i]
                    // Only the label changes; Filter keeps the raw facet as its id, so selection
                    // checks and callbacks use the raw value. "audio" is renamed only under the
                    // "type" attribute, while "article" is renamed under any attribute.
                    var name: String =
                        if ("type".equals(filter.attribute, ignoreCase = true) &&
                            "audio".equals(
                                facet,
                                ignoreCase = true
                            )
                        ) {
                            "Podcast"
                        } else {
                            facet
                        }
                    if (name.equals("article", ignoreCase = true)) {
                        name = "Artikel"
                    }
                    items.add(
                        FilterCheckboxItem(
                            Filter(facet, name, filter.attribute),
                            filter.selectedFacets.contains(facet),
                            i == facets.size - 1
                        )
                    )
                }
            }
        }
        return items
    }

    private fun updateFilterItems() {
        filterAdapter.setItems(buildFilterItems(sortFilter?.filters))
    }

    /**
     * For each fetched group, carries over the selections of the existing group with the same
     * attribute, but only facets the fetched group still offers. E.g. selected [a,b] and fetched
     * facets [b,c] keep b. The fetched list then replaces the old one, so groups take their expand
     * state from the fetched data.
     */
    private fun mergeFilters(filters: List<AlgoliaFilter>) {
        filters.forEach { filter ->
            sortFilter?.filters?.find {
                it.attribute == filter.attribute
            }?.apply {
                filter.facets.forEach {
                    if (selectedFacets.contains(it)) {
                        filter.selectedFacets += it
                    }
                }
            }
        }
        sortFilter?.filters = filters
    }
}
