package hostservice;

/** The host's storage cleaner, told when an ad's app is found installed (its APK may go). */
public interface CleanSpaceSwitch {
    void onInstalled();
}
