/*
 * Subscribes a content cards fragment to events: each trigger passes the event to a_2.a, then
 * calls ContentCardsFragment.h0 with the fragment and null, so the event itself goes no further
 * than a_2.a.
 */
package app.contentcards;

import android.support.v4.media.a_2;

import com.braze.events.IEventSubscriber;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class ContentCardsRefresher implements IEventSubscriber {

    public final ContentCardsFragment fragment;

    public ContentCardsRefresher(ContentCardsFragment contentCardsFragment) {
        this.fragment = contentCardsFragment;
    }

    @Override
    public void trigger(Object obj) {
        ContentCardsFragment contentCardsFragment = this.fragment;
        a_2.a(obj);
        ContentCardsFragment.h0(contentCardsFragment, null);
    }
}
