/*
 * Provides a static run method with an empty body; invoking it changes nothing.
 */
package app.adservices;

public abstract class NoOpActionTwo {

    public static void run() {}
}
