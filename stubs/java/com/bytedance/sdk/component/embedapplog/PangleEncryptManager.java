// Stand-in for com.bytedance.sdk.component.embedapplog.PangleEncryptManager (Pangle SDK, not served): nothing is decrypted here; the
// answer is an empty message.
package com.bytedance.sdk.component.embedapplog;

import kotlin.Pair;

public final class PangleEncryptManager {
    private PangleEncryptManager() {
    }

    public static Pair<Integer, Object> decryptType4(String message) {
        return new Pair<>(-1, "");
    }
}
