package app.amf;

import java.io.DataInputStream;

public class AmfUndefined extends AmfValue {

	/**
	 * Creates an undefined object
	 */
	public AmfUndefined() {
	}

	/**
	 * Type code for AmfUndefined
	 */
	public int getType() {
		return 5;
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
		return new byte[] { 5 };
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
		if (!(obj instanceof AmfUndefined)) {
			return false;
		}
		AmfUndefined other = (AmfUndefined) obj;
		if (getType() != other.getType())
			return false;
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfUndefined copy() {
		return (AmfUndefined)super.copy();
	}

    @Override
    public Object clone() {
        return copy();
    }
}
