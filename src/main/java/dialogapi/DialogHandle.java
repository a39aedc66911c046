package dialogapi;

/** A dialog made by a DialogBuilder. */
public interface DialogHandle {
    void show();

    boolean isShowing();
}
