package com.obveren.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        installProviders(app);
        nameProcess(app);
        announceDefaultNetwork(app);
        AppSession session = new AppSession(screenshots);
        session.launch(intent);
        return session;
    }

    /**
     * The manifest's content providers (the libraries' initializers among them), as Android creates
     * them when the application starts; Robolectric's test runner leaves that to the host.
     */
    @SuppressWarnings("unchecked")
    public static void installProviders(Application app) {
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
                }
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
                java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                instance.setAccessible(true);
                instance.set(null, null);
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

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(type, intent).setup();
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
     * activity the app starts meanwhile becomes the current one.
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
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next);
                return;
            }
        }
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

    /** Writes the current window as screenshots/NN-name.png and returns the file. */
    public File screenshot(String name) throws IOException {
        View root = activity().getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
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
        collect(activity().getWindow().getDecorView(), texts);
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

    /** Taps the view whose id is the name after '#', or the view showing the text (its clickable parent). */
    public void tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("Nothing on screen to tap: " + target);
        }
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : view).performClick();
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
        return first(activity().getWindow().getDecorView(), v -> v instanceof EditText);
    }

    private View find(String target) {
        View root = activity().getWindow().getDecorView();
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
