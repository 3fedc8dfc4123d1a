/*
 * Holds the fully qualified inbox view-model class name in a non-final static field.
 */
package inbox;

public abstract class InboxViewModelClassName
{
    public static String viewModelClassName = "com.obveren.inbox.ui.InboxViewModel";
}
