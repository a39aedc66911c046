package koin

import org.koin.core.Koin

fun loadModules(modules: List<bl.a_2>) {
    // Calls through here run one at a time, and fail if start has not run.
    synchronized(KoinAppHolder) {
        val koinApplication = KoinAppHolder.getKoinApplication()
        Koin.c(koinApplication, modules)
    }
}
