package com.obveren.content.model

import app.search.SearchResult

/**
 * Where a page of a listing stands: itemCount items on this page (currentPage, counted from 0) of
 * totalItems in totalPage pages of itemsPerPage. PagingInfo() is the empty listing.
 */
data class PagingInfo(
    val itemCount: Int = 0,
    val itemsPerPage: Int = 0,
    val totalItems: Int = 0,
    val currentPage: Int = 0,
    val totalPage: Int = 0,
) {
    companion object {
        /** The page a search answered: its hits on this page, of the total hits in its pages. */
        fun fromSearchResult(result: SearchResult) = PagingInfo(
            result.hits.size, result.hitsPerPage, result.totalHitCount, result.currentPage,
            result.pageCount
        )
    }
}
