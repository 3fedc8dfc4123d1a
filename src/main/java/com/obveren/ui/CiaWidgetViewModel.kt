/*
 * Tracks a widget click through the repository in a viewModelScope coroutine, cancelled when the
 * view model is cleared.
 */
package com.obveren.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obveren.content.repository.CiaWidgetRepository
import kotlinx.coroutines.launch

class CiaWidgetViewModel(
    private val ciaWidgetRepository: CiaWidgetRepository,
) : ViewModel() {
    fun trackCiaWidgetClick(clickableUrl: String?) {
        // A null URL makes no tracking call.
        clickableUrl?.let {
            viewModelScope.launch {
                ciaWidgetRepository.trackCiaWidgetClick(clickableUrl)
            }
        }
    }
}
