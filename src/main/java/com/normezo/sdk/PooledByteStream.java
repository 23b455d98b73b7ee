/*
 * A ByteArrayOutputStream whose backing arrays are borrowed from a BufferPool and given back to
 * it. The constructor borrows at least 256 bytes, every write first grows the buffer through the
 * pool, and close returns the array.
 */
package com.normezo.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A byte array stream implementation which borrows byte arrays from a pool
 */
class PooledByteStream extends ByteArrayOutputStream
{
    private final BufferPool pool;

    PooledByteStream(final BufferPool pool, final int first)
    {
        this.pool = pool;
        buf = this.pool.obtain(Math.max(first, 256));
    }

    @Override
    public void close() throws IOException
    {
        pool.recycle(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize()
    {
        pool.recycle(buf);
    }

    private void ensureCapacity(final int newCount)
    {
        if ((count + newCount) > buf.length)
        {
            // Growth doubles the needed size. With count 250 in a 256-byte buffer, writing 10
            // bytes obtains a 520-byte array, copies the 250 bytes and recycles the old array.
            byte[] newBuf = pool.obtain((count + newCount) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            pool.recycle(buf);
            buf = newBuf;
        }
    }

    @Override
    public synchronized void write(final byte[] buffer, final int offset, final int len)
    {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(final int oneByte)
    {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
