package app.amf;

import java.io.DataInputStream;

public class AmfUnsupported extends AmfValue {

	/**
	 * Creates an unsupported value (a type with no body)
	 */
	public AmfUnsupported() {
	}

	/**
	 * Type code for AmfUnsupported
	 */
	public int getType() {
		return 6;
	}

	/**
	 * Reads the body from the data stream
	 */
	public final void readBody (DataInputStream stream) {
	}

	/**
	 * Returns a byte array that is the body of this AMF type
	 */
	public byte[] writeBody() {
		return new byte[] { 6 };
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = prime;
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
		if (!(obj instanceof AmfUnsupported)) {
			return false;
		}
		AmfUnsupported other = (AmfUnsupported) obj;
		if (getType() != other.getType())
			return false;
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfUnsupported copy() {
		return (AmfUnsupported)super.copy();
	}

    @Override
    public Object clone() {
        return copy();
    }
}
