package com.obveren.content.model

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
)
