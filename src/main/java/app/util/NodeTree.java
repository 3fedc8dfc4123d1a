/*
 * Builds a string-keyed tree where each node holds an arbitrary value and a map of child nodes;
 * callers walk and grow it through hasChild, getChild and putChild.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A tree node holding a value and its children by key.
 */
public final class NodeTree {

    public Object value;

    public Map<String, NodeTree> children;

    public NodeTree() {
        value = null;
        children = new HashMap<>();
    }

    public boolean hasChild(final String key) {
        return children.containsKey(key);
    }

    public NodeTree getChild(final String key) {
        return children.get(key);
    }

    public void putChild(final String key, final NodeTree node) {
        // An existing child under the same key is replaced.
        children.put(key, node);
    }
}
