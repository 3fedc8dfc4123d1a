/*
 * Holds the result of reading one record: the buffer, the filled length in offset, a position and
 * completion flags, all cleared by reset before each record.
 */
package app.stream;

public abstract class ReadState {

    public byte[] buffer;
    public int offset = 0;
    public long position;
    public boolean complete = false;
    public boolean lastChunk = false;

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer, int len) {
        this.buffer = buffer;
        // offset takes the length, so it marks where the filled data ends.
        this.offset = len;
    }
    public void setPosition(long pos) {
        this.position = pos;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setComplete(boolean done) {
        this.complete = done;
    }

    public void setLastChunk(boolean done) {
        this.lastChunk = done;
    }

    public void reset() {
        this.buffer = null;
        this.position = 0;
        this.offset = 0;
        this.complete = false;
        this.lastChunk = false;
    }
}
