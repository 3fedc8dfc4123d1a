/*
 * Contract to send or discard keyed media events and to report a session id.
 */
package app.media.ads;

public interface EventSink {
    void discard(String key);

    String getSessionId();

    void send(String key, MediaEvent2 mediaEvent);
}
