package applink;

/** Hears the app-link step of a click: its result code and whether it took the click. */
public interface ApplinkInterceptCallback {
    void onIntercept(int resultCode, boolean intercepted);
}
