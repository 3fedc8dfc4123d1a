package com.obveren.ui.main.tab.watch.program_landing

import app.user.action.FollowItem

/**
 * Downstream gets the same item whether the follow call succeeded or failed.
 */
class AddFollowResultFlow {

    // The result flag is ignored; the followed item is passed on
    suspend operator fun invoke(success: Boolean, item: FollowItem): FollowItem =
        item
}
