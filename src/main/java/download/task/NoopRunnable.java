/*
 * Runnable that ignores its TaskFlags; run always fails with a NullPointerException.
 */
package download.task;

/**
 * 运行时直接抛出异常的任务
 */
public final class NoopRunnable implements Runnable {

    public NoopRunnable(TaskFlags flags) {
    }

    @Override
    public final void run() {
        throw null;
    }
}
