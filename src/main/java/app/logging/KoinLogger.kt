/*
 * Level-filtered logger base: a message reaches the subclass's print only when its level is at or
 * above this logger's level.
 */
package app.logging

import org.koin.core.logger.Level

abstract class KoinLogger(val level: Level) {

    fun logDebug(msg: String) = log(Level.DEBUG, msg)

    fun log(level: Level, s: String) {
        if (isAt(level)) {
            print(level, s)
        }
    }

    abstract fun print(level: Level, msg: String)

    /**
     * Compares by enum order, so a DEBUG logger passes every level.
     */
    fun isAt(lvl: Level): Boolean = level <= lvl
}
