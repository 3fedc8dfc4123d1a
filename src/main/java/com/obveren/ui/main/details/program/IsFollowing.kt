package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import com.obveren.model.Resource
import com.obveren.model.Status
import account.Subscription

// Following means a subscription for this program's uuid whose state is 4.
internal suspend fun Resource<List<Subscription>>.isFollowing(details: ProgramDetails) =
    (status == Status.SUCCESS && data?.any { it.uuid == details.uuid && it.state == 4 } == true)
