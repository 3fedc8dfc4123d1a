package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.c_2;
import com.braze.managers.f_2;

public final class BrazeFeedProvider implements ValueProducer {

    public BrazeFeedProvider(c_2 intent) {
    }

    /**
     * Holds nothing between calls; each invoke goes straight to f_2.c.
     */
    @Override
    public Object invoke() {
        return f_2.c(null);
    }
}
