/*
 * Holds the state of the onboarding pager. loadPages fills the page list with three fixed
 * image-and-text items. The UI reports each selected page through emitPosition, and isLastPageFlow
 * turns each position into a last-page flag that lastPageEvent exposes as LiveData wrapped in
 * Event. The check reads the page list at the moment a position arrives, so loadPages should run
 * first. completeOnboarding records the shown flag in the preferences.
 */
package com.obveren.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.obveren.model.Event
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import app.model.OnBoardingItem
import onboarding.OnboardingPrefs
import app.res.DrawableRes
import app.res.StringIds

class OnBoardingViewModel(
    private val onboardingRepository: OnboardingPrefs,
) : ViewModel() {

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit does not suspend, and under a burst of
     * swipes only the newest pending position is kept.
     */
    val positionFlow = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _pages = MutableLiveData<List<OnBoardingItem>>()
    val pages: LiveData<List<OnBoardingItem>> = _pages

    // Emits whether the given position is the last page.
    val isLastPageFlow = positionFlow.map { position ->
        position == (_pages.value ?: emptyList()).size - 1
    }

    val lastPageEvent = isLastPageFlow.asLiveData().map { Event(it) }

    fun buildPages(): List<OnBoardingItem> = listOf(
        OnBoardingItem(
            DrawableRes.onboarding_one,
            StringIds.on_boarding_first_main_info,
            StringIds.on_boarding_first_sub_info
        ),
        OnBoardingItem(
            DrawableRes.onboarding_img_2,
            StringIds.on_boarding_second_main_info,
            StringIds.on_boarding_second_sub_info
        ),
        OnBoardingItem(
            DrawableRes.onboarding_img_3,
            StringIds.on_boarding_third_main_info,
            StringIds.on_boarding_third_sub_info
        )
    )

    fun loadPages() {
        _pages.value = buildPages()
    }

    fun completeOnboarding() {
        onboardingRepository.markOnboardingShown()
    }

    fun emitPosition(position: Int) {
        positionFlow.tryEmit(position)
    }
}
