// Stand-in for com.brightcove.player.event.EventListener (Brightcove player SDK, not served).
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
