package registry;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners of the library's preference storage. */
public final class ListenerRegistry {
    public static final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
