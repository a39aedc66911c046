package listener

import android.view.View

/**
 * A click on a list item (view is the item itself) or on one of its child views. Any item type
 * may be handled by a listener of a wider type, e.g. an ItemClickCallback<Any>.
 */
interface ItemClickCallback<in T> {
    fun onItemClick(itemView: View, view: View, t: T, position: Int)
}
