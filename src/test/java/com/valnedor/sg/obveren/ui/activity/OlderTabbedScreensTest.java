/*
 * Robolectric tests for the tabbed news screens: splash, container, listings, article and search
 * screens, web pages, menu, notifications and settings, on phone and on tablet qualifiers. Setup
 * matches OlderScreensTest and also keeps the application's APIManager in a field. Most tests
 * first load the main index, and sometimes an article feed, through that APIManager, so the screen
 * finds its categories and articles stored. Each test then builds the activity from an intent and
 * checks a row or a view. Asynchronous loads are polled with waitFor, list rows are built straight
 * from the adapter, and wrapped strips a HeaderViewListAdapter so counts and positions exclude
 * headers. The photo-submission tests share assertSendsThePickedPhoto, which answers the picker
 * the screen starts and inspects the email it sends next.
 */
package com.valnedor.sg.obveren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.obveren.R;
import com.velneria.datastorage.Storage;
import com.velneria.obveren.adapter.APIManager;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.dao.DAOFactory;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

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
	/**
	 * The application's APIManager, taken after the server, property and DAO reset are in place;
	 * tests use it to load or store data before building a screen.
	 */
	private APIManager api;

	@Before
	public void startServer() throws Exception {
		com.obveren.start.AppSession.installProviders(org.robolectric.RuntimeEnvironment.getApplication());
		server = StubServer.start(Paths.get("stubs/server-data"), 0);
		System.setProperty(ApiHosts.PROPERTY, server.baseUrl() + "/legacy");
		Field instance = DAOFactory.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Fetched only after DAOFactory is reset, so the first DAO use in the test builds a fresh
		// instance.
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
		// Waits until the splash has either started another screen or begun finishing, whichever
		// happens first.
		waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());

		assertTrue(splash.isFinishing());
		// The index from the server is expected to yield two news categories.
		assertEquals(2, api.getNewsCategoryList().size());
	}

	@Test
	public void splashStaysWhenTheIndexCannotBeLoadedAndNothingIsStored() {
		// Stopping the server first makes the index request fail, and the database reset leaves
		// nothing stored to fall back on.
		server.stop();
		Activity splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
		// Waits for the application's noInternet flag, which marks that the failed load has been
		// seen.
		waitFor(() -> api != null && ApplicationEx.getInstance(RuntimeEnvironment.getApplication()).noInternet);
		// One more pass runs anything the failure posted to the main thread before the splash is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void containerShowsTheLatestNewsTab() {
		// Loading the index before the container is built gives its tabs their categories.
		api.requestMainIndexFeed(false);
		Activity activity = Robolectric.buildActivity(ContainerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)).setup().get();
		waitFor(() -> {
			ListView list = activity.findViewById(R.id.list);
			// The list view and its adapter can both be missing until the tab content is inflated
			// and loaded, so each is checked before the count.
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
		// Bookmarks the second article, at index 1, so the bookmark screen is expected to list
		// exactly that one.
		api.addToBookmark(api.getArticleList(FEEDS + "singapore.json").get(1));
		Activity activity = Robolectric.buildActivity(BookmarkActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class)).setup().get();

		// No waitFor is used here, so the list is expected to be filled from the database during
		// setup.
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
		// These values are set in code before the screen is built.
		FacebookSdk.setClientToken("0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
				.putExtra("DATA_ARTICLE_OBJ", api.getArticleList(FEEDS + "world.json").get(0));
		Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
		// Runs the work that setup posted to the main thread before the title is read.
		shadowOf(Looper.getMainLooper()).idle();

		TextView title = activity.findViewById(R.id.art_title);
		assertNotNull(title);
		assertEquals("Talks resume on trade pact", title.getText().toString());
	}

	@Test
	public void searchListsTheResultsOfTheKeyword() {
		api.requestMainIndexFeed(false);
		Activity activity = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		((EditText) activity.findViewById(R.id.searchbar_searchtext)).setText("bridge");
		((SearchActivity) activity).refresh();
		ListView list = activity.findViewById(R.id.list);
		// The search list carries a header adapter, so its count is taken from the wrapped
		// adapter, which excludes header rows.
		waitFor(() -> wrapped(list).getCount() == 2);

		View row = wrapped(list).getView(1, null, list);
		assertEquals("Why the bridge matters", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void specialReportShowsItsSectionsAndTheFirstSectionsArticles() {
		api.requestMainIndexFeed(false);
		// The report is built by hand; only its link decides which feed the screen loads.
		SectionIndexObj report = new SectionIndexObj();
		report.title = "Budget 2027";
		report.enTitle = "budget 2027";
		report.link = FEEDS + "specialreport.json";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialReportActivity.class)
				.putExtra("DATA_SECTIONINDEX_OBJ", report);
		Activity activity = Robolectric.buildActivity(SpecialReportActivity.class, intent).setup().get();
		waitFor(() -> {
			ListView list = activity.findViewById(R.id.list);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
		});
		ListView list = activity.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Talks resume on trade pact", ((TextView) row.findViewById(R.id.text)).getText().toString());
		// The list shows the single article of the first section, while the store is expected to
		// hold both sections under the report's link.
		assertEquals(2, api.getSectionList(report.link).size());
	}

	@Test
	public void photoGalleryPagesThroughThePhotosOfItsFeed() {
		PhotoGalleryObj gallery = new PhotoGalleryObj();
		gallery.title = "Lanterns along the river";
		gallery.link = FEEDS + "gallery.json";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
				.putExtra("DATA_PHOTOGALLERY_OBJ", gallery);
		Activity activity = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get();
		ViewPager pager = activity.findViewById(R.id.imageslider);
		// The pager is expected to hold two pages, one per photo of the gallery feed.
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

		assertEquals("Lanterns along the river", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void photoGalleryStillLoadsItsPhotosAfterRecreation() {
		PhotoGalleryObj gallery = new PhotoGalleryObj();
		gallery.link = FEEDS + "gallery.json";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
				.putExtra("DATA_PHOTOGALLERY_OBJ", gallery);
		// The controller is kept so the same activity can be recreated below.
		ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup();
		waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.imageslider)).getAdapter().getCount() == 2);
		// recreate returns the controller, and get gives the new instance, which loads its photos
		// again; that is why the test waits a second time.
		PhotoGalleryActivity activity = controller.recreate().get();
		waitFor(() -> ((ViewPager) activity.findViewById(R.id.imageslider)).getAdapter().getCount() == 2);

		// the image cache tags the view with the URL it is loading into it
		List<Object> requested = new ArrayList<>();
		// requireView throws if a photo fragment has no view yet, so every PhotoFragment of the
		// new activity must be showing one.
		for (Fragment photo : activity.getSupportFragmentManager().getFragments())
			if (photo instanceof PhotoFragment)
				requested.add(photo.requireView().findViewById(R.id.photo).getTag());
		// The list is passed as the failure message so the tags actually seen are shown.
		assertTrue(requested.toString(), requested.contains("https://mobile.news.example/CNA/images/g1.jpg"));
	}

	@Test
	public void webPagesShowTheWindowTheyOpenUntilItCloses() {
		SectionObj section = new SectionObj();
		section.sectionURL = FEEDS + "about.html";
		Bundle args = new Bundle();
		args.putSerializable("DATA_SECTION_OBJ", section);
		args.putString("DATA_URL", FEEDS + "about.html");
		// Both fragment types get the same arguments and are each hosted in a bare
		// FragmentActivity.
		for (BaseFragment fragment : new BaseFragment[] {new HTMLFragment(), new WebViewFragment()}) {
			fragment.setArguments(args);
			FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			// commitNow attaches the fragment at once, so its view can be read on the next line.
			activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
			WebView page = fragment.requireView().findViewById(R.id.webview);
			Message open = Message.obtain(new Handler(Looper.getMainLooper()));
			// onCreateWindow receives the new window through this transport. The message's handler
			// is on the main looper, as the callback expects.
			open.obj = page.new WebViewTransport();

			// The window is opened as a non-dialog window from a user gesture; the page is then
			// expected hidden and the new window shown, and closing it reverses both.
			shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, open);
			WebView popup = ((WebView.WebViewTransport) open.obj).getWebView();
			assertTrue(popup.isShown());
			assertFalse(page.isShown());
			shadowOf(page).getWebChromeClient().onCloseWindow(popup);
			assertTrue(page.isShown());
			assertFalse(popup.isShown());
		}
	}

	@Test
	public void htmlSectionStaysWhenItsFeedHoldsNoPage() {
		SectionObj section = new SectionObj();
		section.sectionURL = FEEDS + "about.html";
		Bundle args = new Bundle();
		args.putSerializable("DATA_SECTION_OBJ", section);
		HTMLFragment fragment = new HTMLFragment();
		fragment.setArguments(args);
		// A bare FragmentActivity hosts the fragment, so only the fragment's own handling is under
		// test.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// the stand-in server answers the missing feed with an error body that holds no items
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(intent -> "EVENT_STATICHTML_LOADED".equals(intent.getAction())));
		// After the broadcast is seen, this pass runs whatever the fragment posts in response
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();

		// Still resumed means the fragment was neither removed nor had its activity closed on an
		// empty feed.
		assertTrue(fragment.isResumed());
	}

	@Test
	public void menuListsTheNewsCategoriesUnderTheNewsTab() {
		api.requestMainIndexFeed(false);
		// Adds the landscape qualifier to the current configuration before the menu is built.
		RuntimeEnvironment.setQualifiers("+land");
		Activity activity = Robolectric.buildActivity(MenuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).setup().get();

		List<String> texts = new ArrayList<>();
		// Gathers the text of every TextView in the window, so the category names are found
		// wherever the menu places them.
		collectTexts(activity.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.contains("Singapura"));
		assertTrue(texts.toString(), texts.contains("Dunia"));
	}

	@Test
	public void notificationsShowTheStoredSetting() {
		// With the stored list "2,3", the first toggle is expected to be off.
		api.setNotificationSetting("2,3");
		Activity activity = Robolectric.buildActivity(NotificationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();

		assertFalse(((ToggleButton) activity.findViewById(R.id.toggle1)).isChecked());
	}

	@Test
	public void pushRegistrationIsStillStoredAfterARestart() throws Exception {
		// Stores the registration through the Storage class already loaded in this process.
		Storage.updateGCMRegistration(RuntimeEnvironment.getApplication());
		// A restart loads Storage afresh, as a new process does.
		Class<?> restarted = new ClassLoader(Storage.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(Storage.class.getName())) return super.loadClass(name, resolve);
				// The class file is read as a resource from the parent loader. A missing resource
				// gives a null stream here, and a read error becomes a ClassNotFoundException.
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					byte[] bytes = in.readAllBytes();
					return defineClass(name, bytes, 0, bytes.length);
				} catch (java.io.IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}.loadClass(Storage.class.getName());

		// The method is static, so it is invoked with a null target, and its boolean result comes
		// back boxed.
		assertTrue((Boolean) restarted.getMethod("getGCMRegistration", Context.class)
				.invoke(null, RuntimeEnvironment.getApplication()));
	}

	@Test
	public void webViewShowsTheHtmlItIsGiven() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("DATA_HEADER_TITLE", "About")
				.putExtra("DATA_HTMLDATA", "<p>About the news app</p>");
		Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// The web view is found by a depth-first search of the window rather than by id.
		WebView web = findWebView(activity.getWindow().getDecorView());

		assertEquals("About", ((TextView) activity.findViewById(R.id.header_text)).getText().toString());
		// The shadow records the data last passed to loadDataWithBaseURL, so the exact HTML given
		// in the intent must reach the web view.
		assertEquals("<p>About the news app</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void programmeShowsTheEpisodesOfItsSection() {
		api.requestMainIndexFeed(false);
		SectionIndexObj programme = new SectionIndexObj();
		programme.title = "Fokus";
		programme.enTitle = "fokus";
		programme.link = FEEDS + "programme.json";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAProgrammeActivity.class)
				.putExtra("DATA_SECTIONINDEX_OBJ", programme);
		Activity activity = Robolectric.buildActivity(CAProgrammeActivity.class, intent).setup().get();
		waitFor(() -> {
			ListView list = activity.findViewById(R.id.list);
			// Any non-empty list is enough here; only the first row is checked.
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
		});

		ListView list = activity.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		// Programme rows show their title in text1, not in the text id the other lists use.
		assertEquals("Why the bridge matters", ((TextView) row.findViewById(R.id.text1)).getText().toString());
	}

	@Test
	public void facebookCommentsShowTheArticle() {
		api.requestMainIndexFeed(false);
		api.requestArticleFeed(FEEDS + "commentary.json", false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBCommentWebViewActivity.class)
				.putExtra("DATA_ARTICLE_OBJ", api.getArticleList(FEEDS + "commentary.json").get(0));
		Activity activity = Robolectric.buildActivity(FBCommentWebViewActivity.class, intent).setup().get();

		assertEquals("Why the bridge matters", ((TextView) activity.findViewById(R.id.art_title)).getText().toString());
		// The category text is expected from the commentary feed's data.
		assertEquals("Komentar", ((TextView) activity.findViewById(R.id.art_category)).getText().toString());
	}

	@Test
	public void settingsOpenTheFontSizeScreen() {
		Activity activity = Robolectric.buildActivity(SettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
		activity.findViewById(R.id.changefont_layout).performClick();

		// getNextStartedActivity takes the intent the click started, so it can be read only once.
		assertEquals(FontSizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsAttachThePickedPhotoToTheSubmittedNews() {
		Activity activity = Robolectric.buildActivity(SettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
		activity.findViewById(R.id.submitnews_layout).performClick();
		// Item 1 is the second entry of the dialog that the submit row opens, the one expected to
		// start a photo pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		assertSendsThePickedPhoto(activity);
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletSettingsAttachThePickedPhotoToTheSubmittedNews() {
		Activity activity = Robolectric.buildActivity(SettingTabletActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingTabletActivity.class)).setup().get();
		activity.findViewById(R.id.submitnews_layout).performClick();
		// The idle lets the options that the first click posts appear before option 2 is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.submitnews_option2).performClick();

		assertSendsThePickedPhoto(activity);
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void containerOnATabletAttachesThePickedPhotoToTheSubmittedNews() {
		api.requestMainIndexFeed(false);
		Activity activity = Robolectric.buildActivity(ContainerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)).setup().get();
		activity.findViewById(R.id.btn_submitnews).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		assertSendsThePickedPhoto(activity);
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletSettingsShowTheListBesideTheAboutPage() {
		androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(SettingTabletActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingTabletActivity.class)).setup().get();

		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list) instanceof SettingFragment);
		androidx.fragment.app.Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		assertTrue(content instanceof WebViewFragment);
		// The about page is expected in the content pane with this URL in its arguments.
		assertEquals("http://news.site.example/mobilem/aboutus", content.getArguments().getString("DATA_URL"));
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletSettingsRowsStillWorkAfterRecreation() {
		androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(SettingTabletActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingTabletActivity.class)).setup().recreate().get();
		activity.findViewById(R.id.changefont_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Clicking the font row is expected to swap a FontSizeFragment into the content pane
		// instead of starting a new screen.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof FontSizeFragment);
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void containerOnATabletShowsTheLatestNewsInBoxes() {
		api.requestMainIndexFeed(false);
		Activity activity = Robolectric.buildActivity(ContainerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)).setup().get();
		waitFor(() -> {
			ListView list = activity.findViewById(R.id.list);
			// wrapped returns null while the list has no adapter, hence the null check before the
			// count.
			return list != null && wrapped(list) != null && wrapped(list).getCount() > 0;
		});
		ListView list = activity.findViewById(R.id.list);
		View row = wrapped(list).getView(0, null, list);
		// On a tablet one row holds two articles side by side: the first article in text1 and the
		// second in text2.
		assertEquals("Harbour bridge reopens after repairs", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		assertEquals("Talks resume on trade pact", ((TextView) row.findViewById(R.id.text2)).getText().toString());
	}

	/**
	 * Answers the pick the activity started with a photo of the media store; the email the activity
	 * then sends attaches that photo.
	 */
	private static void assertSendsThePickedPhoto(Activity activity) {
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "bridge.jpg");
		photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The insert goes through the activity's content resolver and yields a Uri that the reply
		// below can carry.
		Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		// The first call takes the pick intent the click started; the reply with RESULT_OK and the
		// photo's Uri then goes back to the activity's result handler.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(picked));
		// This second call takes the email the activity started after the reply.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no email", sent);
		// The sent intent wraps the email in EXTRA_INTENT, as a chooser does, and the photo is
		// expected in that inner intent's EXTRA_STREAM.
		assertEquals(picked, ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private static ListAdapter wrapped(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Unwrapping means positions and counts exclude header rows; a list without an adapter
		// gives null.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static void collectTexts(View view, List<String> texts) {
		// Any TextView subclass, such as a Button, is included, and a parent is visited before its
		// children.
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}

	private static WebView findWebView(View view) {
		if (view instanceof WebView)
			return (WebView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		// Null when no WebView is anywhere under the given view.
		return null;
	}

	/**
	 * Polls the condition and fails after 10,000 ms, roughly 500 rounds of 20 ms. Each round runs
	 * the main looper's queued tasks, then sleeps so background loads can finish and post their
	 * results.
	 */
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
