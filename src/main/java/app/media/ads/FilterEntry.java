/*
 * Immutable holder pairing a MetadataFilter with an enabled flag and a name, with no behaviour of
 * its own.
 */
package app.media.ads;

public class FilterEntry {
    public final boolean enabled;
    public final MetadataFilter filter;
    public final String name;

    public FilterEntry(MetadataFilter filter, boolean enabled, String name) {
        this.filter = filter;
        this.enabled = enabled;
        this.name = name;
    }
}
