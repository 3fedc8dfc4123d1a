package com.obveren.ui.main.tab.watch.program_landing

import app.user.action.FollowItem

/**
 * Callers cannot tell a failed unfollow from a successful one here.
 */
class RemoveFollowResultFlow {
    // The result flag is ignored; the unfollowed item is passed on
    suspend operator fun invoke(success: Boolean, item: FollowItem): FollowItem =
        item
}
