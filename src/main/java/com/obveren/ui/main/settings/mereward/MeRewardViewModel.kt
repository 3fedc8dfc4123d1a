/*
 * Loads the signed-in user's rewards and publishes them in meRewardData for the UI to observe.
 */
package com.obveren.ui.main.settings.mereward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obveren.account.network.response.UserMeRewards
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import kotlinx.coroutines.launch

class MeRewardViewModel(
    private val userInfoRepository: UserInfoRepository,
    private val authenticationRepository: AuthenticationRepository,
) : ViewModel() {

    val meRewardData = MutableLiveData<UserMeRewards?>()

    /**
     * The authorization header is read before the request; each call replaces the previous value,
     * and a response with no data sets the value to null.
     */
    fun fetchMeReward() = viewModelScope.launch {
        val token = authenticationRepository.getAuthorizationHeader()
        meRewardData.value =
            userInfoRepository.fetchMeRewards(
                "<reward-channel-id>",
                "<rewards-ref-code>",
                token
            ).data
    }
}
