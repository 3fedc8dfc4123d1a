package com.obveren.ui.main.details.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.obveren.content.model.FlagItem
import com.obveren.content.model.StoryMediaType
import com.obveren.content.model.StoryType
import com.obveren.start.AppSession
import com.obveren.ui.main.ComponentMapperViewModel
import com.obveren.ui.main.settings.mereward.MeRewardViewModel
import com.obveren.ui.main.details.model.SwipeStory
import java.io.File
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The view models the main screen's fragments take from the activity's factory (the app's own
 * component): the audio episode screen's, loaded from the stand-in server into the content
 * database, the story lists the landing screens keep for swiping between stories, and the rewards
 * screen's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AudioDetailsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppSession.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            AppSession.stopServer()
        }
    }

    @Test
    fun anEpisodeIsLoadedAndTheSwipeListsKeptThroughTheActivitysFactory() {
        val activity = AppSession.start(null, File("target/screenshots")).activity() as ComponentActivity

        val audio = ViewModelProvider(activity)[AudioDetailsViewModel::class.java]
        audio.fetchProgramDetails("3001")
        // the view model collects on the main looper: let it run until the episode is there
        val deadline = System.currentTimeMillis() + 10_000
        while (audio.playbackStateFlow.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val (episode, playing) = audio.playbackStateFlow.value!!
        assertEquals("Podcast Ekonomi minggu ini" to false, episode.title to playing)

        val swipe = ViewModelProvider(activity)[ComponentMapperViewModel::class.java]
        val story = SwipeStory("1001", "1001", null, "a-1001", StoryType.ARTICLE, StoryMediaType.values().first(),
            "Harga minyak naik lagi", null, null, null, null, FlagItem(0, 0, 0, 0, null), null, null, null, null, null, null, null)
        swipe.saveComponentStoryList2("section-11", listOf(story))
        assertEquals("" to listOf(story), swipe.getComponentId(story, "section-11"))

        // the rewards screen's: a signed-out reader gets no rewards
        val rewards = ViewModelProvider(activity)[MeRewardViewModel::class.java]
        rewards.fetchMeReward()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(null, rewards.meRewardData.value)
    }
}
