/*
 * Passes the follow item through unchanged as the add-follow result.
 */
package com.obveren.ui.main.video_details

import app.user.action.FollowItem

private fun VideoDetailsViewModel.addFollowResultFlow(added: Boolean, result: FollowItem): FollowItem =
    result
