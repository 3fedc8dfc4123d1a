/*
 * Bounded recycler for AdSessionHandler objects: acquire reuses a queued instance or falls back to
 * the subclass's create, and release queues it back unless 20 are already held.
 */
package app.pool;

import java.util.Queue;

public abstract class ObjectPool {
    private static final int POOL_SIZE = 20;

    public final Queue<AdSessionHandler> pool;

    public ObjectPool() {
        this.pool = com.bumptech.glide.util.Util.createQueue(POOL_SIZE);
    }

    public AdSessionHandler acquire() {
        AdSessionHandler obj = pool.poll();
        if (obj == null) {
            obj = create();
        }
        return obj;
    }

    public void release(AdSessionHandler obj) {
        // Once POOL_SIZE objects are queued, further released objects are dropped.
        if (pool.size() < POOL_SIZE) {
            pool.offer(obj);
        }
    }

    public abstract AdSessionHandler create();
}
