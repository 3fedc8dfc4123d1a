/*
 * Shows a sort-and-filter sheet whose list is one ConcatAdapter holding a sort-order section, a
 * content-type section and a category section. The starting SortFilter is read from the
 * "sort_filter_inputs" argument, else from the "DATA" bundle in the navigation inputs, else a
 * default is created. FilterViewModel loads content types, categories and a loading status, which
 * the fragment observes once its view exists and turns into checkbox rows pre-checked from the
 * SortFilter's ids. Applying writes the checked ids back into that same SortFilter and hands it to
 * the caller, by navigation result on phones or by a direct call on the parent fragment on
 * tablets.
 */
package com.obveren.ui.main.sort_filter

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.R
import app.ui.isTablet
import com.obveren.util.unescapeHtml
import app.ui.binding.SortFilterBottomSheetBinding
import app.ui.sortfilter.FilterCheckboxItem
import app.ui.sortfilter.FilterHeaderItem
import app.ui.sortfilter.FilterItem
import app.ui.sortfilter.FilterSubHeaderItem
import app.ui.sortfilter.SortFilterFragmentArgs
import com.obveren.content.model.Filter
import com.obveren.model.Status
import com.obveren.ui.BaseFragment
import com.obveren.ui.NavigationViewModel
import com.obveren.ui.main.author_landing.SoldaViaFragment
import com.obveren.ui.main.topic_landing.TopicLandingFragment
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SortFilterFragment : Hilt_SortFilterFragment<SortFilterBottomSheetBinding>() {

    //region fields

    private var sortFilter: SortFilter? = null
    val filterViewModel by viewModels<FilterViewModel>()
    val args by navArgs<SortFilterFragmentArgs>()

    /**
     * Sections appear in the order onCreate adds them: sort group, then content types, then
     * categories.
     */
    private val concatAdapter = ConcatAdapter()
    /**
     * Assigned in onCreate. Any submit or apply call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentTypesAdapter: FilterAdapter
    private lateinit var categoriesAdapter: FilterAdapter

    //endregion

    //region getters & setters

    override fun createViewBinding(v: View) = SortFilterBottomSheetBinding.bind(v)
    override fun getRecyclerViews() = viewBinding?.let { listOf(it.rvSortFilters) }

    //endregion

    //region instances

    companion object {
        /**
         * The SortFilter is stored under the key that onCreate checks first, so this path wins
         * over the navigation arguments.
         */
        fun newInstance(sortFilter: SortFilter): SortFilterFragment {
            val fragment = SortFilterFragment()
            val args = bundleOf("sort_filter_inputs" to sortFilter)
            fragment.arguments = args
            return fragment
        }
    }

    //endregion

    //region functions
    private fun submitContentTypes(filters: List<Filter>?) {
        contentTypesAdapter.submitList(buildContentTypeItems(filters))
    }

    private fun submitCategories(filters: List<Filter>) {
        // Only names are HTML-unescaped. Ids stay as they were, so matching against the selected
        // ids still works.
        val unescapeFilters = filters.map { it.copy(name = it.name.unescapeHtml()) }
        categoriesAdapter.submitList(buildCategoryItems(unescapeFilters))
    }

    private fun handleStatus(status: Status) {
        // The refresh spinner shows only while the status is LOADING. Any other status stops it.
        viewBinding?.swipeRefreshLayout?.isRefreshing = status == Status.LOADING
        if (status == Status.ERROR) {
            // On ERROR the error view offers a retry that runs the same fetch as pull-to-refresh.
            showError(null, false, viewBinding?.contentLayout) { retryLoad() }
        }
    }

    private fun retryLoad() {
        filterViewModel.fetchData()
    }

    private fun onBackClicked(v: View) {
        findNavController().navigateUp()
    }

    private fun onApplyClicked(v: View) {
        applyFilters()
    }

    private fun onRefresh() {
        filterViewModel.fetchData()
    }

    fun applyFilters() {
        // Header and sub-header rows are dropped by filterIsInstance, so only checkbox rows are
        // counted. With nothing checked the ids become an empty list, not null.
        sortFilter?.apply {
            contentTypeIds = contentTypesAdapter.currentList
                .filterIsInstance<FilterCheckboxItem>()
                .filter { it.checked }
                .map { it.filter.id }
        }
        sortFilter?.apply {
            categoryIds = categoriesAdapter.currentList
                .filterIsInstance<FilterCheckboxItem>()
                .filter { it.checked }
                .map { it.filter.id }
        }
        // On phones the result goes back through NavigationViewModel with result code 1 before
        // popping. On tablets it goes straight to the parent fragment, and any other parent type
        // gets nothing.
        if (!requireContext().isTablet()) {
            args.inputs.result = bundleOf("RESULT" to sortFilter)
            args.inputs.resultCode = 1
            navigationViewModel.postPendingAction(args.inputs)
            findNavController().navigateUp()
        } else {
            when (val parent = parentFragment) {
                is TopicLandingFragment -> {
                    sortFilter?.let { parent.setSortFilter(it) }
                }

                is SoldaViaFragment -> {
                    sortFilter?.let { parent.setSortFilter(it) }
                }
            }
        }
    }

    /**
     * The list always starts with the category sub-header. With null data the result is that
     * single header row.
     */
    fun buildCategoryItems(data: List<Filter>?): List<FilterItem> {
        val items = mutableListOf<FilterItem>()
        val categoryLabel = getString(R.string.category)
        items.add(FilterSubHeaderItem(categoryLabel))
        if (data != null) {
            val selectedIds = sortFilter?.categoryIds
            val checkBoxItems = data.toCheckboxItems(selectedIds)
            items += checkBoxItems
        }

        return items
    }

    /**
     * Output starts with a divider and a sub-header, then keeps only filters whose id is
     * "article", "audio" or "video". For example, ids [article, podcast, video] with selected
     * [video] give: divider, sub-header, Artikel (unchecked), video (checked, lastItem). Podcast
     * is dropped.
     */
    fun buildContentTypeItems(data: List<Filter>?): List<FilterItem> {
        val items = mutableListOf<FilterItem>()
        val upperDivider = FilterHeaderItem()
        items.add(upperDivider)

        // content type
        val contentTypeLabel = getString(R.string.content_type)
        items.add(FilterSubHeaderItem(contentTypeLabel))
        val contentTypeFilter = data?.filter { filter ->
            when (filter.id) {
                "article", "audio", "video" -> true
                else -> false
            }
        }
        if (contentTypeFilter != null) {
            val selectedIds = sortFilter?.contentTypeIds
            val checkBoxItems = contentTypeFilter.toCheckboxItems(selectedIds)
            items += checkBoxItems
        }

        return items
    }

    /**
     * checked compares the original id, so renaming "article" does not affect selection. A null
     * selectedIds leaves every box unchecked. Only the final row gets lastItem.
     */
    fun List<Filter>.toCheckboxItems(selectedIds: List<String>?): List<FilterItem> {
        // Indexes count within the receiving list only, so the content-type and category sections
        // each mark their own last row.
        return mapIndexed { index, filter ->
            FilterCheckboxItem(
                filter = when (filter.id) {
                    "article" -> filter.copy(name = "Artikel")
                    else -> filter
                },
                checked = selectedIds?.contains(filter.id) == true,
                lastItem = (index == size - 1)
            )
        }
    }

    //endregion

    //region overrides & interface implementations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup order is direct argument, then "DATA" in the navigation inputs, then a new
        // SortFilter().
        sortFilter = arguments?.getParcelable<SortFilter>("sort_filter_inputs")
            ?: args.inputs.data?.getParcelable<SortFilter>("DATA") ?: SortFilter()
        // The sort section is seeded from isMostRecentSort, and its listener writes the chosen
        // value straight into sortFilter. Nothing reaches the caller until apply.
        concatAdapter.addAdapter(SortGroupAdapter(
            mostRecentSelected = sortFilter?.isMostRecentSort == true,
            SortGroupAdapter.SortOrderListener { isOldest ->
                sortFilter?.isMostRecentSort = isOldest
            }))

        // A click in either filter section expands both sections, so they open together.
        val clickListener = FilterAdapter.ClickListener {
            contentTypesAdapter.expand()
            categoriesAdapter.expand()
        }
        // The two sections use different collapsed item counts: 2 for content types, 1 for
        // categories.
        contentTypesAdapter = FilterAdapter(collapsedItemCount = 2, clickListener)
        categoriesAdapter = FilterAdapter(collapsedItemCount = 1, clickListener)

        concatAdapter.addAdapter(contentTypesAdapter)
        concatAdapter.addAdapter(categoriesAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sort_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            rvSortFilters.run {
                layoutManager = LinearLayoutManager(this@SortFilterFragment.context)
                setHasFixedSize(true)
                adapter = concatAdapter
            }
            btClose.setOnClickListener(::onBackClicked)
            if (requireContext().isTablet()) {
                // INVISIBLE rather than GONE keeps the button's space in the layout on tablets.
                btClose.visibility = View.INVISIBLE
            }
            btApply.setOnClickListener(::onApplyClicked)
            swipeRefreshLayout.setOnRefreshListener { onRefresh() }
            // The fetch runs only when the binding is present. The observers below still receive
            // whatever the LiveData holds once they register.
            filterViewModel.fetchData()
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again each time the view is recreated.
        filterViewModel.contentTypesLiveData.observe(viewLifecycleOwner) { submitContentTypes(it) }
        filterViewModel.categoriesLiveData.observe(viewLifecycleOwner) { submitCategories(it) }
        filterViewModel.loadingStatusLiveData.observe(viewLifecycleOwner) { handleStatus(it) }
    }

    //endregion
}
