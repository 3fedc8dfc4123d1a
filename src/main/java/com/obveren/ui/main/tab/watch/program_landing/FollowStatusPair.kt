/*
 * Joins a follow item with its following flag, and the Unit trigger is ignored.
 */
package com.obveren.ui.main.tab.watch.program_landing

import app.user.action.FollowItem

class FollowStatusPair {

    suspend operator fun invoke(
        trigger: Unit,
        item: FollowItem,
        following: Boolean
    ): Pair<FollowItem, Boolean> {
        return item to following
    }
}
