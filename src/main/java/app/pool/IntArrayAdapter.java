/*
 * Describes int arrays to an array pool: tag, length lookup, allocation and per-element size.
 */
package app.pool;

public final class IntArrayAdapter implements ArrayAdapter {


    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getArrayLength(Object array) {
        // Throws ClassCastException if given anything other than an int[].
        return lengthOf((int[]) array);
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public int getElementSizeInBytes() {
        // A Java int is 4 bytes, so a 100-element array spans 400 bytes.
        return 4;
    }

    public int lengthOf(int[] array) {
        return array.length;
    }
}
