/*
 * Declares a single inject method that takes an InboxFragment, for an implementation to fill in.
 */
package inbox;

import com.obveren.inbox.ui.InboxFragment;

public interface InboxFragmentInjector
{
    void inject(InboxFragment inboxFragment);
}
