/*
 * Holds the same inbox view-model class name as InboxViewModelClassName, in a separate non-final
 * static field.
 */
package inbox;

public abstract class InboxViewModelTag
{
    public static String viewModelClassName = "com.obveren.inbox.ui.InboxViewModel";
}
