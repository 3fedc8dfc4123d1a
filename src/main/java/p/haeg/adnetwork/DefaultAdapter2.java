/*
 * A subclass of SdkTestBase that adds no members of its own.
 */
package p.haeg.adnetwork;

public class DefaultAdapter2 extends SdkTestBase {
}
