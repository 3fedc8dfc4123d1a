// Stand-in for the GfK SDK's IDGen (GfK SDK, not served): a new random id for the collector's settings.
package com.cyvinex.s2s.utils;

import java.util.UUID;

public final class IDGen {
    private IDGen() {
    }

    public static String generateID() {
        return UUID.randomUUID().toString();
    }
}
