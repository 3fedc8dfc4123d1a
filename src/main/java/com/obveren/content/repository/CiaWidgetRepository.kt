/*
 * Sends a widget-click tracking call and reports both an unsuccessful response and any thrown
 * exception, together with the widget id, instead of passing them to the caller, so a tracking
 * failure never fails the caller.
 */
package com.obveren.content.repository

import app.ui.reportExceptionWithMessage
import app.ui.reportMessage
import com.obveren.content.network.TrackService

class CiaWidgetRepository (
    private val trackService: TrackService
) {

    suspend fun trackCiaWidgetClick(widgetId: String) {
        try {
            val isTrack = trackService.trackWidgetClicked(widgetId)
            if (!isTrack.success){
                reportMessage("Exception : cia widget could not be un-success with $widgetId")
            }
        } catch (e: Exception) {
            reportExceptionWithMessage("Tracking Cia Widget click error with $widgetId", e)
        }
    }

}
