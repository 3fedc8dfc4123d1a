/*
 * Static helpers that each ask the NavDirections factory for one navigation action and return that
 * action unchanged. The action is keyed by a content ID, a program name, or a topic phrase with
 * two boolean flags.
 */
package app.content;

import app.res.NavDirections;

public abstract class RouteBuilders {

    /**
     * No checking is done here; toId is forwarded exactly as given, null included.
     */
    public static NavDirections.OpenArticleDetails buildArticleDetails(String toId) {
        NavDirections.OpenArticleDetails action = NavDirections.articleDetails(toId);
        return action;
    }
    public static NavDirections.OpenAudioDetails buildAudioDetails(String toId) {
        NavDirections.OpenAudioDetails action = NavDirections.audioDetails(toId);
        return action;
    }
    public static NavDirections.OpenProgramDetails buildProgramDetails(String toId) {
        NavDirections.OpenProgramDetails action = NavDirections.programDetails(toId);
        return action;
    }
    /**
     * Arguments are forwarded in the same order they arrive: phrase, then pushUpNewsFeedExist,
     * then isNewsFeedActive.
     */
    public static NavDirections.OpenTopicLanding buildTopicLanding(String phrase, boolean pushUpNewsFeedExist,
                                                                boolean isNewsFeedActive) {
        NavDirections.OpenTopicLanding action = NavDirections.topicLanding(phrase, pushUpNewsFeedExist,
                isNewsFeedActive);
        return action;
    }
    public static NavDirections.OpenVideoDetails buildVideoDetails(String toId) {
        NavDirections.OpenVideoDetails action = NavDirections.videoDetails(toId);
        return action;
    }
    public static NavDirections.OpenWatchProgramLanding buildWatchProgramLanding(String programName) {
        NavDirections.OpenWatchProgramLanding action = NavDirections.watchProgramLanding(programName);
        return action;
    }



}
