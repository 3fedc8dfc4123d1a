/*
 * Supplies one shared do-nothing Transition and a factory that returns that same shared instance
 * for every load, whatever its data source.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A transition that does nothing.
 */
public class NoTransition implements Transition {

    /**
     * Shared instance returned by getInstance and by NoTransitionFactory.build.
     */
    public final static NoTransition instance = new NoTransition();
    public final static TransitionFactory factory = new NoTransitionFactory();

    @SuppressWarnings("unchecked")
    public static Transition getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static TransitionFactory getFactory() {
        return factory;
    }

    public NoTransition() {

    }

    @Override
    public boolean transition(Object currentResource, ViewAdapter adapter) {
        // Returning false tells the caller no transition took place; the adapter is never touched.
        return false;
    }

    public static class NoTransitionFactory implements TransitionFactory {

        @Override
        public Transition build(DataSource dataSource, boolean isFirstResource) {
            return NoTransition.instance;
        }
    }

}
