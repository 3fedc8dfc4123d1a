/*
 * Callback that receives the URL of an image once its download finishes.
 */
package com.velneria.image;

public interface ImageCacheListener {
    public void imageDownloaded(String url);
}
