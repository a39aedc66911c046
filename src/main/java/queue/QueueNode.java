package queue;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Queue node for ItemQueue, with fields next, payload, extra and type.
 */
public final class QueueNode {

    /**
     * Links nodes into a singly linked chain used by ItemQueue.
     */
    public QueueNode next;
    public Serializable payload;
    public Object extra;
    public int type;

    public QueueNode(String payload, HashMap extra) {
        this.payload = payload;
        this.extra = extra;
        // Every node starts with type 0.
        this.type = 0;
    }
}
