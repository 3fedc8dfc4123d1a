/*
 * Final class with no members.
 */
package p.haeg.adnetwork;

public final class AdUtils {
}
