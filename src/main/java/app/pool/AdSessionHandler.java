package app.pool;

/**
 * A key of {@link GroupedLinkedMap} and an object of {@link ObjectPool}: offer hands it back for
 * reuse once the map no longer holds it.
 */
public interface AdSessionHandler {
    void offer();
}
