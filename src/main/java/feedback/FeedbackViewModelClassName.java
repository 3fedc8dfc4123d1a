/*
 * Holds a fully qualified view-model class name in a public, non-final static field.
 */
package feedback;

public abstract class FeedbackViewModelClassName
{
    public static String viewModelClassName = "com.obveren.ui.main.user_info.FeedbackViewModel";
}
