package action;

/** Work the delegate activity runs for the library when it is shown (also ui./callback.Action). */
public interface Action {
    void run();
}
