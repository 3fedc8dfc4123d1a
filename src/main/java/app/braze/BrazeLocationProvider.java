package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.m_2;
import com.braze.models.IBrazeLocation;

public final class BrazeLocationProvider implements ValueProducer {

    public BrazeLocationProvider(IBrazeLocation iBrazeLocation) {
    }

    /**
     * Holds nothing between calls; each invoke goes straight to m_2.b.
     */
    @Override
    public Object invoke() {
        return m_2.b(null);
    }
}
