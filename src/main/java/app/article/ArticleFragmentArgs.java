/*
 * Reads an article screen's arguments from an Android Bundle into a map and exposes them through
 * typed getters. fromBundle is the only shown code that fills the map. It requires a non-null "id"
 * string, and it sets each of the four boolean flags either from the bundle or from that flag's
 * default, so every key is present afterwards. equals, hashCode and toString all read through the
 * getters, so two instances built from bundles with the same values compare equal and hash alike.
 */
package app.article;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ArticleFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name, holding the id String and four Booleans. The map is public and
     * mutable, so a boolean key removed later makes its getter throw NullPointerException when it
     * unboxes null.
     */
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static ArticleFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ArticleFragmentArgs __result = new ArticleFragmentArgs();
        // Sets this class's loader on the bundle before any key is read, so the bundle uses that
        // loader when it unpacks its contents.
        bundle.setClassLoader(ArticleFragmentArgs.class.getClassLoader());
        // The id is the one required argument. A missing key and a key mapped to null both throw
        // IllegalArgumentException, so after fromBundle getId never returns null.
        if (bundle.containsKey("id")) {
            String id;
            id = bundle.getString("id");
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("id", id);
        } else {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // Each flag falls back to its default when absent: isSingleArticle to true, the other
        // three to false. For example, a bundle holding only id "a1" yields isSingleArticle=true,
        // scrollToSelriTia=false, isDeepLinkArticle=false and isFromShortForms=false.
        if (bundle.containsKey("isSingleArticle")) {
            boolean isSingleArticle;
            isSingleArticle = bundle.getBoolean("isSingleArticle");
            __result.arguments.put("isSingleArticle", isSingleArticle);
        } else {
            __result.arguments.put("isSingleArticle", true);
        }
        if (bundle.containsKey("scrollToSelriTia")) {
            boolean scrollToSelriTia;
            scrollToSelriTia = bundle.getBoolean("scrollToSelriTia");
            __result.arguments.put("scrollToSelriTia", scrollToSelriTia);
        } else {
            __result.arguments.put("scrollToSelriTia", false);
        }
        if (bundle.containsKey("isDeepLinkArticle")) {
            boolean isDeepLinkArticle;
            isDeepLinkArticle = bundle.getBoolean("isDeepLinkArticle");
            __result.arguments.put("isDeepLinkArticle", isDeepLinkArticle);
        } else {
            __result.arguments.put("isDeepLinkArticle", false);
        }
        if (bundle.containsKey("isFromShortForms")) {
            boolean isFromShortForms;
            isFromShortForms = bundle.getBoolean("isFromShortForms");
            __result.arguments.put("isFromShortForms", isFromShortForms);
        } else {
            __result.arguments.put("isFromShortForms", false);
        }
        return __result;
    }

    /**
     * Casts without a check. On an instance made with new and never filled, the key is absent and
     * this returns null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getId() {
        return (String) arguments.get("id");
    }

    /**
     * Unboxes the stored Boolean, so a missing key throws NullPointerException; fromBundle always
     * stores this key.
     */
    @SuppressWarnings("unchecked")
    public boolean isDeepLinkArticle() {
        return (boolean) arguments.get("isDeepLinkArticle");
    }

    @SuppressWarnings("unchecked")
    public boolean isFromShortForms() {
        return (boolean) arguments.get("isFromShortForms");
    }

    @SuppressWarnings("unchecked")
    public boolean isSingleArticle() {
        return (boolean) arguments.get("isSingleArticle");
    }

    @SuppressWarnings("unchecked")
    public boolean isScrollToSelriTia() {
        return (boolean) arguments.get("scrollToSelriTia");
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ArticleFragmentArgs that = (ArticleFragmentArgs) object;
        // Each argument is checked first for key presence and then by value; id uses equals, and
        // the flags use ==.
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (arguments.containsKey("isSingleArticle") != that.arguments.containsKey("isSingleArticle")) {
            return false;
        }
        if (isSingleArticle() != that.isSingleArticle()) {
            return false;
        }
        if (arguments.containsKey("scrollToSelriTia") != that.arguments.containsKey("scrollToSelriTia")) {
            return false;
        }
        if (isScrollToSelriTia() != that.isScrollToSelriTia()) {
            return false;
        }
        if (arguments.containsKey("isDeepLinkArticle") != that.arguments.containsKey("isDeepLinkArticle")) {
            return false;
        }
        if (isDeepLinkArticle() != that.isDeepLinkArticle()) {
            return false;
        }
        if (arguments.containsKey("isFromShortForms") != that.arguments.containsKey("isFromShortForms")) {
            return false;
        }
        if (isFromShortForms() != that.isFromShortForms()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the five values in declaration order with multiplier 31. Id "a1" with flags
        // true,false,false,false gives ((((31+h)*31+1)*31)*31)*31, where h is the id's hashCode
        // and overflow wraps silently.
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (isSingleArticle() ? 1 : 0);
        result = 31 * result + (isScrollToSelriTia() ? 1 : 0);
        result = 31 * result + (isDeepLinkArticle() ? 1 : 0);
        result = 31 * result + (isFromShortForms() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ArticleFragmentArgs{" +
                "id=" + getId() +
                ", isSingleArticle=" + isSingleArticle() +
                ", scrollToSelriTia=" + isScrollToSelriTia() +
                ", isDeepLinkArticle=" + isDeepLinkArticle() +
                ", isFromShortForms=" + isFromShortForms() +
                "}";
    }
}
