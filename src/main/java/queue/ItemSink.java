package queue;

import java.io.IOException;

/**
 * Interface implemented by ItemQueue. Single method:
 *   void accept(QueueNode node);
 */
public interface ItemSink {
    /**
     * Implementations may throw IOException; ItemQueue's accept declares none.
     */
    void accept(QueueNode node) throws IOException;
}
