/*
 * Persists article details. Content that holds base64 data is first stripped using the
 * repository's pattern. Then one task on the repository executor writes the details with their
 * related rows, and writes the related stories only if that first write succeeds.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import java.util.regex.Matcher
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class ArticleDetailsSaver(
    private val repository: ArticleRepository,
    private val storyAdditionalDetailsEntity: Ref.ObjectRef<StoryAdditionalDetailsEntity?>,
    private val categories: List<CategoryEntity>,
    private val topics: List<TopicEntity>,
    private val authors: List<AuthorEntity>,
    private val socialAccounts: List<SocialAccountEntity>,
    private val relatedArticles: List<RelatedArticleEntity>,
    private val ciaWidgets: List<CiaWidgetEntity>,
    private val outBrains: List<OutBrainEntity>,
    private val relatedStories: List<StoryEntity>
) {

    suspend fun save() {
        // Strip content matched by the repository pattern when the content holds base64 data
        storyAdditionalDetailsEntity.element?.let {
            // The pattern is applied only when contentJson contains the text base64; a null
            // contentJson is skipped.
            if(it.contentJson?.contains("base64") == true) {
                val m: Matcher = repository.pattern.matcher(it.contentJson!!)
                while (m.find()) {
                    // replaceAll works on the string the matcher was built from and removes every
                    // match in it, so each pass gives the same result.
                    it.contentJson = m.replaceAll("")
                    Timber.i("%s : %s", "ArticleRepository", it.contentJson)
                }
            }

        }

        repository.executor.execute {
            try {
                // A null element makes this throw, and the catch below handles that like any other
                // failure.
                repository.storyDao.insertOrUpdateStoryDetails(storyAdditionalDetailsEntity.element!!,
                    categories, topics, authors, socialAccounts, relatedArticles, ciaWidgets, outBrains
                )
            }catch (e: Exception) {
                e.printStackTrace()
                // Returning here skips the related story insert when the details write fails.
                return@execute
            }

            try {
               repository.storyDao.insert(relatedStories)
            }catch (e: Exception) {
                // A failed related story insert is only printed and not rethrown.
                e.printStackTrace()
            }
        }
    }
}
