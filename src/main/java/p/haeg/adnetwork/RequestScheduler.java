package p.haeg.adnetwork;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.mibefen.sdk.engine.MibeFen;
import com.google.android.gms.security.ProviderInstaller;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;

/**
 * Singleton that sends requests and keeps the ones that could not be sent as pending.
 * The refresh task runs every minute; if the app is in the foreground it schedules a send for any
 * pending request that is allowed to be sent, 250ms apart, otherwise it performs no action.
 */
public class RequestScheduler {

    /**
     * Every read and write of pendingRequests goes through this lock. The map is a plain HashMap
     * shared by callers and background tasks.
     */
    public static final Object LOCK = new Object();
    public static RequestScheduler instance;
    // Map to store pending requests keyed by their UUID.
    public static final Map<UUID, AdRequestTask<?>> pendingRequests = new HashMap<>();

    /**
     * Starts false, but the instance initializer below sets it true during construction.
     * installTlsProvider sets it true again once the provider is installed.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    // Every minute, refresh pending requests if app is in foreground.
    public final SafeTask executor = new SafeTask(this::refreshPending);

    {
        // Instance initializers run in textual order after the field initializers above, so
        // executor already exists when scheduleRefresh hands it to the scheduler.
        initialized.set(true);
        scheduleRefresh();
    }

    /**
     * While the SDK initializing flag is set, every request counts as sendable, whatever the
     * request's own state.
     */
    public final <T> boolean canSend(AdRequestTask<T> request) {
        return SdkCore.INSTANCE.getInitializing().get() || request.isSendable();
    }

    public static AtomicBoolean getInitialized(RequestScheduler scheduler) {
        return scheduler.initialized;
    }

    public static SafeTask getExecutor(RequestScheduler scheduler) {
        return scheduler.executor;
    }

    /**
     * Blocked requests are stored instead of sent. Any exception while building or submitting is
     * logged and reported, and never reaches the caller.
     */
    public <T> void sendAsync(AdRequestTask<T> request) {
        if (handleIfBlocked(request)) return;
        try {
            Pair<HttpRequestTask<T>, ResultCallback2<ApiResponse<T>>> pair = buildRequest(request);
            AdTaskExecutor.getInstance().getExecutor().submit(pair.first, pair.second, ThreadType.BACKGROUND);
        } catch (Exception throwable) {
            MibeFenLogger.logException(throwable);
            ErrorReporter.INSTANCE.report(throwable, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
    }

    /**
     * Uses the same gate as sendAsync, but runs on the calling thread and lets exceptions
     * propagate. It returns without sending when the request was stored.
     */
    public <T> void sendSync(AdRequestTask<T> request) throws Exception {
        if (handleIfBlocked(request)) return;
        Pair<HttpRequestTask<T>, ResultCallback2<ApiResponse<T>>> pair = buildRequest(request);
        Executor2.executeBlocking(pair.first, pair.second);
    }

    /**
     * Returns true when the request went to storeRequest instead of being sent. Non-persistable
     * requests are then silently dropped, because storeRequest does not keep them.
     */
    public final <T> boolean handleIfBlocked(AdRequestTask<T> request) {
        if (!initialized.get()) {
            storeRequest(request);
            return true;
        }

        if (!canSend(request)) {
            storeRequest(request);
            return true;
        }

        return false;
    }

    /**
     * The TLSv1.2 lookup only probes; its result and any failure are ignored. Once the provider is
     * installed, a refresh runs 1ms later to resume pending requests. A failed install changes
     * nothing.
     */
    public final void installTlsProvider(Context context) {
        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            // TLS exception
            }
        ProviderInstaller.installIfNeededAsync(context.getApplicationContext(), new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {
                getInitialized(RequestScheduler.this).set(true);
                // Resume pending requests (if any) once initialized
                AdTaskExecutor.getInstance().getExecutor().schedule(getExecutor(RequestScheduler.this), null, 1, TimeUnit.MILLISECONDS, false, ThreadType.BACKGROUND);
            }

            @Override
            public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
            }
        });
    }


    public final <T> Pair<HttpRequestTask<T>, ResultCallback2<ApiResponse<T>>> buildRequest(AdRequestTask<T> request) {
        ResponseContext<T> networkRequest = request.getNetworkRequest();
        HttpRequestTask<T> task = new HttpRequestTask<>(networkRequest, request.getResponseClass());
        ResultCallback2<ApiResponse<T>> callback = response -> handleResponse(request, networkRequest, response);
        return new Pair<>(task, callback);
    }

    /**
     * Lazy singleton. The second null check under the class lock stops two concurrent first
     * callers from each building an instance.
     */
    public static RequestScheduler getInstance() {
        if (instance == null) {
            synchronized (RequestScheduler.class) {
                if (instance == null) {
                    instance = new RequestScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Cancel all pending requests.
     */
    public void cancelAll() {
        // Requests are cancelled but left in the map, and an immediate refresh run follows.
        synchronized (LOCK) {
            pendingRequests.forEach((uuid, request) -> {
                request.cancelNow();
            });
        }
        AdTaskExecutor.getInstance().getExecutor().schedule(executor, result -> {}, 0, TimeUnit.MILLISECONDS, false, ThreadType.BACKGROUND);
    }

    /**
     * The class contract makes this the one-minute repeating refresh.
     */
    public final void scheduleRefresh() {
        AdTaskExecutor.getInstance().getExecutor().schedule(executor, result -> {}, 1, TimeUnit.MINUTES, true, ThreadType.BACKGROUND);
    }

    /**
     * Refresher task for pending requests.
     * Runs every minute on a background thread.
     * If the app is in the foreground, it goes over pending requests that are allowed to be sent
     * and schedules a send for each one every 250ms, not blocking the main thread.
     */
    private void refreshPending() {
        // The copy lets LOCK be held only while copying, not during the foreground check or the
        // scheduling loop.
        Map<UUID, AdRequestTask<?>> pendingCopy = new HashMap<>();
        synchronized (LOCK) {
            if (pendingRequests.isEmpty()) {
                return;
            }
            pendingCopy.putAll(pendingRequests);
        }
        Context context = MibeFen.getContext();
        String packageName = GlobalParams.INSTANCE.getPackageName();
        // In the background nothing is sent; pending requests wait for the next run.
        if (!MediationUtils.isProcessForeground(context, packageName)) {
            return;
        }

        // Sends are staggered from 500ms in 250ms steps. Three eligible requests go out at 500,
        // 750 and 1000ms. Skipped requests stay in the map.
        int delay = 0;
        for (Map.Entry<UUID, AdRequestTask<?>> entry : pendingCopy.entrySet()) {
            if (entry.getValue().canRetry() && canSend(entry.getValue())) {
                scheduleRequest(entry.getValue(), delay + 500, TimeUnit.MILLISECONDS, false);
                delay += 250;
            }
        }
    }


    /**
     * Handles the HTTP response: on success, finishes the request; on a retryable failure,
     * increments retry count and keeps it in the queue for the next refresh, otherwise finishes it.
     */
    private <T> void handleResponse(AdRequestTask<T> request, ResponseContext<T> networkRequest, ApiResponse<T> response) {
        // A null response counts as an attempt. The request is parked for the next refresh, and
        // the listener sees the synthetic status 10000.
        if (response == null) {
            request.incrementRetry();
            storeRequest(request);
            networkRequest.getListener().onFailure(networkRequest.getUrl(), 10000, "From some reason no Http Response");
            return;
        }
        // Check for HTTP success and body
        if (response.isSuccess()) {
            networkRequest.getListener().onSuccess(response.getBody(), networkRequest.getUrl(), response.getParsed());
            networkRequest.clearListener();
            request.finish();
        } else {
            networkRequest.getListener().onFailure(networkRequest.getUrl(), response.getStatusCode(), response.getBody());
            // Client errors and exhausted retries are final. Any other failure bumps the retry
            // count and parks the request.
            if (response.isClientError() || !request.canRetry()) {
                networkRequest.clearListener();
                request.finish();
                return;
            }
            request.incrementRetry();
            storeRequest(request);
        }
    }


    /**
     * Schedules a send for the given request with the specified delay.
     * On success, removes the request from the pending map;
     * on a retryable failure, increments the retry count and leaves it in the queue.
     */
    public <T> void scheduleRequest(AdRequestTask<T> request, long delay, TimeUnit timeUnit, boolean refresh) {
        // refresh goes to the scheduler and also decides whether handleRetryResponse clears the
        // listener and finishes the request.
        ResponseContext<T> networkRequest = request.getNetworkRequest();
        AdTaskExecutor.getInstance().getExecutor().schedule(new HttpRequestTask<>(networkRequest, request.getResponseClass()), response -> handleRetryResponse(request, networkRequest, refresh, response), delay, timeUnit, refresh, ThreadType.BACKGROUND);
    }

    private <T> void handleRetryResponse(AdRequestTask<T> request, ResponseContext<T> networkRequest, boolean refresh, ApiResponse<T> response) {
        // After a null response the entry is removed only once retries run out; otherwise it stays
        // for the next refresh.
        if (response == null) {
            request.incrementRetry();
            if(!request.canRetry()){
                removeRequest(request.getUuid());
            }
            networkRequest.getListener().onFailure(networkRequest.getUrl(), 10000, "From some reason no Http Response");
            if (!refresh) {
                networkRequest.clearListener();
                request.finish();
            }
            return;
        }
        // The entry is removed before the listener runs, so a listener that re-stores the request
        // keeps it.
        if (response.isSuccess()) {
            removeRequest(request.getUuid());
            networkRequest.getListener().onSuccess(response.getBody(), networkRequest.getUrl(), response.getParsed());
            if (!refresh) {
                networkRequest.clearListener();
                request.finish();
            }
        } else {
            networkRequest.getListener().onFailure(networkRequest.getUrl(), response.getStatusCode(), response.getBody());
            if (response.isClientError() || !request.canRetry()) {
                if (!refresh) {
                    networkRequest.clearListener();
                    request.finish();
                }
                removeRequest(request.getUuid());
                return;
            }
            request.incrementRetry();
            storeRequest(request);
        }
    }

    /**
     * Finishes the stored request before removing it. Null or unknown ids are ignored.
     */
    public final void removeRequest(UUID uuid) {
        if (uuid == null) return;
        synchronized (LOCK) {
            if (pendingRequests.containsKey(uuid)) {
                AdRequestTask<?> request = pendingRequests.get(uuid);
                request.finish();
                pendingRequests.remove(uuid);
            }
        }
    }



    /**
     * Stores the request in pending map.
     */
    public final <T> void storeRequest(AdRequestTask<T> request) {
        // Non-persistable requests are never kept. A request with an existing UUID replaces the
        // earlier entry.
        synchronized (LOCK) {
            if(request.isPersistable()) {
                pendingRequests.put(request.getUuid(), request);
            }
        }
    }
}
