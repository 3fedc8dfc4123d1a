/*
 * Single static entry point that passes a TransactionHost, a boolean flag and a callback unchanged
 * to TransactionRunnerImpl.run.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import transaction.TransactionHost;

public abstract class TransactionRunner {
    public static final void runWithFlag(TransactionHost transactionHost, boolean z10, Function1 function1) {
        TransactionRunnerImpl.run(transactionHost, z10, function1);
    }
}
