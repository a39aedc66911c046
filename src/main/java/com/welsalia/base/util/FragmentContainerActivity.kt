/*
 * Hosts one fragment by class name, built through the fragment manager's factory so a custom
 * factory applies. It fills the activity's content view, and the activity finishes at once when
 * the intent has no FRAGMENT_CLASS extra.
 */
package com.welsalia.base.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows the page that ActivityIntentBuilder.startFragment names, with the intent's extras as its arguments. */
class FragmentContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already added, so building
        // another here would stack a duplicate over it.
        if (savedInstanceState != null) return
        val name = intent.getStringExtra(FRAGMENT_CLASS) ?: return finish()
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.extras?.apply { remove(FRAGMENT_CLASS) }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    companion object {
        const val FRAGMENT_CLASS = "fragment_class"
    }
}
