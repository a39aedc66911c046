package listener;

/** Hears that a download was deleted on this device. */
public interface DeleteListener {
    void delete();
}
