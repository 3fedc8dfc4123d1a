/*
 * Forwards each triggered event to a stored o_2: the object is first passed to a_2.a, then cast to
 * s_2 and handed with the manager to o_2.a.
 */
package app.braze;

import android.support.v4.media.a_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.s_2;
import com.braze.managers.o_2;

public final class BrazeEventSubscriber implements IEventSubscriber {

    public final o_2 brazeManager;

    public BrazeEventSubscriber(o_2 manager) {
        this.brazeManager = manager;
    }

    @Override
    public void trigger(Object obj) {
        o_2 manager = this.brazeManager;
        a_2.a(obj);
        o_2.a(manager, (s_2) obj);
    }
}
