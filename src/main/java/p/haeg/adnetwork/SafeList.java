/*
 * Guards an ArrayList so that each add, size, get and clear runs under LOCK. LOCK is static, so
 * every SafeList instance shares it and they block each other.
 */
package p.haeg.adnetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link List} collection that ensures thread safe operations.
 */
public class SafeList<T> {

    public final static Object LOCK = new Object();
    public final List<T> items = new ArrayList<>();

    public void add(T object) {
        synchronized (LOCK) {
            items.add(object);
        }
    }

    public int size() {
        synchronized (LOCK) {
            return items.size();
        }
    }

    /**
     * An index at or past the end returns null instead of throwing; a negative index still makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public T get(int index) {
        synchronized (LOCK) {
            if (items.size() > index) {
                return items.get(index);
            }
        }
        return null;
    }

    public void clear() {
        synchronized (LOCK) {
            items.clear();
        }
    }
}
