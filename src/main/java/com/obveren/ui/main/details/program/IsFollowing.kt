package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import com.obveren.model.Resource
import com.obveren.model.Status
import app.user.model.Subscription

// Following means a subscription for this program's uuid in category 4 (audio programme).
internal suspend fun Resource<List<Subscription>>.isFollowing(details: ProgramDetails) =
    (status == Status.SUCCESS && data?.any { it.uuid == details.uuid && it.category == 4 } == true)
