package app.media.ads;

/**
 * Events are sent or discarded by a string key, and getSessionId exposes the sink's session.
 */
public interface EventSink {
    void discard(String str);

    String getSessionId();

    void send(String str, MediaEvent2 mediaEvent);
}
