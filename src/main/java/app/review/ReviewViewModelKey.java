/*
 * Holds a view model's fully qualified class name as a mutable static string.
 */
package app.review;

public abstract class ReviewViewModelKey {
    public static String viewModelClassName = "com.obveren.util.reviewprompt.ReviewViewModel";
}
