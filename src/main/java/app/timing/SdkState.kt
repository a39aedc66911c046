package app.timing

/**
 * Shared SDK status flag, -1 until set.
 */
object SdkState {
    /**
     * Volatile, so a value written on one thread is seen by tasks on others.
     */
    @kotlin.jvm.Volatile
    var status = -1
}
