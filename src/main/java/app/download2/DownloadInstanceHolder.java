/*
 * Keeps a shared instance of itself in a volatile static field, visible across threads.
 */
package app.download2;

public final class DownloadInstanceHolder {
    public static volatile DownloadInstanceHolder instance;
}
