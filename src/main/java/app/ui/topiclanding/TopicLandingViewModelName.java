package app.ui.topiclanding;

/**
 * The field is public and not final, so any code can reassign it.
 */
public abstract class TopicLandingViewModelName {

    // Fully qualified class name of the topic landing view model.
    public static String viewModelClassName = "com.obveren.ui.main.topic_landing.TopicLandingViewModel";
}
