/*
 * Declares an empty final class with no members or behavior.
 */
package p.haeg.adnetwork;

public final class EmptyAdHolder {
}
