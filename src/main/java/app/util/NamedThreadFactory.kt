/*
 * Creates non-daemon, normal-priority threads named prefix-N, where N counts up from 1 for each
 * factory instance.
 */
package app.util

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(
    private val namePrefix: String
) : ThreadFactory {
    private val threadNumber = AtomicInteger()
    private val daemon = false

    override fun newThread(runnable: Runnable?): Thread {
        val name = "$namePrefix-${threadNumber.incrementAndGet()}"
        return Thread(runnable, name).apply {
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here.
            if (!daemon && isDaemon) isDaemon = false
            if (!daemon && priority != Thread.NORM_PRIORITY) priority = Thread.NORM_PRIORITY
        }
    }
}
