package app.image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A Factory of {@link Transition}s.
 */
public interface TransitionFactory {

    /**
     * Returns the Transition that has to be applied for this image load
     *
     * @param dataSource The data source of the resource.
     * @param isFirstResource `true` if the resource is the first result.
     * @return The transition.
     */
    Transition build(DataSource dataSource, boolean isFirstResource);
}
