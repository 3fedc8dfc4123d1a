/*
 * Combines the app-version key with the night-mode bits of the current configuration. The same
 * resource cached in light and dark mode therefore gets separate keys.
 */
package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

public final class UiModeSignature implements Key {

    public static Key create(Context context) {
        Key signatureKey = AppVersionSignature.getSignature(context);
        // Masking keeps only the night-mode bits, so changes to other uiMode bits, such as the
        // device type, don't alter the key.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, signatureKey);
    }

    public final int uiMode;

    public final Key signatureKey;

    public UiModeSignature(int uiMode, Key signatureKey) {
        this.uiMode = uiMode;
        this.signatureKey = signatureKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signatureKey.updateDiskCacheKey(messageDigest);

        // The mode is fed as four big-endian bytes after the version key's bytes, so changing
        // either the order or the width changes every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) obj;
            return uiMode == other.uiMode
                    && signatureKey.equals(other.signatureKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signatureKey, uiMode);
    }
}
