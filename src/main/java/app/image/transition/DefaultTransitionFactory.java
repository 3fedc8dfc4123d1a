package app.image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A Transition Factory that produces cross-fade transitions,
 * except for results obtained from the memory cache.
 */
public class DefaultTransitionFactory implements TransitionFactory {

    public static class Builder {

        public final int duration;
        /**
         * Stays false unless set before build.
         */
        public boolean crossFade;

        public Builder(int duration) {
            this.duration = duration;
        }

        public DefaultTransitionFactory build() {
            return new DefaultTransitionFactory(
                    duration, crossFade
            );
        }
    }

    public final int duration;
    public final boolean crossFade;

    /**
     * Built from the final fields, so one cached instance fits every non-memory-cache load.
     */
    public CrossFadeTransition transition;

    public DefaultTransitionFactory(
            int duration,
            boolean crossFade) {

        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public Transition build(DataSource dataSource,
                            boolean isFirstResource) {
        // Results from the memory cache are shown without a transition.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.getInstance();
        } else {
            return getTransition();
        }
    }

    // Created lazily and reused.
    public final Transition getTransition() {
        if (transition == null) {
            transition = new CrossFadeTransition(duration, crossFade);
        }
        return transition;
    }

}
