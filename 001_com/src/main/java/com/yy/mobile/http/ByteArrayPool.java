/*
 * Keeps returned byte arrays for reuse, up to a total size limit, in two lists: one in the order
 * they came back and one sorted by length. getBuffer takes the smallest array that is long enough.
 * returnBuffer adds an array to both lists, then evicts the ones held longest until the total
 * fits. The public methods synchronize on the pool.
 */
package com.yy.mobile.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * ByteArrayPool 是一个用来复用byte资源的资源池。
 * ByteArrayPool 中维持统一段buffer间存储数据
 * 用以避免重复byte数组重复产生和GC。
 * */
public class ByteArrayPool {
    /** 按照字节buffer排列的字节比较器。 */
    protected static final Comparator<byte[]> BUFFER_COMPARATOR = new Comparator<byte[]>() {
        // Orders by length; lengths are never negative, so the subtraction cannot overflow.
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
        public int compareBySize(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    /** 本池中的现存Bytes的引用列表，按照放入的先后顺序排列(LRU)。 */
    private List<byte[]> lruBuffers = new LinkedList<byte[]>();

    /** 本池中的现存Bytes的引用列表，按照大小排序。 */
    private List<byte[]> buffersBySize = new ArrayList<byte[]>(64);

    /** 资源池中现存buffer的总字节大小。 */
    private int currentSize = 0;

    /**  本资源池的字节大小上限。 */
    private final int sizeLimit;

    /**
     * 创建资源池并指定资源池大小。
     *
     * @param sizeLimit 本资源池的最大字节大小。
     */
    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * 获得一个指定大小的buffer，如果资源池中有就返回，
     * 否则则创建并返回这个buffer。
     * 注意，buffer的实际容量可能比请求的大小大。
     *
     * @param len buffer 最小长度
     * @return 返回所请求大小的buffer。
     */
    public synchronized byte[] getBuffer(int len) {
        // Ascending order means the first match is the smallest fit. Holding 512, 1024 and 4096, a
        // request for 1000 gets the 1024 array, whose extra bytes the caller must ignore. On a
        // miss a new array of exactly len is allocated and the pool is unchanged.
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            if (buf.length >= len) {
                // 适合的字节，从基础datasets中进行移除。
                currentSize -= buf.length;
                buffersBySize.remove(i);
                lruBuffers.remove(buf);
                return buf;
            }
        }
        // 没有适合的buffer，创建一个。
        return new byte[len];
    }

    /**
     * 返回已经使用完成的buffer的引用，
     * 这个buffer可以用来给其他请求使用。
     *
     * @param buf 需要返回的buffer
     */
    public synchronized void returnBuffer(byte[] buf) {
        // Arrays larger than the whole limit are not kept.
        if (buf == null || buf.length > sizeLimit) return;
        lruBuffers.add(buf);
        // binarySearch returns -(insertion point) - 1 when no equal length exists; e.g. returning
        // 512 into [256, 1024] gives -2, so pos becomes 1 and order is kept.
        int pos = Collections.binarySearch(buffersBySize, buf, BUFFER_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        // 对资源池大小进行纠正。
        currentSize += buf.length;
        trimToSize();
    }

    /**
     * 删除本资源池最少使用的bytes引用。
     */
    private synchronized void trimToSize() {
        // Evicts from the front of the arrival list, the array returned longest ago. E.g. limit
        // 2048 holding two 1024s plus a new 512 (2560 total) drops one 1024, leaving 1536.
        while (currentSize > sizeLimit) {
            byte[] buf = lruBuffers.remove(0);
            buffersBySize.remove(buf);
            currentSize -= buf.length;
        }
    }
}
