/*
 * Pool that keeps nothing: put recycles the bitmap, get and getDirty allocate a fresh one each
 * time, and trim and clear have nothing to release.
 */
package app.pool;

import android.graphics.Bitmap;

public class DefaultBitmapPool implements BitmapPool {
    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is unusable after recycling, so callers must not touch it after put.
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    @Override
    public void trimMemory(int level) {
        // Do nothing.
    }

    @Override
    public void clearMemory() {
        // Do nothing.
    }
}
