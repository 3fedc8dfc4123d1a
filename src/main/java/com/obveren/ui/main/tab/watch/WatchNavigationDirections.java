/*
 * Builds navigation actions for the watch tab. Most factories forward to AppDirections, while the
 * video-details and schedule-program actions are NavDirections defined here that keep their
 * arguments in a string-keyed map. Each checks its required strings for null and lets one optional
 * flag be set through a chaining setter. getArguments copies the map into a Bundle, writing false
 * for an unset flag. Equality also compares which keys are present, while the hash uses only
 * getter values.
 */
package com.obveren.ui.main.tab.watch;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.obveren.content.model.SectionMenu;

import java.util.HashMap;

import app.res.AppDirections;
import app.res.ViewIds;

/**
 * Holds only static factories. Being abstract, the class is not instantiated itself.
 */
public abstract class WatchNavigationDirections {
    @NonNull
    public static AppDirections.WatchProgramLandingAction openWatchProgramLanding(
            @NonNull String landingId) {
        // Forwards to AppDirections. This and the other forwarding factories return action types
        // declared there, each with its own getters.
        return AppDirections.watchProgramLanding(landingId);
    }

    @NonNull
    public static AppDirections.WatchLandingAction idAction(@NonNull String id) {
        return AppDirections.watchLanding(id);
    }

    @NonNull
    public static AppDirections.ListenLandingAction keyAction(@NonNull String key) {
        return AppDirections.listenLanding(key);
    }

    @NonNull
    public static NavDirections openVodAllVideo() {
        // Returns a plain NavDirections, so callers get no typed argument getters from it.
        return AppDirections.vodAllVideo();
    }

    @NonNull
    public static NavDirections openVodListing() {
        return AppDirections.vodListing();
    }

    @NonNull
    public static OpenVideoDetailsAction openVideoDetails(@NonNull String videoId) {
        // Built locally. The constructor throws IllegalArgumentException if videoId is null.
        return new OpenVideoDetailsAction(videoId);
    }

    @NonNull
    public static OpenScheduleProgramAction openScheduleProgram(@NonNull String landingId,
            @NonNull String programFile) {
        // Both parameters are strings, so swapping landingId and programFile still compiles; keep
        // the order.
        return new OpenScheduleProgramAction(landingId, programFile);
    }

    @NonNull
    public static AppDirections.SectionLandingAction sectionMenuAction(
            @NonNull SectionMenu sectionMenu) {
        return AppDirections.sectionLanding(sectionMenu);
    }

    @NonNull
    public static AppDirections.TopicLandingAction landingDestination(
            @NonNull String landingId,
            boolean shouldDisplayTopBottomSearch,
            boolean isCategory) {
        // The two booleans pass straight through in this order. A swapped pair would still
        // compile, so keep shouldDisplayTopBottomSearch before isCategory.
        return AppDirections.topicLanding(landingId, shouldDisplayTopBottomSearch, isCategory);
    }

    @NonNull
    public static AppDirections.DiscoverLandingAction valueAction(@NonNull String value) {
        return AppDirections.discoverLanding(value);
    }

    public static class OpenVideoDetailsAction implements NavDirections {
        /**
         * Holds arguments as boxed values keyed by name. An absent key means the argument was
         * never set, which equals() treats as different from an explicit false.
         */
        public final HashMap<String, Object> arguments = new HashMap<>();

        public OpenVideoDetailsAction(@NonNull String videoId) {
            // @NonNull is not enforced at runtime, so a Java caller passing null gets this
            // exception at construction rather than a Bundle holding null.
            if (videoId == null) {
                throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null "
                        + "but was passed a null value.");
            }
            // The map key must match the Bundle key written in getArguments() and read by getVideoId.
            this.arguments.put("videoId", videoId);
        }


        @NonNull
        public OpenVideoDetailsAction setAutoPlay(boolean isAutoPlay) {
            // Autoboxes to Boolean. A second call replaces the value, and returning this lets it
            // chain after openVideoDetails.
            this.arguments.put("isAutoPlay", isAutoPlay);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("videoId")) {
                String videoId = (String) arguments.get("videoId");
                result.putString("videoId", videoId);
            }
            // isAutoPlay is optional, and the Bundle always carries it. Example:
            // openVideoDetails("v1") yields videoId="v1", isAutoPlay=false; adding
            // .setAutoPlay(true) yields isAutoPlay=true.
            if (arguments.containsKey("isAutoPlay")) {
                // Unboxing cast of the Boolean stored by setAutoPlay.
                boolean isAutoPlay = (boolean) arguments.get("isAutoPlay");
                result.putBoolean("isAutoPlay", isAutoPlay);
            } else {
                result.putBoolean("isAutoPlay", false);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return ViewIds.openVideoDetails;
        }

        @NonNull
        public String getVideoId() {
            return (String) arguments.get("videoId");
        }

        public boolean isAutoPlay() {
            // Boolean.TRUE.equals gives false for a missing key, matching the default written to
            // the Bundle.
            return Boolean.TRUE.equals(arguments.get("isAutoPlay"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenVideoDetailsAction that = (OpenVideoDetailsAction) object;
            // Presence is compared before values. An action with setAutoPlay(false) is therefore
            // unequal to one never given the call, even though both report isAutoPlay() false and
            // build equal Bundles.
            if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                return false;
            }
            if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
                return false;
            }
            if (arguments.containsKey("isAutoPlay") != that.arguments.containsKey("isAutoPlay")) {
                return false;
            }
            if (isAutoPlay() != that.isAutoPlay()) {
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
            // Only getter values feed the hash, so the two actions above hash alike while unequal,
            // which the equals/hashCode contract allows. With videoId hash h and isAutoPlay true
            // the result is 31 * (31 * (31 + h) + 1) + actionId, with int overflow wrapping.
            result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
            result = 31 * result + (isAutoPlay() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // For videoId "v1" and no setter call this gives
            // OpenVideoDetails(actionId=…){videoId=v1, isAutoPlay=false}, with the id from
            // ViewIds.
            return "OpenVideoDetails(actionId=" + getActionId() + "){"
                    + "videoId=" + getVideoId()
                    + ", isAutoPlay=" + isAutoPlay()
                    + "}";
        }
    }

    public static class OpenScheduleProgramAction implements NavDirections {
        public final HashMap<String, Object> arguments = new HashMap<>();

        public OpenScheduleProgramAction(@NonNull String landingId,
                @NonNull String programFile) {
            // landingId is checked and stored before programFile is checked, so when both are null
            // the landingId message is the one thrown.
            if (landingId == null) {
                throw new IllegalArgumentException("Argument \"landingId\" is marked"
                        + " as non-null but was passed a null value.");
            }
            this.arguments.put("landingId", landingId);
            if (programFile == null) {
                throw new IllegalArgumentException("Argument \"programFile\" is marked"
                        + " as non-null but was passed a null value.");
            }
            this.arguments.put("programFile", programFile);
        }


        @NonNull
        public OpenScheduleProgramAction setFromSectionMenu(boolean isFromSectionMenu) {
            // Optional flag. Unset, it reaches the Bundle as false and isFromSectionMenu() reports
            // false.
            this.arguments.put("isFromSectionMenu", isFromSectionMenu);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("landingId")) {
                String landingId = (String) arguments.get("landingId");
                result.putString("landingId", landingId);
            }
            if (arguments.containsKey("programFile")) {
                String programFile = (String) arguments.get("programFile");
                result.putString("programFile", programFile);
            }
            // Example: openScheduleProgram("a", "p") gives landingId="a", programFile="p",
            // isFromSectionMenu=false. After setFromSectionMenu(true) the flag becomes true.
            if (arguments.containsKey("isFromSectionMenu")) {
                boolean isFromSectionMenu = (boolean) arguments.get("isFromSectionMenu");
                result.putBoolean("isFromSectionMenu", isFromSectionMenu);
            } else {
                result.putBoolean("isFromSectionMenu", false);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return ViewIds.openScheduleProgram;
        }

        @NonNull
        public String getLandingId() {
            return (String) arguments.get("landingId");
        }

        @NonNull
        public String getProgramFile() {
            return (String) arguments.get("programFile");
        }

        public boolean isFromSectionMenu() {
            // A missing key reads as false here, matching the Bundle default.
            return Boolean.TRUE.equals(arguments.get("isFromSectionMenu"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenScheduleProgramAction that = (OpenScheduleProgramAction) object;
            // Key presence counts here too. setFromSectionMenu(false) makes an action unequal to
            // one without the call, though their hashes match.
            if (arguments.containsKey("landingId") != that.arguments.containsKey("landingId")) {
                return false;
            }
            if (getLandingId() != null ? !getLandingId().equals(that.getLandingId()) : that.getLandingId() != null) {
                return false;
            }
            if (arguments.containsKey("programFile") != that.arguments.containsKey("programFile")) {
                return false;
            }
            if (getProgramFile() != null ? !getProgramFile().equals(that.getProgramFile()) : that.getProgramFile() != null) {
                return false;
            }
            if (arguments.containsKey("isFromSectionMenu") != that.arguments.containsKey("isFromSectionMenu")) {
                return false;
            }
            if (isFromSectionMenu() != that.isFromSectionMenu()) {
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
            // Folds landingId, programFile, the flag as 1 or 0, then the action id, multiplying
            // the running value by 31 before each addition. A null string adds 0.
            result = 31 * result + (getLandingId() != null ? getLandingId().hashCode() : 0);
            result = 31 * result + (getProgramFile() != null ? getProgramFile().hashCode() : 0);
            result = 31 * result + (isFromSectionMenu() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenScheduleProgram(actionId=" + getActionId() + "){"
                    + "landingId=" + getLandingId()
                    + ", programFile=" + getProgramFile()
                    + ", isFromSectionMenu=" + isFromSectionMenu()
                    + "}";
        }
    }
}
