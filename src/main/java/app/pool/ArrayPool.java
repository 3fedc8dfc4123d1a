package app.pool;

/**
 * An interface for a pool that allows the reuse of array objects.
 */
public interface ArrayPool {

    void put(Object array);

    /**
     * Results are typed as Object, so callers must cast them to the array type.
     */
    Object get(int len, Class clazz);

    Object getExact(int len, Class clazz);

    void clear();

    void trim(int trimMemoryLevel);
}
