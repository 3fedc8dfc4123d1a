/*
 * A bar with a selectable sort/filter label and a counts line. Label clicks go to a callback set
 * later, so clicks before setOnSortFilterClicked do nothing. updateCounts formats its numbers with
 * the locale's digit grouping and passes them to getTopicLandingShowingText.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.applyTextSize
import app.ui.binding.SortFilterBinding2
import app.ui.getTopicLandingShowingText
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.SortFilterInfo
import com.obveren.settings.model.TextSize
import java.util.Locale

class SortFilterView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: SortFilterBinding2
    private var onSortFilterClicked: (() -> Unit)? = null

    init {
        binding = SortFilterBinding2.inflate(LayoutInflater.from(context), this)
        binding.sortFilterText.setOnClickListener {
            onSortFilterClicked?.invoke()
        }
    }

    fun updateCounts(sortFilterInfo: SortFilterInfo) {
        binding.sortFilterText.isSelected = sortFilterInfo.isSortingOrFiltering
        // showingText holds the page count and totalPage holds the item count. The builder gets
        // them as current page, page count and item count. Example: currentPage 0, totalPage 12
        // and totalItems 1234 give "1", "12" and "1,234" in an English locale.
        val showingText = String.format(
            Locale.getDefault(),
            "%,d",
            sortFilterInfo.totalPage)
        // Current page is shown 1-based, or 0 when there are no pages
        val currentPage: String = String.format(
            Locale.getDefault(),
            "%,d",
            if(sortFilterInfo.totalPage == 0) 0 else sortFilterInfo.currentPage + 1)

        val totalPage: String = String.format(
            Locale.getDefault(),
            "%,d",
            sortFilterInfo.totalItems)

        binding.showingCountsText.setHtmlTextWithSymbols(context.getTopicLandingShowingText(currentPage, showingText, totalPage))

    }

    fun setOnSortFilterClicked(action: () -> Unit) {
        onSortFilterClicked = action
    }

    fun setTVSoftFilterVisibility(visibility: Int){
        binding.sortFilterText.visibility = visibility
    }

    fun setTextScale(textSize: TextSize?) {
        // A null size leaves the current text sizes unchanged.
        textSize ?: return
        applyTextSize(textSize, binding.sortFilterText, binding.showingCountsText)
    }

}
