/*
 * Fetches the analytics me-ID in a liveData builder, so each getMeId call returns a new LiveData.
 */
package com.obveren.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obveren.analytics.AnalyticsRepository

class UserInfoViewModel(
    private val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    fun getMeId() = liveData {
        val meId = analyticsRepository.getMeIdAwait()
        emit(meId)
    }
}
