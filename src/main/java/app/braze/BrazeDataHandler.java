/*
 * Adapts a stored m_2 to Function1: each invoke first passes its argument to a_2.a, then casts it
 * to IBrazeLocation and returns m_2.a applied to the manager and that location.
 */
package app.braze;

import android.support.v4.media.a_2;

import com.braze.managers.m_2;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function1;

public final class BrazeDataHandler implements Function1 {

    public final m_2 brazeManager;

    public BrazeDataHandler(m_2 manager) {
        this.brazeManager = manager;
    }

    @Override
    public Object invoke(Object obj) {
        m_2 manager = this.brazeManager;
        a_2.a(obj);
        return m_2.a(manager, (IBrazeLocation) obj);
    }
}
