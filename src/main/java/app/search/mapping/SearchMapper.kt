package app.search.mapping

import app.search.SearchResult
import com.algolia.search.model.response.ResponseSearch
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter

/**
 * Turns an Algolia search response into the app's search result.
 */
interface SearchMapper {
    fun map(response: ResponseSearch, algoliaSortFilter: AlgoliaSortFilter): SearchResult
}
