package com.obveren.ui.main.tab.watch

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.FeaturedStory
import app.landing.carousel.LandingAdapter
import app.landing.carousel.StoryCarouselAdapter
import app.landing.item.DirectionCarouselItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LandingScheduleSecondItem
import app.landing.item.LiveStreamItem
import app.res.AppDirections
import app.schedule.items.FirstScheduleItem
import app.schedule.items.NormalScheduleItem
import app.ui.binding.WatchFeatureDirectionCarouselBinding
import com.brightcove.player.view.BaseVideoView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.obveren.R
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.DefaultVideoListingComponent
import com.obveren.content.model.LandingType
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.start.AppSession
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.home.HomeTabTest.current
import com.obveren.ui.main.tab.watch.program_landing.WatchProgramLandingFragment
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The Watch tab: its landing from the stand-in server (a copy of the sample data whose watch
 * landing also holds a TV schedule of today and tomorrow), its players, schedule and programmes, and a video
 * opened from its hero.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WatchTabTest {
    companion object {
        private lateinit var data: Path
        private val today = LocalDate.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.BASIC_ISO_DATE)
        private val tomorrow = LocalDate.now(ZoneOffset.ofHours(8)).plusDays(1)

        /** The TV schedule file: today's programmes by title, the first on all day, then tomorrow's Pagi Esok. */
        private fun writeSchedule(vararg titles: String) = Files.writeString(data.resolve("files/schedule/tv.json"),
            """{"TVlistings": [{"channel": "tv", "programmes": [${titles.mapIndexed { i, title ->
                """{"Sch_date": "$today", "Start_time": "${if (i == 0) "00:00" else "23:59"}", "Duration": "${if (i == 0) "2359" else "0000"}",
                "Title": "$title", "GUID": "tv-$i"}""" }.joinToString()}, {"Sch_date": "${tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE)}",
                "Start_time": "07:00", "Duration": "0100", "Title": "Pagi Esok", "GUID": "tv-next"}]}]}""")

        @JvmStatic @BeforeClass fun startServer() {
            val source = Paths.get("stubs/server-data")
            data = Files.createTempDirectory("server-data")
            Files.walk(source).forEach { Files.copy(it, data.resolve(source.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
            val landings = JsonParser.parseString(Files.readString(data.resolve("landings.json"))).asJsonObject
            landings.getAsJsonObject("watch").getAsJsonArray("layout")[0].asJsonObject.getAsJsonObject("layout_section")
                .getAsJsonArray("component").add(JsonParser.parseString("""{"uuid": "comp-tv", "type": "schedule_program",
                    "view_mode": "schedule_program", "program": "tv", "program_file": "/schedule/tv.json"}"""))
            Files.writeString(data.resolve("landings.json"), landings.toString())
            // the hero's video also as its hero video, which the video details screen plays inline
            val items = JsonParser.parseString(Files.readString(data.resolve("items.json"))).asJsonArray
            items.map { it.asJsonObject }.single { it["nid"].asString == "2002" }.add("hero_video", JsonParser.parseString(
                """{"brightcove_id": "bc-2002", "brightcove_account": "acct", "video_url_mp4": "http://${'$'}{host}/media/2002.mp4"}"""))
            Files.writeString(data.resolve("items.json"), items.toString())
            Files.createDirectories(data.resolve("files/schedule"))
            writeSchedule("Sepanjang Hari", "Tutup Siaran")
            System.setProperty("stub.data", data.toString())
            AppSession.startServer()
        }
        @JvmStatic @AfterClass fun stopServer() {
            AppSession.stopServer()
            System.clearProperty("stub.data")
        }
    }

    private fun openWatchTab(): AppSession {
        val session = AppSession.start(null, File("target/screenshots"))
        session.activity().findViewById<TabLayout>(R.id.tab_layout).getTabAt(Page.WATCH.ordinal)!!.select()
        session.settle()
        return session
    }

    /** The Watch tab, then the details of its hero video, Bual Pagi episod 2. */
    private fun openHeroVideoDetails(): AppSession {
        val session = openWatchTab()
        session.activity().findViewById<RecyclerView>(R.id.rv_watch).scrollToPosition(1)
        session.settle()
        session.tap("Bual Pagi episod 2")
        return session
    }

    /** A live stream holder bound to one stream that runs every day from [start] to [end] (HHmm). */
    private fun boundLiveStream(session: AppSession, start: String, end: String, account: String?, video: String?): LandingVH {
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LandingVH.OnLandingItemClickListener::class.java)) { _, _, _ -> null }
        val holder = LiveStreamItemVH.create(FrameLayout(session.activity()), listener as LandingVH.OnLandingItemClickListener)
        holder.bind(LiveStreamItem("comp-live", null, listOf(LiveStreamEntity("live-1", "Siaran", null, true, account, video, null, null, null, true,
            null, null, null, null)), listOf(LiveStreamRecurringEventEntity("live-1", start, end, start, end, start, end, start, end, start, end, start, end, start, end)),
            true, 0, landingType = LandingType.WATCH))
        return holder
    }

    private fun landingItems(session: AppSession): List<Any> {
        val list = session.activity().findViewById<RecyclerView>(R.id.rv_watch)
        val adapter = (list.adapter as ConcatAdapter).adapters.filterIsInstance<LandingAdapter>().first()
        return adapter.currentList
    }

    /** The texts shown in a view that do not read on black (the code paints the watch pages black by day). */
    private fun darkTexts(view: View?): List<CharSequence> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> if (view.text.isNotEmpty() && Color.luminance(view.currentTextColor) < 0.5f) listOf(view.text) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { darkTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun videoViews(view: View?): List<BaseVideoView> = when (view) {
        is BaseVideoView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { videoViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun watchTabShowsTheHeroVideoTheLiveStreamAndTheCarouselOfItsLanding() {
        val session = openWatchTab()
        val items = landingItems(session)
        assertEquals("Bual Pagi episod 2", items.filterIsInstance<HeroVideoPlayerItem>().single().story.title)
        assertEquals("Siaran langsung", items.filterIsInstance<LiveStreamItem>().single().liveStream!!.single()!!.name)
        // the hero takes its one video (its field_count), the carousel the other
        assertEquals(listOf("Bual Pagi episod 1"), items.filterIsInstance<DirectionCarouselItem>().single().stories.map { it.title })
        // every row's texts read on the page's black
        val list = session.activity().findViewById<RecyclerView>(R.id.rv_watch)
        val dark = items.indices.flatMap { position ->
            list.scrollToPosition(position)
            session.settle()
            darkTexts(list.findViewHolderForAdapterPosition(position)?.itemView)
        }
        assertTrue(dark.toString(), dark.isEmpty())
    }

    @Test
    fun theHeroAndTheLiveStreamPlayTheirVideos() {
        RuntimeEnvironment.getApplication().getSharedPreferences("berita_app_pref", 0).edit()
            .putInt("video_auto_play", VideoAutoPlay.ALWAYS.ordinal).commit()
        val session = openWatchTab()
        val list = session.activity().findViewById<RecyclerView>(R.id.rv_watch)
        val playing = landingItems(session).indices.flatMap { position ->
            list.scrollToPosition(position)
            session.settle()
            videoViews(list.findViewHolderForAdapterPosition(position)?.itemView).filter { it.isPlaying }.map { it.list.single().url }
        }
        assertTrue(playing.toString(), playing.any { it.endsWith("/media/2002.mp4") } && playing.any { it.endsWith("/live/stream.m3u8") })
    }

    @Test
    fun theSchedulesFullProgrammeOpensTheTvScheduleWithTheDaysProgrammesAndAnotherDaysOnItsDate() {
        val session = openWatchTab()
        // the schedule file gains a programme after the landing showed it: the screen fetches it again
        writeSchedule("Sepanjang Hari", "Berita Malam", "Tutup Siaran")
        session.activity().findViewById<RecyclerView>(R.id.rv_watch)
            .scrollToPosition(landingItems(session).indexOfFirst { it is LandingScheduleSecondItem })
        session.settle()
        session.tap("View full schedule")

        val schedule = session.activity().findViewById<RecyclerView>(R.id.rv_schedule_program).adapter as ScheduleProgramAdapter
        val titles = schedule.currentList.mapNotNull { (it as? FirstScheduleItem)?.program?.title ?: (it as? NormalScheduleItem)?.program?.title }
        assertEquals(listOf("Sepanjang Hari", "Berita Malam", "Tutup Siaran"), titles)

        // tomorrow's date stands in the date row beside today's, and a tap on it lists its programmes
        val second = tomorrow.format(DateTimeFormatter.ofPattern("EEE, dd MMM"))
        AppSession.awaitUntil { session.texts().contains("[tv_date] $second") }
        session.tap(second)
        assertEquals(listOf("Pagi Esok"), schedule.currentList.mapNotNull { (it as? NormalScheduleItem)?.program?.title })
    }

    @Test
    fun aVodProgrammeTileOpensTheProgrammesLanding() {
        val session = openWatchTab()
        NavHostFragment.findNavController(current(session, Page.WATCH.ordinal)).navigate(AppDirections.vodListing())
        session.settle()
        // the listing reads on its black page and lays its tiles out in the tab
        val dark = darkTexts(current(session, Page.WATCH.ordinal).view)
        assertTrue(dark.toString(), dark.isEmpty())
        session.tap("Bual Pagi")
        assertTrue(current(session, Page.WATCH.ordinal) is WatchProgramLandingFragment)
    }

    @Test
    fun aHeroVideoOpensItsDetailsWithTitleProgrammeDateAndAbout() {
        val session = openHeroVideoDetails()

        val details = session.activity().findViewById<RecyclerView>(R.id.rv_video_details)
        val texts = session.texts()
        assertTrue(details.adapter!!.itemCount > 0)
        assertTrue(texts.toString(), texts.containsAll(listOf("[tv_category] Bual Pagi", "[tv_about_show] Rancangan bual pagi.")))
        assertTrue(texts.toString(), texts.containsAll(listOf("[tv_title] Bual Pagi episod 2", "[tv_published_time] 11 Jan 2025 07:00PG")))
    }

    @Test
    fun theVideoDetailsPlayerIsReleasedWhenTheScreenCloses() {
        val session = openHeroVideoDetails()
        val video = videoViews(session.activity().findViewById(R.id.rv_video_details)).single()
        session.back()
        assertFalse(video.isPlaying)
        assertTrue(video.list.isEmpty())
    }

    @Test
    fun aCarouselStoryRowShowsItsCategory() {
        val session = openWatchTab()
        val story = landingItems(session).filterIsInstance<DirectionCarouselItem>().single().stories.single()
        val binding = WatchFeatureDirectionCarouselBinding.inflate(LayoutInflater.from(session.activity()), null, false)
        StoryCarouselAdapter.StoryCarouselViewHolder.bindViews(binding, story.imageUrl, story.category, story.title, story.timeDistance, story.duration, null)
        assertEquals(story.category, binding.tvCategory.text.toString())
    }

    @Test
    fun aVideoDetailsFeaturedStoryWhoseTitleChangedIsRebound() {
        val story = landingItems(openWatchTab()).filterIsInstance<DirectionCarouselItem>().single().stories.single()
        assertFalse(FeaturedStory(story, backgroundColor = 0).isContentSame(FeaturedStory(story.copy(title = "${story.title} (baharu)"), backgroundColor = 0)))
    }

    /** A live stream countdown that ran out before its start (the looper's clock ran ahead of the wall clock) counts on after its rebind. */
    @Test
    fun aLiveStreamCountdownThatRanOutBeforeItsStartCountsOnAfterItsRebind() {
        val session = AppSession.start(null, File("target/screenshots"))
        // every day's stream starts (and ends) in one to two minutes
        val at = LocalTime.now(ZoneOffset.ofHours(8)).plusMinutes(2).format(DateTimeFormatter.ofPattern("HHmm"))
        val holder = boundLiveStream(session, at, at, null, null)
        val seconds = holder.itemView.findViewById<TextView>(R.id.sec_rem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        val shown = seconds.text.toString()
        // two seconds: when 121 s falls on the last second of the second countdown, the one after shows 00 too (a full minute)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(shown, seconds.text.toString())
    }

    /** A live stream whose end timer ran out (the looper's clock ran ahead of the wall clock) and is still live after its rebind ends again. */
    @Test
    fun aLiveStreamStillLiveAfterItsEndTimerRanOutEndsAgainAfterItsRebind() {
        val session = AppSession.start(null, File("target/screenshots"))
        // every day's stream started a minute ago and ends in one to two minutes, within one day
        while (LocalTime.now(ZoneOffset.ofHours(8)).let { it.isAfter(LocalTime.of(23, 57)) || it.isBefore(LocalTime.of(0, 2)) }) Thread.sleep(1000)
        val now = LocalTime.now(ZoneOffset.ofHours(8))
        val (start, end) = listOf(now.minusMinutes(1), now.plusMinutes(2)).map { it.format(DateTimeFormatter.ofPattern("HHmm")) }
        val holder = boundLiveStream(session, start, end, "acc", "vid")
        val container = holder.itemView.findViewById<FrameLayout>(R.id.video_container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(123))
        val rebound = container.getChildAt(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(123))
        // the end timer of the rebind ran out too: its player was released and the next rebind shows a new one
        assertNotEquals(rebound, container.getChildAt(0))
    }

    @Test
    fun aVideoListingWithoutStoriesGivesNoVideoDetailsItems() {
        val listing = DefaultVideoListingComponent("comp-video", "Video", true, emptyList(), CtaInfo(null, null, null, null))
        assertEquals(emptyList<Any>(), listing.toVideoDetailsItems(0, RuntimeEnvironment.getApplication()))
    }
}
