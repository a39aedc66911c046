package mime;

/** The MIME type the library gives downloaded APK files. */
public final class MimeConfig {
    public static volatile String apkMimeType;
}
