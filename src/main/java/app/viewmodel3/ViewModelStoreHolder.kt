/*
 * Pairs a ViewModelStore with an optional saved-state owner; it can be constructed only within
 * this module.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreHolder internal constructor(
    internal val store: ViewModelStore,
    internal val savedStateOwner: SavedStateRegistryOwner?
)
