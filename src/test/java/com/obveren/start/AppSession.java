package com.obveren.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.valnedor.mobilesso.SsoManager;

import stubserver.StubServer;

/**
 * The host's part of running the app under Robolectric: the stand-in server and the api.hosts
 * setting, the launcher activity (or a VIEW intent for a deep link), letting the main looper
 * settle, screenshots and the texts on screen, and a user's taps, typing and back presses.
 */
public final class AppSession {
    private static StubServer server;
    /** The port of the first server, taken again by later ones: the app's static clients keep the first URL. */
    private static int port;
    private static int tlsPort;

    private final File screenshots;
    private ActivityController<? extends Activity> controller;
    /** The activities under the current one, as Android's task keeps them: one that finishes uncovers the one below. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private int shots;

    private AppSession(File screenshots) {
        this.screenshots = screenshots;
    }

    /**
     * Starts the stand-in server on stubs/server-data and points api.hosts at it, and api.hosts.tls
     * at its TLS side (for the HTTPS-only clients: Auth0, the ad SDK) with a key store made here that
     * this JVM trusts. Runs before the application is created (from a @BeforeClass), since the
     * network modules read the setting when they build their clients.
     */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            Path data = Paths.get(System.getProperty("stub.data", "stubs/server-data")).toAbsolutePath();
            server = StubServer.start(data, port, trustedKeyStore(), TLS_PASSWORD, tlsPort);
            port = java.net.URI.create(server.baseUrl()).getPort();
            tlsPort = java.net.URI.create(server.tlsBaseUrl()).getPort();
            System.setProperty("api.hosts", server.baseUrl());
            System.setProperty("api.hosts.tls", server.tlsBaseUrl());
            // the JDK's TLS classes start here, on the test's thread (first started on an app thread they fail)
            new java.net.URL(server.tlsBaseUrl() + "/_stub/records").openStream().close();
        }
        return server.baseUrl();
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
            System.clearProperty("api.hosts");
            System.clearProperty("api.hosts.tls");
        }
    }

    private static final String TLS_PASSWORD = "changeit";
    private static Path keyStore;

    /** A self-signed key store for 127.0.0.1 (once a JVM), trusted through the javax.net.ssl.trustStore* settings. */
    private static Path trustedKeyStore() throws Exception {
        if (keyStore == null) {
            Path file = java.nio.file.Files.createTempDirectory("stub-tls").resolve("stub.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", file.toString(), "-storepass", TLS_PASSWORD, "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1").inheritIO().start();
            if (!keytool.waitFor(60, java.util.concurrent.TimeUnit.SECONDS) || keytool.exitValue() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            System.setProperty("javax.net.ssl.trustStore", file.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(
                    javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            trust.init((java.security.KeyStore) null);
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            keyStore = file;
        }
        return keyStore;
    }

    /** Starts the launcher activity, or the activity that takes deepLink as a VIEW intent. */
    public static AppSession start(String deepLink, File screenshots) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (deepLink == null || deepLink.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .setPackage(app.getPackageName());
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            throw new IllegalStateException("No activity in the manifest takes " + intent);
        }
        intent.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        if (providersOf != app) {
            installProviders(app);
        }
        nameProcess(app);
        announceDefaultNetwork(app);
        installBrowser(app);
        AppSession session = new AppSession(screenshots);
        session.launch(intent);
        return session;
    }

    /** The application whose providers the host has created (ssoSignIn does it before the start). */
    private static Application providersOf;

    /**
     * The manifest's content providers (the libraries' initializers among them), as Android creates
     * them when the application starts; Robolectric's test runner leaves that to the host.
     */
    @SuppressWarnings("unchecked")
    public static void installProviders(Application app) {
        providersOf = app;
        try {
            android.content.pm.PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_SERVICES);
            if (pkg.providers != null) {
                for (android.content.pm.ProviderInfo provider : pkg.providers) {
                    Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>)
                            Class.forName(provider.name)).create(provider);
                }
            }
            // A media browser binds the app's browser service; Robolectric hands a bound client no
            // binder unless the host gives it the service's own.
            for (android.content.pm.ServiceInfo service : pkg.services) {
                ComponentName name = new ComponentName(app.getPackageName(), service.name);
                Intent bind = new Intent("android.media.browse.MediaBrowserService").setComponent(name);
                android.app.Service instance = Robolectric.buildService(
                        (Class<? extends android.app.Service>) Class.forName(service.name), bind).create().get();
                android.os.IBinder binder = instance.onBind(bind);
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, binder);
                    joinMediaSession(instance);
                }
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on screen, whose media controller hears what the service's session publishes. */
    private static Activity shown;

    /**
     * What Android's media-session service does for the session a browser service holds, which
     * Robolectric leaves out (its controllers carry no call and hear nothing): a controller's
     * commands (play, pause, stop, seekTo, playFromMediaId, sendCommand ...) reach the session's
     * callback as the system hands them on, and the metadata and playback state the session
     * publishes reach the session's own controller and the app's (the one set on the activity).
     */
    private static void joinMediaSession(android.app.Service service) throws ReflectiveOperationException {
        MediaSessionCompat compat = null;
        for (Field field : service.getClass().getDeclaredFields()) {
            if (field.getType() == MediaSessionCompat.class) {
                field.setAccessible(true);
                compat = (MediaSessionCompat) field.get(service);
            }
        }
        if (compat == null) {
            return;
        }
        MediaSession session = (MediaSession) compat.getMediaSession();
        MediaController own = (MediaController) compat.getController().getMediaController();
        Object callback = field(MediaSession.class, "mCbStub").get(session);
        Field controllerBinder = field(MediaSession.Token.class, "mBinder");
        Object controls = controllerBinder.get(session.getSessionToken());
        // play(pkg) -> onPlay(pkg, pid, uid), seekTo(pkg, pos) -> onSeekTo(pkg, pid, uid, pos),
        // sendCommand(pkg, ...) -> onCommand(pkg, pid, uid, ...); any other call as Robolectric answers it
        controllerBinder.set(session.getSessionToken(), proxy(controls, (method, args) -> {
            String command = method.getName().replaceFirst("^send", "");
            String name = "on" + Character.toUpperCase(command.charAt(0)) + command.substring(1);
            for (Method on : callback.getClass().getMethods()) {
                if (on.getName().equals(name) && args != null && on.getParameterCount() == args.length + 2) {
                    Object[] call = new Object[args.length + 2];
                    call[0] = args[0];
                    call[1] = android.os.Process.myPid();
                    call[2] = android.os.Process.myUid();
                    System.arraycopy(args, 1, call, 3, args.length - 1);
                    return on.invoke(callback, call);
                }
            }
            return method.invoke(controls, args);
        }));
        Field sessionBinder = field(MediaSession.class, "mBinder");
        Object published = sessionBinder.get(session);
        sessionBinder.set(session, proxy(published, (method, args) -> {
            boolean metadata = method.getName().equals("setMetadata");
            if (metadata || method.getName().equals("setPlaybackState")) {
                MediaControllerCompat app = shown == null ? null : MediaControllerCompat.getMediaController(shown);
                for (Object controller : new Object[] {own, app == null ? null : app.getMediaController()}) {
                    if (controller != null && metadata) {
                        shadowOf((MediaController) controller).executeOnMetadataChanged((MediaMetadata) args[0]);
                    } else if (controller != null) {
                        shadowOf((MediaController) controller).executeOnPlaybackStateChanged((PlaybackState) args[0]);
                    }
                }
            }
            return method.invoke(published, args);
        }));
    }

    private interface Call {
        Object invoke(Method method, Object[] args) throws ReflectiveOperationException;
    }

    /** A binder interface of target's type whose calls go through call. */
    private static Object proxy(Object target, Call call) {
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(),
                (proxy, method, args) -> {
                    try {
                        return call.invoke(method, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The application's process name, which Android takes from the package (Robolectric leaves it
     * null from API 28, and created the application before the host runs). WorkManager, which the
     * application's start made on demand, then took the process for a secondary one and ran none of
     * the work the application enqueued (the daily cache clear): it starts again here, as in the
     * app's own process, and runs that work.
     */
    public static void nameProcess(Application app) {
        app.getApplicationInfo().processName = app.getPackageName();
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                field(androidx.work.impl.WorkManagerImpl.class, name).set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        androidx.work.WorkManager.getInstance(app);
    }

    /**
     * The device's network as Android reports it: the active network has internet, and a
     * default-network callback (the app's NetworkMonitor registers one at the application's start)
     * hears onAvailable at once. Robolectric's network has no internet capability and calls none.
     */
    public static void announceDefaultNetwork(Application app) {
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    /** The device's browser: Browser, a stand-in (the machine has none). */
    public static final ComponentName BROWSER = new ComponentName("org.example.browser", Browser.class.getName());

    /**
     * Registers the browser for VIEW http and https links, so that an app looking for one (Auth0's web
     * log-in) finds it. It offers no Custom Tabs service (Robolectric would connect a bind to a null
     * binder). The app's Auth0 domain is api.hosts.tls here (ApiHosts), so the log-in's redirect comes
     * back on that host: RedirectActivity takes it as its manifest filter takes the real domain's (the
     * host Auth0's manifest placeholder gives a build).
     */
    public static void installBrowser(Application app) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(BROWSER);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(BROWSER, links);
        String tls = System.getProperty("api.hosts.tls");
        ComponentName redirect = new ComponentName(app, "com.auth0.android.provider.RedirectActivity");
        for (IntentFilter declared : tls == null ? List.<IntentFilter>of()
                : new ArrayList<>(packages.getIntentFiltersForActivity(redirect))) {
            IntentFilter here = new IntentFilter(declared);
            here.addDataAuthority(Uri.parse(tls).getHost(), null);
            packages.addIntentFilterForActivity(redirect, here);
        }
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /**
     * A device that the older version signed in with the SSO (its device-signin, on the stand-in):
     * the SSO library holds and stores the session before the app's screens start.
     */
    public static void ssoSignIn(String email, String password) {
        installProviders(RuntimeEnvironment.getApplication()); // the libraries' initializers, as at the app's start
        shadowOf(Looper.getMainLooper()).idle(); // the application's posted start initializes the SSO library
        SsoManager.getInstance().signIn(email, password);
        awaitUntil(() -> SsoManager.getInstance().getToken() != null);
    }

    /** Signs in on the log-in page open in the browser: its email and password fields, then its button. */
    public void logIn(String email, String password) {
        // Auth0 opens the browser from a background thread, after waiting a second for Custom Tabs
        for (int i = 0; i < 5 && !(activity() instanceof Browser); i++) {
            settle();
        }
        if (!(activity() instanceof Browser)) {
            throw new IllegalStateException("No log-in page is open in the browser");
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("email", email);
        form.put("password", password);
        ((Browser) activity()).submit(form);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (controller != null) {
                below.push(controller);
            }
            controller = Robolectric.buildActivity(type, intent).setup();
            shown = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    public Activity activity() {
        return controller.get();
    }

    /** The current activity's controller, to move it through its lifecycle (e.g. to the background and back). */
    public ActivityController<? extends Activity> controller() {
        return controller;
    }

    /**
     * Runs the main looper's due and delayed tasks, giving the app's background threads (network,
     * database) time to post their results, for settle.ms of looper time (default 10 s). An
     * activity the app starts meanwhile becomes the current one (a link it opens: the browser's);
     * when the current one finishes, the one under it comes back.
     */
    public void settle() {
        long total = Long.getLong("settle.ms", 10_000L);
        for (long done = 0; done < total; done += 250) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                ResolveInfo link = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (link != null && link.activityInfo.packageName.equals(BROWSER.getPackageName())) {
                    next.setComponent(BROWSER);
                }
            }
            if (next != null && next.getComponent() != null
                    && (next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                    || next.getComponent().equals(BROWSER))) {
                if (!bringToFront(next)) {
                    launch(next);
                }
                return;
            }
            if (activity().isFinishing() && !below.isEmpty()) {
                controller = below.pop();
                controller.pause().resume();
            }
        }
    }

    /**
     * An intent with FLAG_ACTIVITY_CLEAR_TOP for an activity under the current one (Auth0's redirect
     * back to its AuthenticationActivity) goes to that activity, which comes back to the front.
     */
    private boolean bringToFront(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        for (ActivityController<? extends Activity> under : below) {
            if (under.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                while (below.peek() != under) {
                    below.pop();
                }
                controller = below.pop();
                controller.newIntent(intent);
                controller.pause().resume();
                settle();
                return true;
            }
        }
        return false;
    }

    /** Idles the main looper until the condition holds, while the app's background work posts its results (10 s at most). */
    public static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Writes the current window (with a dialog shown over it, dimmed) as screenshots/NN-name.png and returns the file. */
    public File screenshot(String name) throws IOException {
        View root = activity().getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View dialog = window();
        if (dialog != root) {
            canvas.drawColor(0x99000000);
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        screenshots.mkdirs();
        File file = new File(screenshots, String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9._-]+", "_")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the views on screen, each with its view id name when it has one. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(window(), texts);
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && text.length() > 0) {
            String id = idName(view);
            texts.add((id == null ? "" : "[" + id + "] ") + text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return null;
        }
    }

    /**
     * Taps the view whose id is the name after '#', or the view showing the text (its clickable
     * parent; a row of a list: the list's item click).
     */
    public void tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("Nothing on screen to tap: " + target);
        }
        tap(view);
    }

    /** Taps the view: its clickable parent, or in a list its row's item click, as a finger does. */
    public void tap(View view) {
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        if (!clickable.isClickable() && clickable.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) clickable.getParent();
            int position = list.getPositionForView(clickable);
            list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
        } else {
            (clickable.isClickable() ? clickable : view).performClick();
        }
        settle();
    }

    /** Scrolls the scrolling view on screen down by its height, as a reader's swipe does. */
    public void scroll() {
        View list = first(window(), v -> v.canScrollVertically(1) && v.getGlobalVisibleRect(new android.graphics.Rect()));
        if (list == null) {
            throw new IllegalArgumentException("Nothing on screen scrolls down");
        }
        list.scrollBy(0, list.getHeight());
        settle();
    }

    /** Types text into the field named by "#id", or into the focused (else the first) field. */
    public void type(String field, String text) {
        View view = field == null ? focusedField() : find(field);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("No text field: " + (field == null ? "(focused)" : field));
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    public void back() {
        Activity activity = activity();
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.onBackPressed();
        }
        settle();
    }

    private View focusedField() {
        View focused = activity().getCurrentFocus();
        if (focused instanceof EditText) {
            return focused;
        }
        return first(window(), v -> v instanceof EditText);
    }

    /**
     * The window on top, which the steps act on: a popup list the app shows, else a dialog over the
     * activity, else the activity's.
     */
    private View window() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() instanceof AdapterView) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    private View find(String target) {
        View root = window();
        if (target.startsWith("#")) {
            String name = target.substring(1);
            int id = root.getResources().getIdentifier(name, "id", activity().getPackageName());
            return id == 0 ? null : first(root, v -> v.getId() == id);
        }
        View exact = first(root, v -> matches(v, target, true));
        return exact != null ? exact : first(root, v -> matches(v, target, false));
    }

    private static boolean matches(View view, String target, boolean exact) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence description = view.getContentDescription();
        for (CharSequence candidate : new CharSequence[] {text, description}) {
            if (candidate == null) {
                continue;
            }
            String value = candidate.toString().trim();
            if (exact ? value.equalsIgnoreCase(target) : value.toLowerCase().contains(target.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private interface Test {
        boolean accept(View view);
    }

    private static View first(View view, Test test) {
        if (!view.isShown()) {
            return null;
        }
        if (test.accept(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
