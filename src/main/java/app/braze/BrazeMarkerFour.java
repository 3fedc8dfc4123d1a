/*
 * An empty abstract class: it declares no fields or methods at all.
 */
package app.braze;

public abstract class BrazeMarkerFour {
}
