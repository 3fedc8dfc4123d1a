/*
 * Adds an optional header path to PushbackStream: when isHeaderRequired returns true, records come
 * from readPreamble and then readNext instead of readHeader and readBody. As shown,
 * isHeaderRequired returns false, so every call takes the inherited path.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class StreamReader extends PushbackStream {
    public final Log log = LogFactory.getLog(StreamReader.class);
    public final FileChannel channel = null;

    public int segmentsRead = 0;
    public int bytesConsumed = 0;
    public boolean finished = false;

    public StreamReader(InputStream istream) {
        super(istream);
    }

    /**
     * @see PushbackStream#readRecord(ReadState)
     */
    @Override
    public int readRecord(ReadState state) throws IOException {
        if (isHeaderRequired()) {
            state.reset();
            int read = 0;
            if (!isHeaderDone()) {
                // HEADER
                read = readPreamble(state);
                setHeaderDone(true);
            }
            // When the preamble yields 0 bytes, the same call reads the first body record; this
            // path does not update recordCount.
            if (read == 0) {
                // BODY
                read = readNext(state);
            }
            return read;
        }
        return super.readRecord(state);
    }

    public boolean isHeaderRequired() {
        return false;
    }

    public int readPreamble(ReadState state) {
        throw null;
    }

    /**
     * @see PushbackStream#readBody(ReadState)
     */
    public int readNext(ReadState state) {
        if (isHeaderRequired()) {
           throw null;
        }
        // With no header requirement this just forwards to readBody.
        return readBody(state);
    }


}
