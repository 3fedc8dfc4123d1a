package p.haeg.adnetwork;

/**
 * A lightweight lifecycle abstraction for components that can be stopped.
 */
public interface Stoppable {

    /**
     * Called when the component should stop its work.
     */
    void onStop();

}
