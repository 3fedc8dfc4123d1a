package app.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AmfString extends AmfValue {

	/**
	 * Java equivalent of this object
	 */
	public String value;

	/**
	 * Constructs an AMF encapsulation of the Java String type
	 */
	public AmfString() {
	}

	/**
	 * Type code for String
	 */
	public int getType() {
		return 2;
	}

	/**
	 * Reads the value (a length-prefixed UTF-8 string)
	 */
	public final void readBody (DataInputStream stream)
			throws IOException {
		value = stream.readUTF();
	}

	/**
	 * Writes the value
	 */
	public byte[] writeBody() {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final DataOutputStream writer = new DataOutputStream(output);
		try {
			writer.writeByte(getType());
			writer.writeUTF(value == null ? "" : value);
		} catch (IOException e) {
			// Won't happen since our target is memory
		}
		return output.toByteArray();
	}

	/**
	 * Returns the String value of the AMF type
	 */
	public String getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		return 31 + (value == null ? 0 : value.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AmfString)) {
			return false;
		}
		AmfString other = (AmfString) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfString copy() {
		return (AmfString)super.copy();
	}

    @Override
    public Object clone() {
        return copy();
    }
}
