/*
 * Builds navigation actions reachable from an article screen. openPageNotFound returns the nested
 * OpenPageNotFoundAction, whose single optional argument, showToolBar, defaults to true. Every
 * other factory returns the action type nested in AppDirections, so the argument keys and
 * destination id of those actions are defined there. NavController.navigate accepts any
 * NavDirections and reads its getActionId and getArguments.
 */
package app.article;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.res.AppDirections;
import app.res.ViewIds;

/**
 * The page-not-found action is built here. The other methods pass their arguments unchanged to
 * AppDirections factories.
 */
public abstract class ArticleNavDirections {
    @NonNull
    public static OpenPageNotFoundAction openPageNotFound() {
        return new OpenPageNotFoundAction();
    }

    /**
     * Has no required arguments. No shown code puts showToolBar into the map, so the action
     * carries the default unless a caller writes the public map directly.
     */
    public static class OpenPageNotFoundAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        public OpenPageNotFoundAction() {
        }

        /**
         * Returns true while the key is absent, the same default that getArguments falls back to.
         */
        @SuppressWarnings("unchecked")
        public boolean isShowToolBar() {
            return !arguments.containsKey("showToolBar") || (boolean) arguments.get("showToolBar");
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Always writes showToolBar, so a reader such as PageNotFoundFragmentArgs.fromBundle
            // finds the key present and never applies its own default.
            Bundle __result = new Bundle();
            if (arguments.containsKey("showToolBar")) {
                // Casts the stored value, so a non-Boolean put into the public map fails here with
                // ClassCastException.
                boolean showToolBar = (boolean) arguments.get("showToolBar");
                __result.putBoolean("showToolBar", showToolBar);
            } else {
                __result.putBoolean("showToolBar", true);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // The destination id comes from ViewIds, and equals and hashCode both include it.
            return ViewIds.openPageNotFound;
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
            OpenPageNotFoundAction that = (OpenPageNotFoundAction) object;
            // Key presence is compared separately, so an empty map and a map holding
            // showToolBar=true are unequal even though both report true.
            if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
                return false;
            }
            if (isShowToolBar() != that.isShowToolBar()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // In the default case isShowToolBar is true, so the hash is 31*(31*1+1)+actionId,
            // which is 992+actionId.
            result = 31 * result + (isShowToolBar() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenPageNotFound(actionId=" + getActionId() + "){"
                    +"showToolBar=" + isShowToolBar()
                    +"}";
        }
    }

    @NonNull
    public static AppDirections.ArticleDetailsAction openArticleDetails(@NonNull String id) {
        return AppDirections.articleDetails(id);
    }

    @NonNull
    public static AppDirections.ProgramDetailsAction openProgramDetails(@NonNull String id) {
        return AppDirections.programDetails(id);
    }

    @NonNull
    public static AppDirections.AudioDetailsAction openAudioDetails(@NonNull String id) {
        return AppDirections.audioDetails(id);
    }

    @NonNull
    public static AppDirections.WatchProgramLandingAction openWatchLanding(@NonNull String landingId) {
        return AppDirections.watchProgramLanding(landingId);
    }

    @NonNull
    public static AppDirections.ShortFormFragmentAction openShortForms() {
        return AppDirections.shortFormFragment();
    }

    @NonNull
    public static AppDirections.VideoDetailsAction openVideoDetails(@NonNull String videoId) {
        return AppDirections.videoDetails(videoId);
    }

    /**
     * isVideoProgram and isCategory are passed to topicLanding by position. Both are boolean, so
     * the compiler cannot catch a swap.
     */
    @NonNull
    public static AppDirections.TopicLandingAction openTopicLanding(@NonNull String topicId, boolean isVideoProgram,
                                                                    boolean isCategory) {
        return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
    }
}
