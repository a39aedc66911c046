package app.flag

import app.settings.Settings2

/**
 * Both Settings2 methods have empty bodies, so calls have no effect.
 */
class NoOpListener : Settings2 {
    override fun g() {
        // No-op
    }

    override fun a() {
        // No-op
    }
}
