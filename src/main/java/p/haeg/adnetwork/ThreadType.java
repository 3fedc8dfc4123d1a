package p.haeg.adnetwork;

/**
 * Where the executor runs a task: the main thread or its background pool.
 */
public enum ThreadType {
    MAIN,
    BACKGROUND
}
