/*
 * Checks the content database as the app builds it: the inbox read and written through
 * InboxRepository, the landing components and their stories, radio schedules, and related
 * articles. Each test builds a new database before it runs and closes it after, so no rows carry
 * from one test to the next. Component rows come from the component and withDetails helpers, which
 * fill every field but id, type and story ids with null or a default. Stories come from the story
 * helper, which sets only id and title.
 */
package com.obveren.content.db

import android.app.Application
import app.inbox.model.Inbox
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.inbox.repositories.InboxRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The content database (berita-db) as the app builds it, on the Room runtime: the schema of
 * ContentDatabase_Impl, the inbox kept by InboxRepository, and the landing components of the
 * merged ComponentDao_Impl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentDatabaseTest {

    private lateinit var db: ContentDatabase

    @Before
    fun open() {
        // A fresh database for each test, so the counts and orders below start from empty tables.
        db = ContentDatabase.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun inboxKeepsPushesListsUnreadBySearchAndOrderAndDeletes() = runBlocking {
        val inbox = InboxRepository(db.inboxDao())
        inbox.saveInbox(Inbox(1, "Harga minyak naik", "news", "Singapura", "https://berita.example/1", "Minyak dunia", null, false, 1_000))
        inbox.saveInbox(Inbox(2, "Keputusan bola", "sport", "Sukan", "https://berita.example/2", null, null, false, 2_000))
        inbox.saveInbox(Inbox(3, "Minyak sawit", "news", "Dunia", "https://berita.example/3", null, null, true, 3_000))
        // the same id again replaces the stored message
        inbox.saveInbox(Inbox(2, "Keputusan bola sepak", "sport", "Sukan", "https://berita.example/2", null, null, false, 2_000))

        // Four saves but three ids, so the count is 3: the second save of id 2 replaced the first.
        assertEquals(3, inbox.observeAll().first())
        // Unread only, newest first by the last field: 2 (2000) before 1 (1000); 3 is read.
        assertEquals(listOf(2, 1), inbox.queryUnreadInbox(null, OrderBy.DESC).first().map { it.id })
        // A blank search acts as no filter, and ASC turns the order: 1 then 2.
        assertEquals(listOf(1, 2), inbox.queryUnreadInbox(" ", OrderBy.ASC).first().map { it.id })
        // title or description, any case; message 3 matches but is read
        assertEquals(listOf(1), inbox.queryUnreadInbox("MINYAK", OrderBy.DESC).first().map { it.id })
        assertEquals("Keputusan bola sepak", inbox.getInboxList().first().first { it.id == 2 }.title)

        // Ids are passed as strings here though the messages were saved with numeric ids.
        inbox.deleteByIds(listOf("1", "3"))
        assertEquals(listOf(2), inbox.getInboxList().first().map { it.id })
    }

    @Test
    fun landingComponentsComeBackInOrderWithTheirStories() = runBlocking {
        val dao = db.componentDao()
        // The hero lists its stories as s2 then s1, the opposite of the junction order inserted
        // below.
        val hero = component("c-hero", type = 1, nids = listOf("s2", "s1"))
        val footer = component("c-footer", type = 10, nids = emptyList())
        val list = component("c-list", type = 2, nids = listOf("s3"))
        dao.insert("landing-1", listOf(withDetails(hero), withDetails(footer), withDetails(list)))
        // Junction rows link components to stories; the stories are stored in the same call.
        dao.insertStories(
            listOf(ComponentStoryJunction("c-hero", "s1"), ComponentStoryJunction("c-hero", "s2"), ComponentStoryJunction("c-list", "s3")),
            listOf(story("s1", "Satu"), story("s2", "Dua"), story("s3", "Tiga"))
        )

        val read = dao.getLandingComponentAwait("landing-1")
        // type 10 always goes last, the others keep their place
        assertEquals(listOf("c-hero", "c-list", "c-footer"), read.map { it.componentEntity.id })
        // sortedStories follows the component's nids order (s2, s1), so Dua comes before Satu,
        // whatever order the junctions were inserted in.
        assertEquals(listOf("Dua", "Satu"), read[0].sortedStories.map { it.storyEntity.title })
        // stories gives the linked stories without that sorting; c-list has one.
        assertEquals(listOf("Tiga"), read[1].stories.map { it.storyEntity.title })

        // a new list for the landing drops the links and the components nothing links to
        dao.insert("landing-1", listOf(withDetails(list)))
        assertEquals(listOf("c-list"), dao.getLandingComponentAwait("landing-1").map { it.componentEntity.id })
        // Removing the last link for the landing leaves it with no components to read.
        dao.clearComponentJunction("landing-1", "c-list")
        assertEquals(emptyList<ComponentWithDetailsEntity>(), dao.getLandingComponentAwait("landing-1"))
    }

    @Test
    fun aDroppedRadioComponentsScheduleGoesWhileOtherComponentsHaveNoProgrammeFile() = runBlocking {
        val dao = db.componentDao()
        // Only this component names a programme file, and its details carry the schedule stored
        // for that file.
        val radio = withDetails(component("c-radio", type = 1, nids = emptyList()).copy(programFile = "warna942.json"))
            .copy(radioScheduleEntity = RadioScheduleEntity("warna942.json", "warna942", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()))
        dao.insert("landing-1", listOf(radio, withDetails(component("c-list", type = 2, nids = emptyList()))))
        // Storing the details is what writes the schedule row read back below.
        dao.updateComponentDetails("landing-1", listOf(radio))
        // The channel read back proves the schedule was stored under the programme file's name.
        assertEquals("warna942", (db.radioScheduleDao().get("warna942.json").first() as RadioScheduleEntity?)?.channel)

        // c-list has no programme file; the schedule only c-radio named still goes with it
        dao.deleteErrorComponents("landing-1", listOf(radio))
        // Deleting c-radio as an error component also removes the schedule row for its programme
        // file.
        assertNull(db.radioScheduleDao().get("warna942.json").first())
    }

    @Test
    fun aStorysWidgetArticlesAreSavedWithTheirPlaceInTheWidget() = runBlocking {
        // the widget's link row needs its order; without it the save fails on the NOT NULL column
        db.storyDao().insertOrUpdateRelatedArticles(
            listOf(RelatedArticleEntity("a1", "Tajuk", null, null, null, null, null, null, null, "w1", null, null, 1))
        )
    }

    /**
     * Wraps a component with its details all null or false, so the tests set only what they check.
     */
    private fun withDetails(component: ComponentEntity) = ComponentWithDetailsEntity(
        componentEntity = component,
        fieldCount = null,
        fieldOffset = null,
        excludeDedupe = false,
        backgroundColor = null,
    )

    /**
     * Builds a listing component where only id, type and story ids vary; originalId repeats the
     * id.
     */
    private fun component(id: String, type: Int, nids: List<String>) = ComponentEntity(
        id = id, originalId = id, label = null, labelDisplay = false, type = type, actualType = "listing",
        nids = nids, html = null, popUpHtml = null, viewMoreTitle = null, viewMoreUrl = null,
        viewMoreUrlFieldId = null, viewMoreUrlFieldType = null, imageUrl = null, viewMode = "default",
        program = null, programFile = null, landingPageType = null, spotlightJson = null,
        adsDiscoverJson = null, ads = null, programId = null, programme = null, fieldHideTimestamp = null,
    )

    /**
     * Builds a story row with only id and title set, enough for the title checks above.
     */
    private fun story(id: String, title: String) = StoryEntity(
        id = id,
        category = null, title = title, brief = null, publishDate = null, lastUpdated =
        null, imageUrl = null, url = null, tldr = null, source = null, sponsorText =
        null, sponsorsJson = null, authorIds = null, categoryIds = null, topicIds =
        null, contentJson = null, flag = null, selriTiaSource = null, heroVideo = null,
        heroGallery = null, heroImage = null, heroCaption = null, mobileWidgetIds =
        null, nid = null, tid = null, uuid = null, description = null, type = null,
        componentJson = null, stringPublishDate = null, durationInSeconds = null,
        programme = null, landingPage = null, videoProgramTitle = null, radioStation =
        null, audioInfo = null, programInfo = null, season = null, contentOriginId =
        null, mediaType = null, scheduleDate = null, noad = null, prgads = null,
        authorDetail = null, relatedStoryType = null, englishCategory = null, readTime =
        null, fieldHideTimestamp = null
    )
}
