/*
 * Final subtype of CancellationException that adds no fields, constructors or methods of its own.
 */
package p.haeg.adnetwork;

import java.util.concurrent.CancellationException;

public final class AdCancellationException extends CancellationException {
}
