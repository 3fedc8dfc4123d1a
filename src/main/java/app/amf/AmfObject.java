package app.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AmfObject extends AmfValue {

	/**
	 * Map of properties in the object
	 */
	public LinkedHashMap properties = new LinkedHashMap();

	/**
	 * Create an empty object
	 */
	public AmfObject() {
	}

	/**
	 * Type code for Object
	 */
	public int getType() {
		return 3;
	}

	/**
	 * Reads the body from the data stream
	 */
	public final void readBody (DataInputStream stream)
			throws IOException {
		String key;
		AmfValue value;
		boolean done;
		do {
			key = stream.readUTF();
			value = AmfValueReader.readValue(stream);
			done = (value instanceof AmfObjectEnd);
			if (!done) {
				properties.put(key, value);
			}
		} while (!done);
	}

	/**
	 * Returns a byte array that is the body of this AMF type
	 */
	public byte[] writeBody() {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final DataOutputStream writer = new DataOutputStream(output);
		try {
			writer.writeByte(getType());
			Map.Entry entry;
			AmfValue item;
			for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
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
	 * Adds a value to the Map
	 */
	public void putProperty(String key, AmfValue value) {
		properties.put(key, value);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((properties == null) ? 0 : properties.hashCode());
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
		if (!(obj instanceof AmfObject)) {
			return false;
		}
		AmfObject other = (AmfObject) obj;
		if (properties == null) {
			if (other.properties != null) {
				return false;
			}
		} else if (!properties.equals(other.properties)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfObject copy() {
		AmfObject result = (AmfObject)super.copy();
		result.properties = new LinkedHashMap();
		for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			AmfValue value = entry.getValue() == null ? null : ((AmfValue)entry.getValue()).copy();
			result.putProperty((String)entry.getKey(), value);
		}
		return result;
	}

    @Override
    public Object clone() {
        return copy();
    }
}
