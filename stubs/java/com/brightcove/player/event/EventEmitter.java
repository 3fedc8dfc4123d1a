// Stand-in for com.brightcove.player.event.EventEmitter (Brightcove player SDK, not served): a synchronous
// event bus; listeners of a type (or of "*") are called in the order they were added, then the owner's handler.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private final Map<Integer, String> types = new LinkedHashMap<>();
    private final Map<Integer, EventListener> listeners = new LinkedHashMap<>();
    private final EventListener ownerHandler;
    private int nextToken;

    public EventEmitter() {
        this(null);
    }

    /** ownerHandler (the video view) acts on each event after the listeners have seen it. */
    public EventEmitter(EventListener ownerHandler) {
        this.ownerHandler = ownerHandler;
    }

    public int on(String type, EventListener listener) {
        int token = ++nextToken;
        types.put(token, type);
        listeners.put(token, listener);
        return token;
    }

    public void off(String type, int token) {
        if (type != null && type.equals(types.get(token))) {
            types.remove(token);
            listeners.remove(token);
        }
    }

    /** Removes every listener of the type. */
    public void off(String type) {
        types.values().removeIf(type::equals);
        listeners.keySet().retainAll(types.keySet());
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        dispatch(new Event(type, properties));
    }

    /** Answers a request event such as the IMA ads request; nothing here sends requests, so nothing waits for it. */
    public void respond(Event event) {
    }

    private void dispatch(Event event) {
        List<EventListener> targets = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : types.entrySet()) {
            String type = entry.getValue();
            if (type.equals(event.getType()) || type.equals("*")) {
                targets.add(listeners.get(entry.getKey()));
            }
        }
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
        if (ownerHandler != null) {
            ownerHandler.processEvent(event);
        }
    }
}
