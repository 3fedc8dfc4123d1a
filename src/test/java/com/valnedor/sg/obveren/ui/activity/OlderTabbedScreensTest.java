package com.valnedor.sg.obveren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.obveren.R;
import com.velneria.datastorage.Storage;
import com.velneria.obveren.adapter.APIManager;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.dao.DAOFactory;

import java.lang.reflect.Field;
import java.nio.file.Paths;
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
 * The older version's tabbed news screens, fed by the index and article feeds of the stand-in
 * server (stubs/server-data/files/legacy).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderTabbedScreensTest {
	private static final String FEEDS = "https://mobile.news.example/CNA/json/";

	private StubServer server;
	private APIManager api;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(Paths.get("stubs/server-data"), 0);
		System.setProperty(ApiHosts.PROPERTY, server.baseUrl() + "/legacy");
		Field instance = DAOFactory.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		api = ApplicationEx.getInstance(RuntimeEnvironment.getApplication()).getAPIManager();
	}

	@After
	public void stopServer() {
		System.clearProperty(ApiHosts.PROPERTY);
		server.stop();
	}

	@Test
	public void splashLoadsTheIndexThenOpensTheTabs() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
		waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());

		assertTrue(splash.isFinishing());
		assertEquals(2, api.getNewsCategoryList().size());
	}

	@Test
	public void containerShowsTheLatestNewsTab() {
		api.requestMainIndexFeed(false);
		Activity activity = Robolectric.buildActivity(ContainerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)).setup().get();
		waitFor(() -> {
			ListView list = activity.findViewById(R.id.list);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
		});
		ListView list = activity.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Harbour bridge reopens after repairs", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void newsListingShowsTheCategoryOfItsFeed() {
		api.requestMainIndexFeed(false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListingActivity.class)
				.putExtra("DATA_FEEDURL", FEEDS + "world.json")
				.putExtra("DATA_HEADER_TITLE", "Berita");
		Activity activity = Robolectric.buildActivity(NewsListingActivity.class, intent).setup().get();
		waitFor(() -> {
			ListView list = activity.findViewById(R.id.list);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
		});
		ListView list = activity.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Talks resume on trade pact", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void bookmarksListTheBookmarkedArticles() {
		api.requestMainIndexFeed(false);
		api.requestArticleFeed(FEEDS + "singapore.json", false);
		api.addToBookmark(api.getArticleList(FEEDS + "singapore.json").get(1));
		Activity activity = Robolectric.buildActivity(BookmarkActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class)).setup().get();

		ListView list = activity.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("New bus routes from Monday", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void articleDetailShowsTheArticle() {
		api.requestMainIndexFeed(false);
		api.requestArticleFeed(FEEDS + "world.json", false);
		// the SDK settings as the config feed gives them: no Google ads here
		Storage.saveSDKAvailability(RuntimeEnvironment.getApplication(), "disable", "disable", "enable", "enable",
				"enable", "enable", "enable", "enable", "enable", "enable", "enable", "enable", "enable");
		// the app id and client token the manifest's Facebook meta-data gives
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
				.putExtra("DATA_ARTICLE_OBJ", api.getArticleList(FEEDS + "world.json").get(0));
		Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		TextView title = activity.findViewById(R.id.art_title);
		assertNotNull(title);
		assertEquals("Talks resume on trade pact", title.getText().toString());
	}

	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
