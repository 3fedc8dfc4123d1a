// Part of the Adobe Experience Platform stand-ins: where the stand-in records each analytics call it is given.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Recorded {
    private static final int MAX = 500;
    private static final List<String> CALLS = new ArrayList<>();

    private Recorded() {
    }

    static synchronized void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) {
            line.append(' ').append(arg instanceof Map ? new java.util.TreeMap<>((Map<?, ?>) arg) : arg);
        }
        if (CALLS.size() == MAX) {
            CALLS.remove(0);
        }
        CALLS.add(line.toString());
    }

    /** The calls recorded so far, oldest first (at most the last 500). */
    public static synchronized List<String> calls() {
        return Collections.unmodifiableList(new ArrayList<>(CALLS));
    }
}
