package helper;

import java.util.ArrayList;

/** The app-link open's shared package list (read by AppLinkUtils' special-scheme open). */
public final class AppOpenHelper {
    public static final ArrayList<String> STRING_LIST = new ArrayList<>();
}
