/*
 * Builds the program-details navigation action for a URL by delegating to
 * AppDirections.programDetails.
 */
package obvivo;

import app.res.AppDirections;

public abstract class ListingDirections {
    public static AppDirections.ProgramDetailsAction navigate(String url) {
        return AppDirections.programDetails(url);
    }
}
