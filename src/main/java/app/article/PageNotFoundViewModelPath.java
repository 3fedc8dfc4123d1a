/*
 * Holds the page-not-found view model's fully qualified class name as a mutable static string.
 */
package app.article;

public abstract class PageNotFoundViewModelPath {
    public static String viewModelClassName = "com.obveren.ui.main.details.article.PageNotFoundViewModel";
}
