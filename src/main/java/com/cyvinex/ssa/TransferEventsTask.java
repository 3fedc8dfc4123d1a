/*
 * Sends queued tracking events to the configured URL, one POST for each event. It builds the
 * request body through RequestBuilder using fresh SystemInfo, and it sends calls through the
 * OkHttp2Instrumentation wrappers when the client is an OkHttpClient.
 */
package com.cyvinex.ssa;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.Queue;

class TransferEventsTask extends HttpTask {

    private final Config config;
    private final RequestBuilder builder;
    private final Queue<Event> queue;
    private final SUI sui;
    private final Context context;

    public TransferEventsTask(final Context context, final Config config, final RequestBuilder builder, final Queue<Event> queue, final SUI sui) {
        this.context = context;
        this.config = config;
        this.builder = builder;
        this.queue = queue;
        this.sui = sui;
    }

    @Override
    protected void makeHttpCall(OkHttpClient httpClient) throws IOException {
        // Returns with the queue untouched, so the events stay queued for a later run.
        if (!config.isValid() || config.hasExpired()) {
            return;
        }
        SystemInfo systemInfo = new SystemInfo(context);

        // A disabled configuration drops every queued event without sending it.
        if (!config.enabled) {
            queue.clear();
            return;
        }

        Event event;
        // Each event is removed before it is sent. An IOException ends the loop and leaves the
        // remaining events in the queue.
        while ((event = queue.poll()) != null) {
            RequestBody body = builder.build(event, systemInfo, sui);
            com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder()
                    .url(config.trackingUrl)
                    .post(body);
            if (!(requestBuilder instanceof Request.Builder)) {
                com.squareup.okhttp.Request request = requestBuilder.build();
                com.squareup.okhttp.Call call;
                if (!(httpClient instanceof OkHttpClient)) {
                    call = httpClient.newCall(request);
                } else {
                    call = OkHttp2Instrumentation.newCall
                            (httpClient, request);
                }
                // The response body is closed unread so that its connection is released.
                call.execute().body().close();
            } else {
                Request requestMl = OkHttp2Instrumentation.build((Request.Builder) requestBuilder);
                com.squareup.okhttp.Call call;
                if (!(httpClient instanceof OkHttpClient)) {
                    call = httpClient.newCall(requestMl);
                } else {
                    call = OkHttp2Instrumentation.newCall
                            (httpClient, requestMl);
                }
                call.execute().body().close();
            }
        }
    }
}
