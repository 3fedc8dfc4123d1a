package app.ui.topiclanding;

/**
 * Same string as TopicLandingViewModelName, held in a separate non-final field.
 */
public abstract class TopicLandingViewModelAlias {

    // Fully qualified class name of the topic landing view model.
    public static String viewModelClassName = "com.obveren.ui.main.topic_landing.TopicLandingViewModel";
}
