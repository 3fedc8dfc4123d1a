/*
 * Checks that showing a screen sends one page view to the analytics datahub and to the trackers.
 * Tapping the Menu tab should make the app ask the datahub for the page's data, which the local
 * server records, and pass the page to Chartbeat and Adobe, whose recorded calls are read back.
 * The server is started once for the class, and its address is kept to query those records.
 */
package com.obveren.analytics.impl;

import static org.junit.Assert.assertTrue;

import com.obveren.start.AppSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A screen's page view: opening the Menu tab asks the analytics datahub for the page's data and hands the page
 * to every tracker (Adobe, Chartbeat ...).
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewFanOutTest {
    /**
     * Address returned by startServer; the test appends the records query to it.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void menuTabPageViewReachesTheDatahubAndTheTrackers() throws Exception {
        AppSession session = AppSession.start(null, null);
        // Opening the Menu tab is what produces the page view checked below.
        session.tap("Menu");

        String datahub;
        // Reads the requests the server recorded of the analytics kind as one UTF-8 string.
        try (InputStream in = new URL(server + "/_stub/records?kind=analytics").openStream()) {
            datahub = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The request must name the section endpoint and the page path; the record text is the
        // failure message.
        assertTrue(datahub, datahub.contains("\"/app/analytics/section\"") && datahub.contains("[\"/main-menu\"]"));
        List<String> chartbeat = com.chartbeat.androidsdk.Tracker.recordedCalls();
        // Chartbeat must have tracked the main-menu view under the berita section.
        assertTrue(chartbeat.toString(), chartbeat.contains("trackView /main-menu berita"));
        List<String> adobe = com.adobe.marketing.mobile.Recorded.calls();
        // Adobe's call only has to start with the trackState prefix, since the context data after
        // the brace is not checked.
        assertTrue(adobe.toString(), adobe.stream().anyMatch(call -> call.startsWith("trackState berita:app {")));
    }
}
