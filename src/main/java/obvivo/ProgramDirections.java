/*
 * Performs the same navigation as ListingDirections by wrapping AppDirections.programDetails for
 * the given URL.
 */
package obvivo;

import app.res.AppDirections;

public abstract class ProgramDirections {
    public static AppDirections.ProgramDetailsAction navigate(String url) {
        return AppDirections.programDetails(url);
    }
}
