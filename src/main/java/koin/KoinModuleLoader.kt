/*
 * Loads modules into the held Koin instance while holding KoinAppHolder's lock.
 */
package koin

import org.koin.core.module.Module

fun loadModules(modules: List<Module>) {
    synchronized(KoinAppHolder) {
        // This throws if start has not run yet.
        val koinApplication = KoinAppHolder.getKoinApplication()
        koinApplication.loadModules(modules)
    }
}
