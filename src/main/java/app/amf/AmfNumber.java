package app.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AmfNumber extends AmfValue {

	/**
	 * Java equivalent of this object
	 */
	public double value;

	/**
	 * Constructs an AMF encapsulation of the Java double type
	 */
	public AmfNumber() {
	}

	/**
	 * Type code for Number
	 */
	public int getType() {
		return 0;
	}

	/**
	 * Reads the value
	 */
	public final void readBody (DataInputStream stream)
			throws IOException {
		value = stream.readDouble();
	}

	/**
	 * Writes the value
	 */
	public byte[] writeBody() {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final DataOutputStream writer = new DataOutputStream(output);
		try {
			writer.writeByte(getType());
			writer.writeDouble(value);
		} catch (IOException e) {
			// Won't happen since our target is memory
		}
		return output.toByteArray();
	}

	/**
	 * Returns the double value of the AMF type
	 */
	public double getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(value);
		result = prime * result + (int) (temp ^ (temp >>> 32));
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
		if (!(obj instanceof AmfNumber)) {
			return false;
		}
		AmfNumber other = (AmfNumber) obj;
		if (Double.doubleToLongBits(value) != Double.doubleToLongBits(other.value)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfNumber copy() {
		return (AmfNumber)super.copy();
	}

    @Override
    public Object clone() {
        return copy();
    }
}
