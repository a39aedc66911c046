package interceptor;

/** Continues the post-install chain after an Interceptor2 is done with the task. */
public interface Callback2 {
    void run();
}
