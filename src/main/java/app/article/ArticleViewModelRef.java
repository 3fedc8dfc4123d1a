/*
 * Holds the article view model's fully qualified class name as a mutable static string.
 */
package app.article;

public abstract class ArticleViewModelRef {
    public static String viewModelClassName = "com.obveren.ui.main.details.article.ArticleViewModel";
}
