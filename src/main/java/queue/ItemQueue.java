package queue;

import com.ss.android.socialbase.paidownloader.segment.StreamClosedException;

/**
 * Write/read dual-lock queue. Implements `ItemSink` with `accept(QueueNode)` enqueuing nodes
 * and `take()` returning the next node for the consumer (throws once closed and empty).
 */
public final class ItemQueue implements ItemSink {

    public final Object writeLock;
    public final Object readLock;
    public QueueNode writeHead;
    public QueueNode readHead;
    public QueueNode tail;
    public QueueNode readCache;
    /**
     * Volatile because close() sets it outside any lock.
     */
    public volatile boolean closed;

    public ItemQueue(int capacity, int initialSize) {
        this.writeLock = new Object();
        this.readLock = new Object();
    }

    /**
     * Enqueues a node on the read side:
     *   acquires readLock, either sets tail/readHead (notifies) if empty
     *   or chains the node at tail.
     */
    @Override
    public final void accept(QueueNode node) {
        synchronized (readLock) {
            QueueNode tailNode = tail;
            if (tailNode == null) {
                tail = node;
                readHead = node;
                // A reader waits only while readHead is null, so a notify is needed only when the
                // chain was empty.
                readLock.notify();
            } else {
                tailNode.next = node;
                tail = node;
            }
        }
    }

    /**
     * Returns the next read node. Checks readCache first,
     * otherwise takes from readHead under readLock; throws if closed while empty.
     */
    public final QueueNode take() throws StreamClosedException, InterruptedException {
        // readCache is read and advanced without the lock; nodes buffered there are returned even
        // after close().
        QueueNode cached = readCache;
        if (cached != null) {
            readCache = cached.next;
            cached.next = null;
            return cached;
        }
        synchronized (readLock) {
            QueueNode head;
            // The loop guards against spurious wakeups. It throws only when closed and nothing is
            // queued, so nodes accepted before close are still delivered.
            while ((head = readHead) == null) {
                if (closed) {
                    throw new StreamClosedException("read");
                }
                readLock.wait();
            }
            // Detaches the whole chain at once. The head is returned and the rest is served from
            // readCache on later calls.
            readCache = head.next;
            tail = null;
            readHead = null;
            head.next = null;
            return head;
        }
    }

    /**
     * Puts a node onto the write side:
     *   acquires writeLock, either sets writeHead directly (empty)
     *   or appends to writeHead.next, then notifies writeLock.
     */
    public final void put(QueueNode node) {
        // The write chain is separate from the read side, and take() does not consume it.
        // writeHead always holds the most recently put node.
        synchronized (writeLock) {
            QueueNode wh = writeHead;
            if (wh == null) {
                writeHead = node;
            } else {
                wh.next = node;
                writeHead = node;
            }
            writeLock.notify();
        }
    }

    /**
     * Closes the queue:
     *   sets closed=true, notifies writeLock and readLock
     *   so a blocked take() wakes and throws.
     */
    public final void close() {
        // Set before notifying so a woken waiter sees closed and throws instead of waiting again.
        closed = true;
        synchronized (writeLock) {
            writeLock.notifyAll();
        }
        synchronized (readLock) {
            readLock.notifyAll();
        }
    }
}
