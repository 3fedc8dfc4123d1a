/*
 * details comes from the base class's programDetailsState. followState combines it with the auth
 * state and turns each pair into a follow status. follow and unfollow emit requests into
 * followRequests. followResult turns each request into an add or remove call on the user's
 * followed audio programmes, and wraps the outcome as a one-shot Event.
 */
package com.obveren.ui.main.details.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.prefs.TextSizePreferences
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.model.ProgramDetails
import com.obveren.content.repository.ProgramDetailsRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.ui.main.details.BaseProgramDetailsViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import result.ResultSuccess

/**
 * A podcast programme's details and whether the signed-in user follows it. Follow and unfollow
 * act on the user's audio-programme subscriptions; programmes marked ria-or-warna cannot be
 * followed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProgramDetailsViewModel internal constructor(
    private val programDetailsRepository: ProgramDetailsRepository,
    private val authenticationRepository: AuthenticationRepository,
    val repository: UserInfoRepository,
    textSizeRepository: TextSizePreferences,
) : BaseProgramDetailsViewModel(programDetailsRepository, textSizeRepository) {

    enum class FollowRequest { FOLLOW, UNFOLLOW }

    /**
     * Has no replay or buffer, so a request emitted while followResult has no active observer is
     * dropped.
     */
    private val followRequests = MutableSharedFlow<FollowRequest>()
    private val details: Flow<ProgramDetails> = programDetailsState.mapNotNullData1()

    /**
     * transformLatest cancels the status work for the previous pair as soon as the details or the
     * auth state change.
     */
    val followState: LiveData<Boolean> =
        combine(details, authenticationRepository.authStateFlow, ::followStatusPair)
            .filterNotRiaOrWarna1()
            .transformLatest { flatMapLatestStatus(this@ProgramDetailsViewModel, it) }
            .asLiveData()

    val followResult: LiveData<Event<Pair<FollowRequest, Boolean>>> =
        followRequests.map { followResultPair(details.first(), it) }
            .filterNotRiaOrWarna2()
            .mapNotNullFollowItem()
            .map { (item, request) ->
                val result = when (request) {
                    FollowRequest.FOLLOW -> repository.addFollowedAudioProgram(item)
                    FollowRequest.UNFOLLOW -> repository.removeFollowedAudioProgram(item)
                }
                // A null or false result both count as a failure. For example, a FOLLOW whose call
                // returns data true gives FOLLOW to true.
                request to (result.data == true)
            }
            .mapToEvent()
            .asLiveData()

    override fun observeProgramDetails(id: String): Flow<Resource<ProgramDetails>> =
        programDetailsRepository.fetchProgramDetails(id)

    /**
     * emit is a suspend function, so it is launched in viewModelScope.
     */
    fun follow() {
        viewModelScope.launch { followRequests.emit(FollowRequest.FOLLOW) }
    }

    fun unfollow() {
        viewModelScope.launch { followRequests.emit(FollowRequest.UNFOLLOW) }
    }

    /** Whether a user is signed in; a follow by a signed-out user waits for the sign-in. */
    fun isLoggedIn(): Boolean = authenticationRepository.authStateFlow.value is ResultSuccess
}
