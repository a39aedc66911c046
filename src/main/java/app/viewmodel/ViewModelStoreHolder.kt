/*
 * Wraps one ViewModelStore in an internal holder object.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreHolder(val store: ViewModelStore)
