package com.mibefen.sdk.engine;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.config.ApiHosts;
import com.mibefen.sdk.configuration.AHSdkConfiguration;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/**
 * The ad SDK as the app calls it (AppLifecycleObserver.initMibeFen, AdUtils.addBannerToMibeFen),
 * against the stand-in server's TLS side (a keystore made here, trusted by the JVM).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MibeFenTest {

    private static final String PASSWORD = "changeit";
    private StubServer server;

    @Before
    public void start() throws Exception {
        Path dir = Files.createTempDirectory("mibefen-tls");
        File keyStore = dir.resolve("stub.p12").toFile();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1").inheritIO().start();
        assertTrue(keytool.waitFor(60, TimeUnit.SECONDS) && keytool.exitValue() == 0);
        java.security.KeyStore trusted = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(keyStore)) {
            trusted.load(in, PASSWORD.toCharArray());
        }
        javax.net.ssl.TrustManagerFactory trust =
                javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = StubServer.start(Paths.get("stubs/server-data"), 0, keyStore.toPath(), PASSWORD, 0);
        System.setProperty(ApiHosts.TLS_PROPERTY, server.tlsBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiHosts.TLS_PROPERTY);
        server.stop();
    }

    /**
     * AppLifecycleObserver.initMibeFen: the SDK loads its block-list config (by the key), its SDK
     * config and wrapper from the server, counts as initialised, and then reports through its own
     * request (the unmonitored-ads report, sdkuan).
     */
    @Test
    public void initializeLoadsTheConfigAndReports() throws Exception {
        MibeFen.initialize(RuntimeEnvironment.getApplication(),
                new AHSdkConfiguration.Builder("YOUR_MIBEFEN_API_KEY").build(), null);
        String records = "";
        for (int i = 0; i < 200 && !(MibeFen.isInitialized() && records.contains("/api/v1/sdkuan")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            try (java.io.InputStream in = new URL(server.baseUrl() + "/_stub/records").openStream()) {
                records = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(MibeFen.isInitialized());
        assertTrue(records, records.contains("/api/v1/sdkconfig"));
        assertTrue(records, records.contains("\"app_id\":\"com.obveren\""));
    }
}
