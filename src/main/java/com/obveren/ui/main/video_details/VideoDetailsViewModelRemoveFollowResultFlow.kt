/*
 * Passes the follow item through unchanged as the remove-follow result.
 */
package com.obveren.ui.main.video_details

import app.user.action.FollowItem

private fun VideoDetailsViewModel.removeFollowResultFlow(
    removed: Boolean,
    result: FollowItem,
): FollowItem = result
