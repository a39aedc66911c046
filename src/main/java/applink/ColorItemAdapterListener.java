package applink;

/** Hears how a market or app-link open ended: its code and whether it succeeded. */
public interface ColorItemAdapterListener {
    void onResult(int code, boolean success);
}
