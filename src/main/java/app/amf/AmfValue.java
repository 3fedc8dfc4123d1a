package app.amf;

import java.io.DataInputStream;
import java.io.IOException;

import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class AmfValue implements Cloneable {

	/**
	 * Returns the AMF type for writing into the data
	 */
	public abstract int getType();

	/**
	 * Reads the body from the data stream
	 */
	public abstract void readBody (DataInputStream stream) throws IOException;

	/**
	 * Returns a byte array that is the body of this AMF type
	 */
	public abstract byte[] writeBody();

	/**
	 * Returns a byte array suitable for writing this AMF value
	 */
	public byte[] serialize () {
		return writeBody();
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfValue copy() {
		try {
			return (AmfValue)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	
}
