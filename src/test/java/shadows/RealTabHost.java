package shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow replaces the real tab host (its tabs never reach the TabWidget);
 * this shadow implements nothing, so the real TabHost runs. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for TabHost.TabSpec, whose indicator and content the real TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
