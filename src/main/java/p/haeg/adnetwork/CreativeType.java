/*
 * Lists three creative kinds; getAll() returns a new array of them on each call.
 */
package p.haeg.adnetwork;

public enum CreativeType {
	TAG,
	HTML,
	CONTENT;

	public static CreativeType[] getAll() {
		return values();
	}
}
