package app.download;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches the host sets when it loads the library: whether the ad runtime supplies its own
 * capabilities, and whether the library runs in local test mode.
 */
public final class AdRuntimeHolder {
    public static final AtomicBoolean adRuntimeEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean localTestFlag = new AtomicBoolean(false);
}
