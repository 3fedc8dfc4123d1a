package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.m_2;
import com.braze.models.IBrazeLocation;

public final class BrazeLocationProvider implements ValueProducer {

    private final IBrazeLocation iBrazeLocation;

    public BrazeLocationProvider(IBrazeLocation iBrazeLocation) {
        this.iBrazeLocation = iBrazeLocation;
    }

    /**
     * Holds the given location; each invoke passes it straight to m_2.b.
     */
    @Override
    public Object invoke() {
        return m_2.b(this.iBrazeLocation);
    }
}
