/*
 * Turns a response body read from a Reader into a result object.
 */
package network2;

import java.io.Reader;

public interface ResponseParser {
    Object parse(Reader responseReader);
}
