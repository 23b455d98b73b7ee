package com.normezo.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps byte arrays for reuse by the HTTP reads, up to a total of sizeLimit bytes; the smallest
 * pooled array that fits is handed out, and when the pool is over its limit the oldest arrays are
 * dropped.
 */
final class BufferPool {

    private static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so the difference cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    /**
     * byLastUse and bySize always hold the same arrays: byLastUse oldest recycle first, bySize
     * ascending by length.
     */
    private final List<byte[]> byLastUse = new LinkedList<byte[]>();
    private final List<byte[]> bySize = new ArrayList<byte[]>(64);
    private final int sizeLimit;
    private int currentSize = 0;

    BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns a pooled array of at least len bytes, or a new one when none fits.
     */
    synchronized byte[] obtain(int len) {
        // bySize is ascending, so the first array that fits is the smallest one.
        for (int i = 0; i < bySize.size(); i++) {
            byte[] buf = bySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                bySize.remove(i);
                // Removed from both lists to keep them in step; array equals is identity, so
                // exactly this array goes.
                byLastUse.remove(buf);
                return buf;
            }
        }
        // A new array counts toward currentSize only once recycled.
        return new byte[len];
    }

    byte[] acquire(int len) {
        return obtain(len);
    }

    /**
     * Gives an array back; null and arrays larger than the whole pool are ignored.
     */
    synchronized void recycle(byte[] buf) {
        // An array larger than sizeLimit could never stay in the pool.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        byLastUse.add(buf);
        int pos = Collections.binarySearch(bySize, buf, BY_SIZE);
        if (pos < 0) {
            // binarySearch gives -(insertion point) - 1 when no array of this length is pooled;
            // otherwise it goes beside an equal one.
            pos = -pos - 1;
        }
        bySize.add(pos, buf);
        currentSize += buf.length;
        // Oldest go first, e.g. limit 100 holding 60 and 30, recycling 40 makes 130 and drops the
        // 60, leaving 70; buf fits sizeLimit alone, so it is never dropped.
        while (currentSize > sizeLimit) {
            byte[] oldest = byLastUse.remove(0);
            bySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }

    void release(byte[] buf) {
        recycle(buf);
    }
}
