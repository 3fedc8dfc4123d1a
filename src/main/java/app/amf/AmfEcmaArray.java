package app.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AmfEcmaArray extends AmfValue {

	/**
	 * The map of items in the array
	 */
	public LinkedHashMap entries = new LinkedHashMap();

	/**
	 * Create an empty array
	 */
	public AmfEcmaArray() {
	}

	/**
	 * Type code for AmfEcmaArray
	 */
	public int getType() {
		return 8;
	}

	/**
	 * Reads the array
	 */
	public final void readBody(DataInputStream stream)
			throws IOException {
		// The declared length is read and ignored; entries run until the end marker
		stream.readInt();
		String key;
		AmfValue value;
		boolean done;
		do {
			key = stream.readUTF();
			value = AmfValueReader.readValue(stream);
			done = (value instanceof AmfObjectEnd);
			if (!done) {
				entries.put(key, value);
			}
		} while (!done);
	}

	/**
	 * Writes the array out
	 */
	public byte[] writeBody() {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final DataOutputStream writer = new DataOutputStream(output);
		try {
			writer.writeByte(getType());
			writer.writeInt(entries.size());
			Map.Entry entry;
			AmfValue item;
			for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
				entry = (Map.Entry)i.next();
				item = (AmfValue)entry.getValue();
				writer.writeUTF((String)entry.getKey());
				writer.write(item.serialize());
			}
			writer.write(AmfObjectEnd.END_MARKER);
		} catch (IOException e) {
			// Won't happen since our target is memory
		}
		return output.toByteArray();
	}

	/**
	 * Gets the internal object values
	 */
	public Map getEntries() {
		return entries;
	}

	/**
	 * Adds a value to the Map
	 */
	public void putEntry(String key, AmfValue value) {
		entries.put(key, value);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entries == null) ? 0 : entries.hashCode());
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
		if (!(obj instanceof AmfEcmaArray)) {
			return false;
		}
		AmfEcmaArray other = (AmfEcmaArray) obj;
		if (entries == null) {
			if (other.entries != null) {
				return false;
			}
		} else if (!entries.equals(other.entries)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfEcmaArray copy() {
		AmfEcmaArray result = (AmfEcmaArray)super.copy();
		result.entries = new LinkedHashMap();
		for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			AmfValue value = entry.getValue() == null ? null : ((AmfValue)entry.getValue()).copy();
			result.putEntry((String)entry.getKey(), value);
		}
		return result;
	}

    @Override
    public Object clone() {
        return copy();
    }
}
