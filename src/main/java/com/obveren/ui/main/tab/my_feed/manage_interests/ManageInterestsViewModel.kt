/*
 * Drives the manage-interests screen: each fetch() call triggers a refresh of the trending topics,
 * a load of the user's subscriptions and a read of the stored trending topics. No data comes
 * through until fetch() has been called at least once. The two shared flows keep their latest
 * value, and subscriptionInfo joins them into the user's subscriptions plus the trending topics
 * not already followed. saveSubscriptions() groups the adapter selections by category and sends
 * one update, whose progress appears in updateStatus.
 */
package com.obveren.ui.main.tab.my_feed.manage_interests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.account.network.response.UserInfoResponse
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.model.Topic
import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Resource
import com.obveren.ui.main.tab.my_feed.manage_interests.SubscriptionSelectionAdapter.SubscriptionSelection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ManageInterestsViewModel(
    userInfoRepo: UserInfoRepository,
    trendingTopicsRepo: TrendingTopicsRepository
) : ViewModel() {

    /**
     * The last fetch is replayed: the screen fetches when its view is made, before its LiveData is
     * observed, and trendingTopicsStatus only collects from then on.
     */
    private val fetchRequests = MutableSharedFlow<Unit>(replay = 1)
    /**
     * A new fetch cancels an unfinished refresh, so only the newest request reports. An exception
     * from the repository becomes an error resource, so the stream stays open for later fetches.
     */
    val trendingTopicsStatus = fetchRequests.flatMapLatest {
        flow {
            try {
                trendingTopicsRepo.fetchTrendingTopics()
                emit(Resource.success(Unit))
            } catch (exception: Throwable) {
                emit(Resource.error(exception, null))
            }
        }
    }.asLiveData()

    /**
     * Eagerly with a replay of 1 subscribes when the view model is built, so combine always gets
     * the latest subscriptions even if it starts collecting after they arrive.
     */
    private val userInfo = fetchRequests.flatMapLatest {
        userInfoRepo.fetchSubscriptions()
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val trendingTopics = fetchRequests.flatMapLatest {
        trendingTopicsRepo.getTrendingTopics()
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Combine emits only after userInfo and trendingTopics have each produced a value, so the
     * loading state from onStart lasts until both exist.
     */
    val subscriptionInfo = combine(
        userInfo,
        trendingTopics
    ) { subscriptionsInfoResource, trendingTopics ->

        if (Resource.isError(subscriptionsInfoResource)) {
            return@combine Resource.error(
                (subscriptionsInfoResource.error ?: Exception("UNKNOWN EXCEPTION when fetching subscription.")),
                null
            )
        }

        // Entries without a uuid are dropped from both the returned list and the followed-topic
        // set.
        val fetchedSubscriptions = subscriptionsInfoResource.data?.filter { it.uuid != null } ?: emptyList()

        val subscribedTopics = fetchedSubscriptions
            .filter { it.category == 1 }
            .mapNotNull { it.uuid }

        // Only category 1 subscriptions hide trending topics. For example, followed topics A and B
        // with trending A and C leave only C.
        val updatedTopics = trendingTopics.filter { it.uuid !in subscribedTopics }

        return@combine Resource.success(Pair(
            fetchedSubscriptions,
            updatedTopics
        ))
    }.onStart {
        emit(Resource.loading(null))
    }.asLiveData()

    /**
     * There is no replay, so a save emitted while updateStatus has no active observer reaches no
     * collector.
     */
    private val updateRequests = MutableSharedFlow<UserInfoResponse>()
    /**
     * A newer save cancels one still in progress. Each save shows loading first, then the
     * repository's own result resource.
     */
    val updateStatus = updateRequests.flatMapLatest {
        flow {
            emit(Resource.loading(null))
            emit(userInfoRepo.updateUserInfo(it))
        }
    }.asLiveData()

    fun fetch() {
        viewModelScope.launch {
            fetchRequests.emit(Unit)
        }
    }

    fun saveSubscriptions(subscriptionSelections: List<SubscriptionSelection>, selectedTopics: List<Topic>) {
        viewModelScope.launch {
            // Types 1 to 4 fill topics, authors, video programs and audio programs. Selections of any other type are left
            // out of the update.
            val brnSubscriptions = subscriptionSelections
                .filter { it.subscription.category == 1 }
                .map {
                    it.toSubscription()
                }

            val myticSubscriptions = subscriptionSelections
                .filter { it.subscription.category == 2 }
                .map {
                    it.toSubscription()
                }

            val pulseSubscriptions = subscriptionSelections
                .filter { it.subscription.category == 3 }
                .map {
                    it.toSubscription()
                }

            val bFilmSubscriptions = subscriptionSelections
                .filter { it.subscription.category == 4 }
                .map {
                    it.toSubscription()
                }

            // Selected trending topics without a uuid are skipped. The rest are sent as not
            // deleted, so they are added as new follows.
            val trendingTopicSubscriptions = selectedTopics.filter { it.uuid != null }
                .map {
                    UserInfoResponse.Beritarevamp.Subscriptions.Subscription(
                        uuid = it.uuid,
                        entityId = it.id,
                        isDeleted = false,
                        name = it.name
                    )
                }

            // Selected trending topics are saved together with the followed topics.
            val updatedSubscriptions = UserInfoResponse(
                beritarevamp = UserInfoResponse.Beritarevamp(
                    subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                        topics = brnSubscriptions + trendingTopicSubscriptions,
                        authors = myticSubscriptions,
                        videoPrograms = pulseSubscriptions,
                        audioPrograms = bFilmSubscriptions
                    )
                )
            )
            updateRequests.emit(updatedSubscriptions)
        }
    }

    /**
     * Unselected entries are still sent, marked as deleted. Deselecting an item removes that
     * subscription instead of just leaving it out of the update.
     */
    private fun SubscriptionSelection.toSubscription() = UserInfoResponse.Beritarevamp.Subscriptions.Subscription(
        uuid = subscription.uuid,
        entityId = subscription.entityId,
        isDeleted = !isSelected,
        name = subscription.name
    )
}
