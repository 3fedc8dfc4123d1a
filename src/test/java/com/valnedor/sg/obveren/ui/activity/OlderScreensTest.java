/*
 * Robolectric tests that start single screens with explicit intents and check what they show once
 * their feed is loaded. Before each test, the server runs on the data folder with ApiHosts pointed
 * at its "/legacy" path, and the DAOFactory singleton is reset so each test gets its own database.
 * After each test, the property is cleared and the server stopped. Screens that load in the
 * background are polled with waitFor. Other tests load a feed through the application's APIManager
 * first and read it back from the store by its URL before starting the screen.
 */
package com.valnedor.sg.obveren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obveren.R;
import com.velneria.obveren.adapter.APIManager;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.dao.DAOFactory;
import com.velneria.obveren.object.EpisodeObj;
import com.velneria.obveren.object.MediaObj;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ApiHosts;
import stubserver.StubServer;

/**
 * The older version's screens, started from explicit intents, with their feeds served by the
 * stand-in server (stubs/server-data/files/legacy) and their SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
	/**
	 * Feed URLs are built from this prefix and a file name, and the tests expect their bodies from
	 * the server that ApiHosts names.
	 */
	private static final String FEEDS = "https://mobile.news.example/CNA/json/";

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		// Runs on the Robolectric application before any APIManager or screen is created in the
		// test.
		com.obveren.start.AppSession.installProviders(org.robolectric.RuntimeEnvironment.getApplication());
		server = StubServer.start(Paths.get("stubs/server-data"), 0);
		// The "/legacy" suffix puts every request under that path of the server.
		System.setProperty(ApiHosts.PROPERTY, server.baseUrl() + "/legacy");
		// one database per test: the DAO factory is process-wide
		Field instance = DAOFactory.class.getDeclaredField("_instance");
		// setAccessible lets reflection write the field even if it is not public. Setting the
		// static field to null, with a null target, makes the next DAOFactory use build a fresh
		// instance.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void stopServer() {
		System.clearProperty(ApiHosts.PROPERTY);
		server.stop();
	}

	@Test
	public void liveStreamingListsTheEventsOfItsFeed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class)
				.putExtra("DATA_FEEDURL", FEEDS + "livestreaming.json");
		Activity activity = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup().get();
		ViewGroup events = activity.findViewById(R.id.content);
		// Rows are added after the feed arrives, so the test waits until both events are present
		// before reading them.
		waitFor(() -> events.getChildCount() == 2);

		assertEquals("Live: Parliament sitting", text(events.getChildAt(0), R.id.text));
		assertEquals("Ministers answer on the budget.", text(events.getChildAt(1), R.id.desc));
	}

	@Test
	public void videoDetailShowsItsVideoAndTheOthersOfItsFeed() {
		String feed = FEEDS + "videos.json";
		APIManager api = ApplicationEx.getInstance(RuntimeEnvironment.getApplication()).getAPIManager();
		// The list is read right after this call, so the feed is already stored when it returns.
		api.requestMediaFeed(feed, false);
		List<MediaObj> stored = api.getMediaList(feed);
		assertEquals(3, stored.size());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
				.putExtra("DATA_MEDIA_OBJ", stored.get(0))
				.putExtra("DATA_FEEDURL", feed)
				.putExtra("DATA_POSITION", 0);
		Activity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

		assertEquals("Harbour bridge reopens", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		ViewGroup more = activity.findViewById(R.id.panel_more);
		assertEquals(2, more.getChildCount());
		assertEquals("Night market returns", text(more.getChildAt(0), R.id.text));
		assertEquals("16/12/2026 08:15", text(more.getChildAt(1), R.id.datetime));
	}

	@Test
	public void mediaFeedKeepsAVideoWhoseRelatedListIsEmpty() {
		String feed = FEEDS + "videos_related.json";
		APIManager api = ApplicationEx.getInstance(RuntimeEnvironment.getApplication()).getAPIManager();
		api.requestMediaFeed(feed, false);

		// The video whose related list is empty must still be stored as the first item of the
		// feed.
		assertEquals("Ferry times change", api.getMediaList(feed).get(0).title);
	}

	@Test
	public void fontSizeTicksTheSizeStoredInTheDatabase() {
		// With font size id 3 stored, the large tick is expected to be visible and the medium one
		// invisible.
		ApplicationEx.getInstance(RuntimeEnvironment.getApplication()).getAPIManager().setFontSizeId(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontSizeActivity.class);
		Activity activity = Robolectric.buildActivity(FontSizeActivity.class, intent).setup().get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_tick_large).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.icon_tick_medium).getVisibility());
	}

	@Test
	public void counterShowsTheHoursToTheNextEpisode() {
		// The offset is written literally in the pattern, and the zone is set to GMT+08:00 so the
		// written clock time matches that offset.
		SimpleDateFormat format = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss +0800", Locale.getDefault());
		format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		EpisodeObj episode = new EpisodeObj();
		episode.episode_title = "Evening bulletin";
		// The start is 3 h 10 min ahead, that is (3 * 3600 + 600) * 1000 = 11,400,000 ms, so the
		// counter is expected to show whole hours: 3.
		episode.start_datetime = format.format(new Date(System.currentTimeMillis() + (3 * 3600 + 600) * 1000L));
		episode.end_datetime = format.format(new Date(System.currentTimeMillis() + 5 * 3600 * 1000L));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterActivity.class)
				.putExtra("DATA_EPISODEOBJ", episode)
				.putExtra("DATA_HEADER_TITLE", "Live");
		Activity activity = Robolectric.buildActivity(CounterActivity.class, intent).setup().get();

		assertEquals("Evening bulletin", ((TextView) activity.findViewById(R.id.counter_title)).getText().toString());
		assertEquals("3", ((TextView) activity.findViewById(R.id.counter_no)).getText().toString());
		assertEquals(activity.getText(R.string.txt_hoursto).toString(),
				((TextView) activity.findViewById(R.id.counter_txt)).getText().toString());
	}

	@Test
	public void podcastListShowsThePodcastsOfTheIndexFeed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastListActivity.class);
		Activity activity = Robolectric.buildActivity(PodcastListActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 2);

		// getView with a null convertView builds the row directly from the adapter, without laying
		// out the list.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("City Talk", text(row, R.id.text_title));
		assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());
	}

	@Test
	public void videoPlayerPlaysTheUrlItIsGiven() {
		String url = "https://mobile.news.example/CNA/video/v1.mp4";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
				.putExtra("DATA_URL", url);
		Activity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

		VideoView player = activity.findViewById(R.id.videoview);
		// The shadow records the URI handed to the VideoView, so the test can check it without
		// playback.
		assertEquals(url, shadowOf(player).getVideoURIString());
	}

	private static String text(View row, int id) {
		// Fails with a NullPointerException if the row has no view with that id, or with a
		// ClassCastException if the view is not a TextView.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Polls the condition and fails after 10,000 ms, roughly 500 rounds of 20 ms. Each round runs
	 * the main looper's queued tasks so that callbacks posted by background loads are delivered,
	 * then sleeps to give those loads time.
	 */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the test as a failure instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}
}
