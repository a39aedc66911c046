package ad.download.settings;

/** Whether the binder has already considered the hook check in this process. */
public final class HookGuard {
    public static boolean hooked;
}
