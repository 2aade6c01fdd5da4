/*
 * Wraps the stream held in an ExceptionHolder so that read and skip never throw: a failure is
 * stored in the holder and turned into end of stream or nothing skipped, and the caller looks in
 * the holder afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the holder's stream; a read that fails stores its exception in the holder and ends the stream, so that the
 * decoder finishes and the exception is thrown afterwards.
 */
public class WrappedInputStream extends InputStream {
    private final ExceptionHolder holder;

    public WrappedInputStream(ExceptionHolder holder) {
        this.holder = holder;
    }

    @Override
    public int read() {
        try {
            return holder.stream.read();
        } catch (IOException e) {
            holder.exception = e;
            // -1 tells the reader the stream ended; the real cause is only in holder.exception,
            // which must be checked after decoding.
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            return holder.stream.read(b, off, len);
        } catch (IOException e) {
            holder.exception = e;
            return -1;
        }
    }

    @Override
    public long skip(long n) {
        try {
            return holder.stream.skip(n);
        } catch (IOException e) {
            holder.exception = e;
            // Zero bytes skipped, since skip reports a count rather than end of stream.
            return 0;
        }
    }

    @Override
    public int available() throws IOException {
        // available, mark and reset pass straight through, so available and reset can still throw.
        return holder.stream.available();
    }

    @Override
    public boolean markSupported() {
        return holder.stream.markSupported();
    }

    @Override
    public void mark(int readlimit) {
        holder.stream.mark(readlimit);
    }

    @Override
    public void reset() throws IOException {
        holder.stream.reset();
    }
}
