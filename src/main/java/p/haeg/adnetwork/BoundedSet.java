package p.haeg.adnetwork;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The objects an object-graph walk has already visited, by identity, holding at most capacity of
 * them: once full, further objects are not recorded (the walk's depth limit still ends it).
 */
public class BoundedSet<T> {
    public final int capacity;
    public final Set<T> items = Collections.newSetFromMap(new IdentityHashMap<>());

    public BoundedSet(int capacity) {
        this.capacity = capacity;
    }

    public boolean add(T item) {
        if (items.size() >= capacity) {
            return false;
        }
        return items.add(item);
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public void clear() {
        items.clear();
    }
}
