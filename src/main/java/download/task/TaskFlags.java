/*
 * Volatile cancel and pause flags, so a write on one thread is seen by others.
 */
package download.task;

/**
 * 下载任务状态标志
 * <p>
 * 标记任务是否被取消或暂停
 */
public final class TaskFlags {
    public volatile boolean canceled;
    public volatile boolean paused;
}
