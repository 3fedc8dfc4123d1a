/*
 * Holds the same view-model class name string as FeedbackViewModelClassName, in its own non-final
 * static field.
 */
package feedback;

public abstract class FeedbackViewModelTag
{
    public static String viewModelClassName = "com.obveren.ui.main.user_info.FeedbackViewModel";
}
