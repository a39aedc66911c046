package koin

import org.koin.core.context.stopKoin

/** Ends the application's Koin after a test, so the next test's application can start it again. */
fun stopApp() {
    stopKoin()
    KoinAppHolder.koinApplication = null
}

/** Runs the main looper until [condition] holds: work started off the main thread ends there. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
