/*
 * Forwards a follow resource's data to the view model, ignoring its status.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.model.Resource
import app.user.action.FollowItem

suspend fun handleFollowResource(vm: TopicLandingViewModel, resource: Resource<FollowItem>) {
    vm.applyFollowItem(resource.data)
}
