/*
 * Base main activity that inflates the tab home layout and then calls the subclass hooks in a
 * fixed order: initView, setupMainFeatures, setupMainExtras. After those hooks it registers the
 * view model on the default EventBus, and it unregisters it in onDestroy.
 */
package com.welsalia.common.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quaravia.aicameraxiuxiu.R
import com.welsalia.base.arch.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: the fragment_tab_home layout through its binding. Its view model receives the
 * app's EventBus events while the screen exists.
 */
abstract class AhzyMainActivity : AppCompatActivity() {

    private var binding: ViewDataBinding? = null

    /**
     * Throws IllegalStateException if called before onCreate stores the binding, for example from
     * a subclass property initialiser.
     */
    fun requireBinding(): ViewDataBinding = binding ?: error("initView runs after the binding is set")

    abstract fun initView(bundle: Bundle?)

    abstract fun provideViewModel(): BaseViewModel

    abstract fun setupMainFeatures()

    abstract fun setupMainExtras()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.fragment_tab_home, null, false)
        setContentView(mainBinding.root)
        // Stored before initView so that the subclass hooks can already call requireBinding.
        binding = mainBinding
        initView(savedInstanceState)
        setupMainFeatures()
        setupMainExtras()
        // Registering and unregistering match only when provideViewModel returns the same instance
        // on both calls.
        EventBus.getDefault().register(provideViewModel())
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(provideViewModel())
        super.onDestroy()
    }
}
