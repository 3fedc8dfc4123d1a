package com.obveren.ui.main.short_forms.models

import app.res.DrawableRes
import app.res.StringIds

/**
 * What the short-form feed shows instead of cards when it cannot show any. Errors a retry can
 * mend (connection, no network, time-out) offer refresh and a link back home; the others offer
 * only the way home.
 */
enum class ShortFormError(
    val titleRes: Int,
    val messageRes: Int,
    val iconRes: Int,
    val isRefreshVisible: Boolean,
    val isBackToHomeVisible: Boolean,
    val isGoToHomeVisible: Boolean,
) {
    CONNECTION_ERROR(
        StringIds.short_connection_error_title, StringIds.short_connection_error_message,
        DrawableRes.ic_short_form_connection_error, true, true, false
    ),
    NO_NETWORK_ERROR(
        StringIds.short_no_network_error_title, StringIds.short_no_network_error_message,
        DrawableRes.ic_short_form_no_network_error, true, true, false
    ),
    TIMEOUT_ERROR(
        StringIds.short_time_out_error_title, StringIds.short_time_out_error_message,
        DrawableRes.ic_short_form_time_out_error, true, true, false
    ),
    CONTENT_ERROR(
        StringIds.short_content_error_title, StringIds.short_content_error_message,
        DrawableRes.ic_short_form_content_error, false, false, true
    ),
    EMPTY_ERROR(
        StringIds.short_empty_error_title, StringIds.short_empty_error_message,
        DrawableRes.ic_short_form_content_error, false, false, true
    ),
    DISABLE_FEATURE(
        StringIds.short_disable_error_title, StringIds.short_disable_error_message,
        DrawableRes.ic_short_form_content_error, false, false, true
    ),
}
