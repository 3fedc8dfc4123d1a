package app.amf;

import java.io.DataInputStream;
import java.io.IOException;

public class AmfBoolean extends AmfValue {

	/**
	 * The boolean value
	 */
	public boolean value;

	/**
	 * Constructs an AMF encapsulation of the Java boolean type
	 */
	public AmfBoolean() {
	}

	/**
	 * Type code for AmfBoolean
	 */
	public int getType() {
		return 1;
	}

	/**
	 * Reads the value
	 */
	public final void readBody(DataInputStream stream)
			throws IOException {
		value = stream.readBoolean();
	}

	/**
	 * Writes the value
	 */
	public byte[] writeBody() {
		byte[] result = new byte[2];
		result[0] = (byte)getType();
		result[1] = (byte)(value? 1 : 0);
		return result;
	}

	/**
	 * Returns the boolean value of the AMF type
	 */
	public boolean getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (value ? 1231 : 1237);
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
		if (!(obj instanceof AmfBoolean)) {
			return false;
		}
		AmfBoolean other = (AmfBoolean) obj;
		if (value != other.value) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfBoolean copy() {
		return (AmfBoolean)super.copy();
	}

    @Override
    public Object clone() {
        return copy();
    }
}
