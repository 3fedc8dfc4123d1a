package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.c_2;
import com.braze.managers.g_2;

public final class BrazeCardProvider implements ValueProducer {

    public BrazeCardProvider(c_2 intent) {
    }

    /**
     * Holds nothing between calls; each invoke goes straight to g_2.b.
     */
    @Override
    public Object invoke() {
        return g_2.b((c_2) null);
    }
}
