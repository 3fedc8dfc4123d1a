/*
 * Kinds of ad content with integer codes; getAll returns a new array of all four in declaration
 * order.
 */
package p.haeg.adnetwork;

public enum AdType {
    UNKNOWN(-1),
    NORMAL(1),
    VIDEO(2),
    HTML(3);

    public final int value;

    AdType(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final AdType[] getAll() {
        return new AdType[]{UNKNOWN, NORMAL, VIDEO, HTML};
    }
}
