package rules;

import java.util.Arrays;
import java.util.List;

/** MIME types of downloads that are not apps: they need no compliance request. */
public final class ComplianceUrlRules {
    public static final List<String> patterns = Arrays.asList("image/.*", "video/.*", "audio/.*", "text/.*", "application/pdf");
}
