/*
 * Pairs program details with the outcome of a status request, leaving both unchanged.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import result.Outcome

internal suspend fun followStatusPair(details: ProgramDetails, status : Outcome) = details to status
