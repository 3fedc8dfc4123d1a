package app.pool;

/**
 * Describes one kind of array for an {@link ArrayPool}: its tag, how to make one and how long one is.
 */
public interface ArrayAdapter {
    String getTag();

    int getArrayLength(Object array);

    Object newArray(int length);

    int getElementSizeInBytes();
}
