/*
 * Supplies one shared key that adds nothing to the disk cache digest, so it leaves a combined key
 * unchanged.
 */
package app.cache.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

    public static final EmptySignature instance = new EmptySignature();

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
