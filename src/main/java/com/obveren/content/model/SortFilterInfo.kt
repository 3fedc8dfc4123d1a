/*
 * Carries a sort/filter flag plus item counts and paging position.
 */
package com.obveren.content.model

data class SortFilterInfo(
    val isSortingOrFiltering: Boolean,
    val itemsShowing: Int,
    val totalItems: Int,
    val totalPage: Int,
    val currentPage: Int
)
