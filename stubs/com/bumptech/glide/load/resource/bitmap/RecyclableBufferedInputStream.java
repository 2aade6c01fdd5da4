// Stand-in for Glide's RecyclableBufferedInputStream (com.bumptech.glide.load.resource.bitmap): a buffered stream whose buffer comes from and goes back to an ArrayPool.
package com.bumptech.glide.load.resource.bitmap;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ArrayPool;

public class RecyclableBufferedInputStream extends FilterInputStream {
    private static final int BUFFER_SIZE = 64 * 1024;

    public volatile byte[] buf;
    /** How many bytes past the mark may be read before the mark is dropped. */
    public int marklimit;
    private final ArrayPool pool;
    private int count;
    private int pos;
    private int markpos = -1;

    public RecyclableBufferedInputStream(InputStream in, ArrayPool pool) {
        super(in);
        this.pool = pool;
        this.buf = pool.get(BUFFER_SIZE);
    }

    @Override
    public synchronized int read() throws IOException {
        if (pos >= count && !fill()) {
            return -1;
        }
        return buf[pos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (pos >= count && !fill()) {
            return -1;
        }
        int n = Math.min(len, count - pos);
        System.arraycopy(buf, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        if (n <= 0 || (pos >= count && !fill())) {
            return 0;
        }
        int skipped = (int) Math.min(n, count - pos);
        pos += skipped;
        return skipped;
    }

    @Override
    public synchronized int available() throws IOException {
        return count - pos + in.available();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readlimit) {
        marklimit = Math.max(marklimit, readlimit);
        markpos = pos;
    }

    @Override
    public synchronized void reset() throws IOException {
        // Glide throws its InvalidMarkException, a subclass of IOException, where this throws a
        // plain IOException.
        if (markpos < 0) {
            throw new IOException("Mark has been invalidated");
        }
        pos = markpos;
    }

    /** Gives the buffer back to the pool; the stream can't be read afterwards. */
    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }

    /** Reads more bytes into the buffer, keeping the marked ones while within the mark limit. */
    private boolean fill() throws IOException {
        if (markpos < 0 || pos - markpos >= marklimit) {
            markpos = -1;
            pos = 0;
            count = 0;
        } else if (markpos > 0) {
            System.arraycopy(buf, markpos, buf, 0, count - markpos);
            count -= markpos;
            pos -= markpos;
            markpos = 0;
        }
        if (count == buf.length) {
            byte[] bigger = pool.get(Math.min(buf.length * 2, marklimit));
            System.arraycopy(buf, 0, bigger, 0, count);
            pool.put(buf);
            buf = bigger;
        }
        int n = in.read(buf, count, buf.length - count);
        if (n <= 0) {
            return false;
        }
        count += n;
        return true;
    }
}
