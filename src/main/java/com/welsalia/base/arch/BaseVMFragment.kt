/*
 * Builds a page's view from the data-binding class named as the subclass's binding type argument,
 * found by walking the generic superclasses and calling that class's static inflate. Unless
 * hasTopBar() is false, it places that view under a top bar with a back button. Once the view
 * exists, it routes back presses and observes the view model's loading, toast and finish requests
 * for the view's lifetime. It then hands the arguments to the view model and calls initView.
 * EventBus registration follows the fragment's create and destroy.
 */
package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import immersive.ImmersiveUtils
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * A page: a fragment whose view is the data-binding layout named by its binding type argument B,
 * under a top bar unless hasTopBar() is false. It shows the loading dialog, toasts and closing
 * that its view model asks for.
 */
abstract class BaseVMFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: B
        private set

    abstract val viewModel: VM

    var topBar: QMUITopBarLayout? = null
        private set

    /**
     * At most one dialog is held, since showLoadingDialog replaces it and dismissLoadingDialog
     * clears it.
     */
    private var loadingDialog: QMUITipDialog? = null

    open fun hasTopBar(): Boolean = true

    /** Whether the page gets the default status bar of the screens. */
    open fun useDefaultStatusBar(): Boolean = true

    /** Whether the page receives EventBus events while it exists. */
    open fun useEventBus(): Boolean = false

    /** True when the page handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy under the same check, so useEventBus() must answer the same
        // both times.
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        if (!hasTopBar()) return binding.root
        val bar = QMUITopBarLayout(requireContext())
        bar.addLeftBackImageButton().setOnClickListener { navigateBack() }
        topBar = bar
        // The binding root gets height 0 and weight 1, so it fills whatever space the bar leaves
        // below it.
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B {
        // For FooPage : BaseListFragment<FooBinding, FooVM, Item>, the first generic superclass
        // already names FooBinding, the only argument that is a ViewDataBinding class. Type
        // variables are not Class objects, so a generic middle class is passed over and its own
        // superclass is checked next.
        var type = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                val bindingClass = type.actualTypeArguments
                    .firstOrNull { it is Class<*> && ViewDataBinding::class.java.isAssignableFrom(it) } as Class<*>?
                if (bindingClass != null) {
                    // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean);
                    // passing false leaves attaching the root to the fragment.
                    val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    return inflate.invoke(null, inflater, container, false) as B
                }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        throw IllegalStateException("${javaClass.name} names no binding type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useDefaultStatusBar()) ImmersiveUtils.applyStatusBarStyle(activity)
        // Tied to viewLifecycleOwner, so the callback goes away with the view and a recreated view
        // adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // a page shown inside another (a tab's list) lets its host page answer first
                if (!onBackPressed() && (parentFragment as? BaseVMFragment<*, *>)?.onBackPressed() != true) navigateBack()
            }
        })
        // A null message hides the dialog; any other value shows it with that text as its tip.
        viewModel.loading.observe(viewLifecycleOwner) { if (it == null) dismissLoadingDialog() else showLoadingDialog(it) }
        viewModel.toast.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.finishPage.observe(viewLifecycleOwner) { if (it) navigateBack() }
        // Arguments reach the view model before initView, so the subclass's setup can use what
        // they hold.
        viewModel.handleArguments(arguments)
        initView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The dialog is closed along with the view so that it does not outlive it.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun navigateBack() {
        // Finishes the whole host activity rather than popping this fragment.
        activity?.finish()
    }

    fun showLoadingDialog(message: String? = null) {
        // The earlier dialog is closed first, so a second request replaces it instead of stacking.
        dismissLoadingDialog()
        loadingDialog = QMUITipDialog.Builder(requireContext())
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(message)
            .create()
            .also { it.show() }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
