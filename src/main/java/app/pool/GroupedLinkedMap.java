package app.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A specialized linked list that keeps a list for each key. Items are shifted around within the list
 * based on recency of access or addition.
 */
public class GroupedLinkedMap {
    /**
     * Sentinel of a circular list. head.next is the most recently used key and head.prev the
     * least. When the list is empty, both point back to head.
     */
    public final LinkedEntry head = new LinkedEntry();
    public final Map keyToEntry = new HashMap();

    /**
     * Returns a value for the given key or null if no such value exists. The key's entry is moved
     * to the head of the list.
     *
     * @param key The key.
     */

    public Object get(AdSessionHandler key) {
        // A miss still creates an entry and moves it to the head; removeLast then returns null.
        // That empty entry stays mapped until the outer removeLast drops it.
        LinkedEntry entry = (LinkedEntry) keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        // A new entry links to itself, so the unlink inside makeHead leaves the list unchanged.
        makeHead(entry);
        return entry.removeLast();
    }

    /**
     * Adds the value to the tail of the list for its key.
     *
     * @param key   The key.
     * @param value The value.
     */

    public void put(AdSessionHandler key, Object value) {
        LinkedEntry entry = (LinkedEntry) keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            // A new key starts at the tail, so a put does not count as recent use; only get
            // promotes a key.
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        // Values are appended, and removeLast takes the newest, so values for one key come out
        // last-in first-out.
        entry.add(value);
    }

    /**
     * Removes the last added value for the least recently used key.
     */

    public Object removeLast() {
        // Walks from the least recently used key toward the head and returns null once every entry
        // is empty.
        for (LinkedEntry last = head.prev; !last.equals(head); last = last.prev) {
            Object removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // Empty entries are unlinked and dropped.
            unlink(last);
            keyToEntry.remove(last.key);
            ((AdSessionHandler) last.key).offer();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (LinkedEntry current = head.next; !current.equals(head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Drops the trailing ", ", giving for example "GroupedLinkedMap( {k:2} )".
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    public final void makeHead(LinkedEntry entry) {
        unlink(entry);
        entry.prev = head;
        entry.next = head.next;
        link(entry);
    }

    public final void makeTail(LinkedEntry entry) {
        unlink(entry);
        entry.prev = head.prev;
        entry.next = head;
        link(entry);
    }

    public static void unlink(LinkedEntry entry) {
        LinkedEntry next = entry.prev;
        next.next = entry.next;
        entry.next.prev = next;
    }

    public static void link(LinkedEntry entry) {
        // entry.prev and entry.next must already be set, as makeHead and makeTail do.
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    public static class LinkedEntry {
        public final Object key;
        public List values;
        public LinkedEntry prev = this;
        public LinkedEntry next = this;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(Object key) {
            this.key = key;
        }

        public void add(Object value) {
            // The list is created lazily; size treats a null list as empty.
            if (values == null) {
                values = new ArrayList();
            }
            values.add(value);
        }

        public Object removeLast() {
            int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }
}
