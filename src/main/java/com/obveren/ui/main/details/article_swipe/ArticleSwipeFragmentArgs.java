/*
 * Reads the swipe screen's single navigation argument out of a Bundle and holds it for getArticle.
 * A missing key or a null value fails at once with IllegalArgumentException, so an instance always
 * carries a story.
 */
package com.obveren.ui.main.details.article_swipe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.obveren.ui.main.details.model.SwipeArticleStory;

/**
 * The swipe screen's argument: the opened story with the landing it came from, under the key
 * AppDirections.ArticleSwipeAction writes ("swipeArticleStory").
 */
public class ArticleSwipeFragmentArgs implements NavArgs {
    @NonNull
    private final SwipeArticleStory article;

    public ArticleSwipeFragmentArgs(@NonNull SwipeArticleStory article) {
        this.article = article;
    }

    @NonNull
    public static ArticleSwipeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The Parcelable SwipeArticleStory must be unparcelled with this class loader.
        bundle.setClassLoader(ArticleSwipeFragmentArgs.class.getClassLoader());
        // Checked separately from the null case, so the message tells apart an absent key from a
        // key stored with a null value.
        if (!bundle.containsKey("swipeArticleStory")) {
            throw new IllegalArgumentException("Required argument \"swipeArticleStory\" is missing and does not have an android:defaultValue");
        }
        SwipeArticleStory article = bundle.getParcelable("swipeArticleStory");
        if (article == null) {
            throw new IllegalArgumentException("Argument \"swipeArticleStory\" is marked as non-null but was passed a null value.");
        }
        return new ArticleSwipeFragmentArgs(article);
    }

    @NonNull
    public SwipeArticleStory getArticle() {
        return article;
    }
}
