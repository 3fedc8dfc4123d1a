/*
 * Pulls trending topics from the network service, fills any missing names with a per-topic lookup,
 * and saves them as entities through the transaction executor. Readers get the saved rows back as
 * a Flow of Topic models, so fetchTrendingTopics refreshes what getTrendingTopics emits.
 */
package com.obveren.content.repository

import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.TopicDao
import com.obveren.content.di.Core
import com.obveren.content.mapper.toTopic
import com.obveren.content.mapper.toTrendingTopicEntity
import com.obveren.content.model.Topic
import com.obveren.content.network.TrendingTopicsService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TrendingTopicsRepository(
    private val trendingTopicsApiService: TrendingTopicsService,
    private val topicDao: TopicDao,
    @Core private val dbExecutor: RoomTransactionExecutor
) {
    // Falls back to an empty name when the lookup fails or returns nothing
    private suspend fun getTopicName(id: String): String {
        return try {
            trendingTopicsApiService.getTopicName(id)[0].showName
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ""
        }
    }

    suspend fun fetchTrendingTopics() {
        val response = trendingTopicsApiService.getTrendingTopics()
        response.forEach {
            if (it.name.isNullOrEmpty()) {
                // Each unnamed topic costs one suspending lookup, run one after another.
                it.name = getTopicName(it.id)
            }
        }
        dbExecutor.execute {
            topicDao.insertTrendingTopics(response.map {
                it.toTrendingTopicEntity()
            })
        }
    }

    fun getTrendingTopics(): Flow<List<Topic>> {
        // The outer map converts each emitted list, and the inner map converts each entity in it.
        return topicDao.getAllTrendingTopic().map { it.map { it.toTopic() } }
    }
}
