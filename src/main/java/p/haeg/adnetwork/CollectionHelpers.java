/*
 * Supplies new empty ArrayLists; the private constructors keep both classes from being
 * instantiated.
 */
package p.haeg.adnetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection factories.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static final class Lists {
        private Lists() {
        }

        /** A new, empty, mutable list. */
        public static <T> List<T> newList() {
            return new ArrayList<>();
        }
    }
}
