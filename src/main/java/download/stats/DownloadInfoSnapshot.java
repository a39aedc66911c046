/*
 * Plain mutable holder for a download's outcome fields, with no behavior of its own.
 */
package download.stats;

public final class DownloadInfoSnapshot {
    public boolean success;
    public int code;
    public String message;
    public int status;
    public String name;
    public String path;
}
