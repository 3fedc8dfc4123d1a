/*
 * Ignores the unit trigger and pairs the follow item with its followed flag.
 */
package com.obveren.ui.main.video_details

import app.user.action.FollowItem

private fun VideoDetailsViewModel.followStatus(
    value: Unit,
    following: FollowItem,
    followed: Boolean,
): Pair<FollowItem, Boolean> = following to followed
