package defaults;

import java.util.Collections;
import java.util.List;

/** The monitor's default lists for the library's app id; the code names none. */
public final class DefaultConfig {
    public static final class Lists {
        public static final List<String> primaryList = Collections.emptyList();
        public static final List<String> secondaryList = Collections.emptyList();
    }
}
