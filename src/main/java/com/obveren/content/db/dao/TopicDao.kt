/*
 * Topic DAO that adds replacement of the whole trending list to the BaseDao operations.
 * insertTrendingTopics clears the trending rows and their order rows first, then saves the new
 * topics with positions taken from list order.
 */
package com.obveren.content.db.dao

import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.entity.TopicOrderEntity
import com.obveren.content.model.Topic

import kotlinx.coroutines.flow.Flow

interface TopicDao : BaseDao<TopicEntity> {

    suspend fun insertTrendingTopics(topics: List<TopicEntity>) {
        clearTrendingTopics()
        clearTrendingTopicJunctions()
        // Order numbers start at 1
        val topicOrders = topics.mapIndexed { index, topic ->
            TopicOrderEntity(topic.id, index + 1)
        }
        // For example, [a, b, c] gives orders (a, 1), (b, 2) and (c, 3). An empty list leaves both
        // tables cleared.
        insertTopicsAndOrders(topics, topicOrders)
    }

    suspend fun getAllTopic(): List<Topic>

    suspend fun get(id: String): Topic?

    fun getAllTrendingTopic(): Flow<List<TopicEntity>>

    suspend fun insertTopicsAndOrders(topics: List<TopicEntity>, junctions: List<TopicOrderEntity>)

    suspend fun clearTrendingTopicJunctions()

    suspend fun clearTrendingTopics()
}
