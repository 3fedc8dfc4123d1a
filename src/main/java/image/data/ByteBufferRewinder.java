package image.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Rewinds {@link java.nio.ByteBuffer}s so they can be re-read. */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Resets only the position, not the limit, so every call re-reads from the first byte. The
   * Buffer cast binds to Buffer.position(int) rather than ByteBuffer's covariant override.
   */
  @Override
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * The buffer stays owned by its creator, so there is nothing to release.
   */
  @Override
  public void cleanup() {
    // Do nothing.
  }

  /** Factory for producing {@link ByteBufferRewinder}s from {@link java.nio.ByteBuffer}s. */
  public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {

    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
