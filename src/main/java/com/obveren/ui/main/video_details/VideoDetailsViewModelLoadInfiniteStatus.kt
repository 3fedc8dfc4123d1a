/*
 * Wraps one infinite-list load in a cold flow that emits loading, then success once the repository
 * call returns.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.BrandedSectionInfiniteComponent
import com.obveren.model.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun VideoDetailsViewModel.loadInfiniteStatus(
    infiniteComponent: BrandedSectionInfiniteComponent,
): Flow<Status> =
    flow {
        emit(Status.LOADING)
        // selectedIndex is pre-incremented on each collection, so from 0 the first call passes 1;
        // it advances even if the load throws.
        landingRepository.loadInfiniteList(
            infiniteComponent.component,
            ++selectedIndex,
            infiniteComponent.viewMode,
        )
        emit(Status.SUCCESS)
    }
