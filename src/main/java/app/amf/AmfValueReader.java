/*
 * Reads the one-byte AMF type code, creates a matching empty value, and then lets that value read
 * its own body. Composite types call back into readValue for each nested value, so reading
 * recurses.
 */
package app.amf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InvalidObjectException;

public abstract class AmfValueReader {

	/**
	 * Creates an AMF value based on the type code specified
	 */
	public static AmfValue createValue(int type) throws InvalidObjectException {
		switch (type) {
		case 0:
			return new AmfNumber();
		case 1:
			return new AmfBoolean();
		case 2:
			return new AmfString();
		case 3:
			return new AmfObject();
		case 5:
			return new AmfUndefined();
		case 6:
			return new AmfUnsupported();
		case 8:
			return new AmfEcmaArray();
		case 9:
			return new AmfObjectEnd();
		case 10:
			return new AmfArray();
		default:
			throw new InvalidObjectException("Unsupported AMF data type "	+ Integer.toHexString(type));
		}
	}

	/**
	 * Reads an AMF value from the specified InputStream
	 */
	public static AmfValue readValue(DataInputStream stream)
			throws IOException {
		// At end of stream read() returns -1, which createValue rejects as type ffffffff.
		int type = stream.read();
		AmfValue result = createValue(type);
		result.readBody(stream);
		return result;
	}
}
