/*
 * Wraps a source stream in a pushback buffer and reads it as one header record followed by body
 * records, leaving the format to subclasses through readHeader and readBody. Every read, mark,
 * reset and skip goes through the pushback wrapper, so bytes returned with pushBack are read again
 * before new source bytes. readFully loops until its range is filled or the stream ends, and it
 * remembers the end so that the next call reports -1.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class PushbackStream extends InputStream {
    public final InputStream source;
    public PushbackInputStream pushback;
    public long recordCount;
    public boolean started = false;
    public boolean headerDone = false;
    public boolean endOfStream = false;


    public PushbackStream(final InputStream source) {
        this.source = source;
        // 16384 bytes is the most that can be pushed back at one time; a larger unread fails
        // inside pushBack.
        this.pushback = new PushbackInputStream(source, 16384);
    }

    public boolean isHeaderDone() {
        return headerDone;
    }

    @Override
    public int available() throws IOException {
        return pushback.available();
    }

    public abstract int readHeader(ReadState state) throws IOException;

    public abstract int readBody(ReadState state);

    public int readRecord(ReadState state) throws IOException {
        state.reset();
        int read = 0;
        // The header is read only on the first call, and recordCount counts it even when it
        // returned nothing; if it yields 0 bytes, the same call goes on to read the first body
        // record.
        if (!headerDone) {
            read = readHeader(state);
            headerDone = true;
            recordCount++;
        }
        if (read == 0) {
            read = readBody(state);
            if( read > 0) {
                recordCount ++;
            }
        }
        return read;

    }

    public int readFully(byte[] bytes, int off, int len) {
        // The flag is cleared here, so only the one call after an end is reported as -1 without
        // reading.
        if (endOfStream) {
            endOfStream = false;
            return -1;
        }
        int ttl = 0;
        while (ttl < len) {
            final int rd = read(bytes, off + ttl, len - ttl);
            if (rd < 0) {
                endOfStream = true;
                break;
            }
            ttl += rd;
        }
        // Hitting the end after some bytes still returns those bytes; for example, 10 requested
        // and 6 left returns 6, then the next call returns -1.
        return ttl > 0 ? ttl : -1;
    }

    @Override
    public void close() throws IOException {
        try {
            if (null != pushback) {
                pushback.close();
            }
        } finally {
            super.close();
        }
    }

    public void setHeaderDone(boolean headerDone) {
        this.headerDone = headerDone;
    }

    @Override
    public synchronized void mark(final int limit) {
        pushback.mark(limit);
    }

    @Override
    public boolean markSupported() {
        return pushback.markSupported();
    }

    public void pushBack(byte[] bytes, int off, int len) {
        try {
            pushback.unread(bytes, off, len);
        } catch (Throwable exception) {
            // Any IOException from unread is rethrown unchanged, although this method declares
            // none.
            throw sneakyThrow(exception);
        }
    }

    @Override
    public int read() {
        try {
            return pushback.read();
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    @Override
    public synchronized void reset() {
        try {
            pushback.reset();
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    @Override
    public long skip(final long n) throws IOException {
        return pushback.skip(n);
    }

    @Override
    public int read(final byte[] bytes) throws IOException {
        return pushback.read(bytes);
    }

    @Override
    public int read(final byte[] bytes, final int off, final int len) {
        try {
            return pushback.read(bytes, off, len);
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    // rethrows the original exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
