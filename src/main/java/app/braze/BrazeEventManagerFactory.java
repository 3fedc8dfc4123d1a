/*
 * Defers work until asked: the c_2 given at construction is kept, and each invoke returns e_2.b
 * called with it, so nothing runs before invoke.
 */
package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.c_2;
import com.braze.managers.e_2;

public final class BrazeEventManagerFactory implements ValueProducer {

    private final c_2 intent;

    public BrazeEventManagerFactory(c_2 intent) {
        this.intent = intent;
    }

    @Override
    public Object invoke() {
        return e_2.b(this.intent);
    }
}
