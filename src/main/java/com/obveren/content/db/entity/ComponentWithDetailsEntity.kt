/*
 * Groups a component row with its related content lists and derives display orderings from them.
 * Programmes and related articles follow the order values in their junction rows, while seasons
 * and stories follow their position in the component's nids. Each sorted list is rebuilt on every
 * access.
 */
package com.obveren.content.db.entity

data class ComponentWithDetailsEntity(
    val componentEntity: ComponentEntity,
    val liveStream: List<LiveStreamEntity>? = null,
    val liveStreamRecurringEvent: List<LiveStreamRecurringEventEntity>? = null,
    val stories: List<StoryWithLiveEventEntity> = listOf(),
    val relatedArticles: List<RelatedArticleEntity> = listOf(),
    val programmes: List<ProgramEntity> = listOf(),
    val programmesJunction: List<ComponentProgramJunction> = listOf(),
    val relatedArticlesJunction: List<ComponentRelatedArticleJunction> = listOf(),
    val radioScheduleEntity: RadioScheduleEntity? = null,
    val seasons: List<SeasonEntity> = listOf(),
    val fieldCount: Int?,
    val fieldOffset: Int?,
    val excludeDedupe: Boolean,
    val backgroundColor: String?
) {
    val sortedProgrammes: List<ProgramEntity>
        get() {
            // A programme's rank is the order of the first junction whose programId matches its
            // guid; a programme with no such junction makes first throw NoSuchElementException.
            return this.programmes.sortedBy { programmesJunction.first { junction -> junction.programId == it.guid }.order }
        }

    val sortedRelatedArticle: List<RelatedArticleEntity>
        get() {
            // The same rule is keyed on relatedArticleId, and a missing junction also throws.
            return this.relatedArticles.sortedBy { relatedArticlesJunction.first { junction -> junction.relatedArticleId == it.id }.order }
        }

    // Ordered by position in the component's nids; seasons not listed there go last.
    val sortedSeasons: List<SeasonEntity>
        get() {
            return this.seasons.sortedBy {
                // With nids [7, 3], season 7 ranks 0, season 3 ranks 1 and season 9 ranks
                // Int.MAX_VALUE; sortedBy is stable, so unlisted seasons keep their input order.
                if (this.componentEntity.nids.indexOf(it.id) != -1) {
                    this.componentEntity.nids.indexOf(it.id)
                } else {
                    Int.MAX_VALUE
                }
            }
        }

    // Ordered by position in the component's nids; stories not listed there go last.
    val sortedStories: List<StoryWithLiveEventEntity>
        get() {
            return this.stories.sortedBy {
                // Stories match on the nested storyEntity id rather than an id of their own.
                if (this.componentEntity.nids.indexOf(it.storyEntity.id) != -1) {
                    this.componentEntity.nids.indexOf(it.storyEntity.id)
                } else {
                    Int.MAX_VALUE
                }
            }
        }
}
