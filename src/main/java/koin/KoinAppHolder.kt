/*
 * Holds the Koin instance that was started. start must run once before getKoinApplication, which
 * throws until then.
 */
package koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

internal object KoinAppHolder {

    @JvmField
    var koinApplication: Koin? = null

    @JvmStatic
    fun getKoinApplication(): Koin {
        return koinApplication ?: error("KoinApplication has not been started")
    }

    fun start(koinApplication: KoinApplication) {
        // A second call to start throws, even when it is given the same application.
        if (this.koinApplication != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        this.koinApplication = koinApplication.koin
    }
}
