package com.obveren.ui.main.video_details

import com.obveren.account.network.response.UserInfoResponse
import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Pairs the given flag with whether the item is among the user's subscriptions.
private fun VideoDetailsViewModel.followStatusFlow(
    following: Flow<Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>>,
    article: FollowItem,
    value: Boolean,
): Flow<Pair<Boolean, Boolean>> =
    following.map { list ->
        value to (
            list.data?.any {
                // Matched by uuid only; null data, such as before subscriptions arrive, counts as
                // not followed.
                it.uuid == article.uuid
            } ?: false
            )
    }
