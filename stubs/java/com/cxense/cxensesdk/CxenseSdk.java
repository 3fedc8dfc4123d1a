// Stand-in for com.cxense.cxensesdk.CxenseSdk (Cxense SDK, not served): events are kept, not sent (recordedEvents()).
package com.cxense.cxensesdk;

import com.cxense.cxensesdk.model.PageViewEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CxenseSdk {
    private static final CxenseSdk INSTANCE = new CxenseSdk();
    private static final int MAX = 500;

    private final List<PageViewEvent> events = new ArrayList<>();

    private CxenseSdk() {
    }

    public static CxenseSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void pushEvents(PageViewEvent... pushed) {
        for (PageViewEvent event : pushed) {
            if (events.size() == MAX) {
                events.remove(0);
            }
            events.add(event);
        }
    }

    /** The events pushed so far, oldest first (at most the last 500). */
    public synchronized List<PageViewEvent> recordedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
