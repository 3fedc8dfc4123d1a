package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.c_2;
import com.braze.managers.g_2;

public final class BrazeCardProvider implements ValueProducer {

    private final c_2 intent;

    public BrazeCardProvider(c_2 intent) {
        this.intent = intent;
    }

    /**
     * Holds the given c_2; each invoke passes it straight to g_2.b.
     */
    @Override
    public Object invoke() {
        return g_2.b(this.intent);
    }
}
