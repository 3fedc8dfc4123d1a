/*
 * Merges another page of episodes into a stored season and records its new pager.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.model.Season

suspend fun LandingRepository.loadMoreProgramPlaylistSeason(
    season: Season,
    episodeList: List<SeasonEntity.EpisodeEntity>,
    newPager: SeasonEntity.PagerEntity
): Int {
    // Looks the season up by its master id, appends episodeList after the existing episodes,
    // replaces the pager, and returns the Int that seasonDao.update gives back.
    return seasonDao.getSeasonById(season.getMasterId()).let { seasonEntity ->
        seasonDao.update(listOf(
            seasonEntity.copy(
                episodeList = seasonEntity.episodeList.copy(
                    episodes = seasonEntity.episodeList.episodes + episodeList,
                ),
                pager = newPager
            )
        ))
    }
}
