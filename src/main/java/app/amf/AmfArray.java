/*
 * Holds an ordered list of AMF values and converts it to and from the type 10 encoding: the type
 * byte, a four-byte big-endian item count, then each item's own serialized bytes. AmfValueReader
 * consumes the type byte before it calls readBody, so reading starts at the count. copy gives a
 * deep copy by copying each item.
 */
package app.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmfArray extends AmfValue {

	/**
	 * The items in the Array
	 */
	public List items = new ArrayList();

	/**
	 * Create an empty array
	 */
	public AmfArray() {
	}

	/**
	 * Type code for AmfArray
	 */
	public int getType() {
		return 10;
	}

	/**
	 * Reads the array
	 */
	public final void readBody(DataInputStream stream)
			throws IOException {
		// A negative count is refused before any item is read, and a count of zero gives an empty
		// list.
		int count = stream.readInt();
		if (count < 0) {
			throw new InvalidObjectException("Invalid AMF array length " + count);
		}
		// The list is replaced rather than appended to, so reading into a reused instance drops
		// its earlier items.
		items = new ArrayList();
		for (int i = 0; i < count; ++i) {
			AmfValue item =	AmfValueReader.readValue(stream);
			items.add(item);
		}
	}

	/**
	 * Writes the array out
	 */
	public byte[] writeBody() {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final DataOutputStream writer = new DataOutputStream(output);
		try {
			// serialize returns these bytes directly, so they include the type byte. For example,
			// an array of two numbers is 1 + 4 + 2 × 9 = 23 bytes.
			writer.writeByte(getType());
			writer.writeInt(items.size());
			for (Iterator i = items.iterator(); i.hasNext();) {
				AmfValue item = (AmfValue)i.next();
				writer.write(item.serialize());
			}
		} catch (IOException e) {
			// Won't happen since our target is memory
		}
		return output.toByteArray();
	}

	/**
	 * Add an Object to the array
	 */
	public void addItem(AmfValue value) {
		items.add(value);
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfArray copy() {
		AmfArray result = (AmfArray)super.copy();
		result.items = (List)((ArrayList)items).clone();
		// The clone is emptied and then refilled with copies, so the result shares no items with
		// this array.
		result.items.clear();
		for (Iterator i = items.iterator(); i.hasNext();) {
			AmfValue value = (AmfValue)i.next();
			result.addItem(value.copy());
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((items == null) ? 0 : items.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof AmfArray)) {
			return false;
		}
		AmfArray other = (AmfArray) obj;
		if (items == null) {
			if (other.items != null) {
				return false;
			}
		} else if (!items.equals(other.items)) {
			return false;
		}
		return true;
	}

    @Override
    public Object clone() {
        return copy();
    }
}
