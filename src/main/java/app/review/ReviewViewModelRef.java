/*
 * Holds the same view model class name as ReviewViewModelKey, also as a mutable static string.
 */
package app.review;

public abstract class ReviewViewModelRef {
    public static String reviewViewModelClassName = "com.obveren.util.reviewprompt.ReviewViewModel";
}
