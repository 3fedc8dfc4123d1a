/*
 * Image transformation that leaves resources unchanged: transform returns the input resource as
 * is, whatever the requested width and height, and updateDigest adds nothing.
 */
package app.image.transform;

import android.content.Context;

import imageresource.LoadedResource;
import imagetransform.ResourceTransformation;

import java.security.MessageDigest;

public final class NoOpTransformation implements ResourceTransformation {
    /**
     * One shared instance; getInstance casts it back to the concrete type.
     */
    public static final ResourceTransformation    INSTANCE = new NoOpTransformation();

    public static NoOpTransformation getInstance() {
        return (NoOpTransformation) INSTANCE;
    }

    @Override
    public LoadedResource transform(Context context, LoadedResource resource, int i, int i2) {
        return resource;
    }

    /**
     * Writes no bytes, so this transformation contributes nothing to the digest.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }
}
