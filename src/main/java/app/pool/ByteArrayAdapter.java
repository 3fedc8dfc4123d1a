/*
 * Describes byte arrays to an array pool: tag, length lookup, allocation and per-element size.
 */
package app.pool;

public final class ByteArrayAdapter implements ArrayAdapter {


    @Override
    public String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public int getArrayLength(Object array) {
        // Throws ClassCastException if given anything other than a byte[].
        return lengthOf((byte[]) array);
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public int getElementSizeInBytes() {
        // One byte per element, so a 100-element array spans 100 bytes.
        return 1;
    }

    public int lengthOf(byte[] array) {
        return array.length;
    }
}
