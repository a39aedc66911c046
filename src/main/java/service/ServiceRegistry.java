package service;

import java.util.concurrent.ConcurrentHashMap;

/** The download service's own implementations, by interface. */
public class ServiceRegistry {
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Creates the named loader (a Runnable that registers its services) and runs it; false when
     * the class is not there.
     */
    public static boolean tryLoad(String className) {
        try {
            Object loader = Class.forName(className).getDeclaredConstructor().newInstance();
            if (loader instanceof Runnable) {
                ((Runnable) loader).run();
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static <T> void register(Class<T> cls, T service) {
        if (cls != null && service != null) {
            services.put(cls, service);
        }
    }

    public static <T> T get(Class<T> cls) {
        Object service = services.get(cls);
        return cls.isInstance(service) ? cls.cast(service) : null;
    }
}
