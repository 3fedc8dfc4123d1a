package app.amf;

import java.io.DataInputStream;

public class AmfObjectEnd extends AmfValue {

	/**
	 * Marker for AmfObjectEnd
	 */
	public static final byte[] END_MARKER = { 0, 0, 9 };

	public AmfObjectEnd() {
	}

	/**
	 * Type code for AmfObjectEnd
	 */
	public int getType() {
		return 9;
	}

	/**
	 * Reads the body from the data stream
	 */
	public void readBody (DataInputStream stream) {
	}

	/**
	 * Returns a byte array that is the body of this AMF type
	 */
	public byte[] writeBody() {
		return END_MARKER;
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
		if (!(obj instanceof AmfObjectEnd)) {
			return false;
		}
		AmfObjectEnd other = (AmfObjectEnd) obj;
		if (getType() != other.getType())
			return false;
		return true;
	}

	/**
	 * Returns a produced copy of the value
	 */
	public AmfObjectEnd copy() {
		return (AmfObjectEnd)super.copy();
	}

    @Override
    public Object clone() {
        return copy();
    }
}
