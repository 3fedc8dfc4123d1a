/*
 * Queues Volley requests and runs them on dispatcher threads. add registers a request in
 * currentRequests, gives it a sequence number and routes it to the cache queue or the network
 * queue. start creates one CacheDispatcher over both queues plus one NetworkDispatcher per slot of
 * the dispatchers array, all sharing the constructor's cache, network and delivery. Dispatchers
 * exist only after start, and finish drops a request from currentRequests.
 */
package app.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

  /**
   * threadPoolSize only sizes the dispatchers array, whose entries stay null until start fills
   * them; zero gives no network dispatchers and a negative size throws NegativeArraySizeException.
   */
  public RequestQueue(com.android.volley.Cache cache, Network network, int threadPoolSize,
                      ResponseDelivery delivery) {
    this.cache = cache;
    this.network = network;
    this.dispatchers = new com.android.volley.NetworkDispatcher[threadPoolSize];
    this.delivery = delivery;
  }

  /**
   * Delivery defaults to a HandlerResponseDelivery built around a Handler on the main looper.
   */
  public RequestQueue(com.android.volley.Cache cache, Network network, int threadPoolSize) {
    this(cache, network, threadPoolSize,
        new HandlerResponseDelivery(new Handler(Looper.getMainLooper())));
  }

  /**
   * Defaults to four network dispatchers.
   */
  public RequestQueue(com.android.volley.Cache cache, Network network) {
    this(cache, network, 4);
  }
  public final AtomicInteger sequenceGenerator = new AtomicInteger();
  /**
   * Every access to this set within the class is synchronized on the set itself.
   */
  public final Set<Request<?>> currentRequests = new HashSet<>();
  /**
   * PriorityBlockingQueue orders requests by their compareTo rather than by arrival.
   */
  public final PriorityBlockingQueue<Request<?>> cacheQueue =
      new PriorityBlockingQueue<>();
  public final PriorityBlockingQueue<Request<?>> networkQueue =
      new PriorityBlockingQueue<>();
  public final List<Object> finishedListeners = new ArrayList<>();
  public final List<Object> requestFinishedListeners = new ArrayList<>();
  public final com.android.volley.Cache cache;
  public final Network network;
  public final ResponseDelivery delivery;
  public final com.android.volley.NetworkDispatcher[] dispatchers;
  public com.android.volley.CacheDispatcher cacheDispatcher;

  /**
   * The atomic increment gives concurrent callers distinct numbers: the first call returns 1, the
   * next returns 2.
   */
  public int getSequenceNumber() {
    return sequenceGenerator.incrementAndGet();
  }

  /**
   * Steps run in order: register in currentRequests, pass a fresh sequence number to K, call
   * notifyRequestFinished with state 0, then route. The same request object is returned.
   */
  public Request<?> add(Request<?> request) {
    request.I(this);
    synchronized (currentRequests) {
      currentRequests.add(request);
    }
    request.K(getSequenceNumber());
    request.b("add-to-queue");
    notifyRequestFinished(request, 0);
    dispatchRequest(request);
    return request;
  }

  public void dispatchRequest(Request<?> request) {
      // When L() returns false the request goes only to the network queue; otherwise it enters the
      // cache queue, which the CacheDispatcher built in start reads.
      if (!request.L()) {
        addToNetworkQueue(request);

        return;
      }
      cacheQueue.add(request);
  }

  public void finish(Request<?> request) {
    // Remove from the set of requests currently being processed.
    synchronized (currentRequests) {
      currentRequests.remove(request);
    }
    synchronized (finishedListeners) {
      Iterator<Object> iterator = finishedListeners.iterator();
      if (iterator.hasNext()) {
        // Registered listeners cannot be notified; any entry fails with a NullPointerException.
        iterator.next();
        throw null;
      }
    }
    // Runs only after the request has left currentRequests and finishedListeners has been checked.
    notifyRequestFinished(request, 5);

  }

  public void notifyRequestFinished(Request<?> request, int state) {
    // With requestFinishedListeners empty, this returns without effect.
    synchronized (requestFinishedListeners) {
      Iterator<Object> iterator = requestFinishedListeners.iterator();
      if (iterator.hasNext()) {
        // Registered listeners cannot be notified; any entry fails with a NullPointerException.
        iterator.next();
        throw null;
      }
    }
  }

  public void addToNetworkQueue(Request<?> request) {
    networkQueue.add(request);
  }

  public void start() {
    // stop runs first, so dispatchers from an earlier start are passed to stop before new ones
    // replace them.
    stop();
    cacheDispatcher = new com.android.volley.CacheDispatcher(
        cacheQueue, networkQueue, cache, delivery);
    cacheDispatcher.start();
    // All NetworkDispatchers share the one networkQueue, so their threads draw requests from the
    // same queue.
    for (int i = 0; i < dispatchers.length; i++) {
      com.android.volley.NetworkDispatcher networkDispatcher = new com.android.volley.NetworkDispatcher(
          networkQueue, network, cache, delivery);
      dispatchers[i] = networkDispatcher;
      networkDispatcher.start();
    }
  }

  public void stop() {
    // The null checks let stop run before start has ever filled these fields.
    if (cacheDispatcher != null) {
      cacheDispatcher.d();
    }
    for (final com.android.volley.NetworkDispatcher dispatcher : dispatchers) {
      if (dispatcher != null) {
        dispatcher.e();
      }
    }
  }

}
