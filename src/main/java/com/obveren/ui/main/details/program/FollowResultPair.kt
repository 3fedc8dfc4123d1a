/*
 * Pairs program details with a follow request; the body does no suspending despite the suspend
 * modifier.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails

internal suspend fun followResultPair(
    it: ProgramDetails,
    followRequest: ProgramDetailsViewModel.FollowRequest,
) = it to followRequest
