package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import jd.l_2;
import oc.b_2;

public final class UiModeSignature implements b_2 {

    public static b_2 create(Context context) {
        b_2 signatureKey = AppVersionSignature.getSignature(context);
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, signatureKey);
    }

    public final int uiMode;

    public final b_2 signatureKey;

    public UiModeSignature(int uiMode, b_2 signatureKey) {
        this.uiMode = uiMode;
        this.signatureKey = signatureKey;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        signatureKey.b(messageDigest);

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
        return l_2.q(signatureKey, uiMode);
    }
}
