package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.c_2;
import com.braze.managers.f_2;

public final class BrazeFeedProvider implements ValueProducer {

    private final c_2 intent;

    public BrazeFeedProvider(c_2 intent) {
        this.intent = intent;
    }

    /**
     * Holds the instance given at construction; each invoke passes it straight to f_2.c.
     */
    @Override
    public Object invoke() {
        return f_2.c(intent);
    }
}
