/*
 * Binds the history details screen, where four clickable views get click listeners through
 * ViewBindingAdapters.setOnClickWithInterval, and every click is routed by a numeric id to one
 * handler. That handler reads the bound page fragment at the moment of the click. The view model
 * is stored but never observed, and setting the page only marks a dirty bit that executeBindings
 * never tests, so only a full invalidation changes views. The delete and share actions take their
 * file from the album entry at the pager's current position.
 */
package com.image.processing.databinding

import binding.adapter.ViewBindingAdapters
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.welsalia.permission.PermissionRequester.requestPermissionsForVM
import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.data.adapter.radius
import com.image.processing.module.image_processing_history.DeleteFileLauncher
import com.image.processing.module.image_processing_history.DeleteHintDialogConfigurer
import com.image.processing.module.image_processing_history.ImageProcessingHistoryDetailsFragment
import com.image.processing.module.image_processing_history.ImageProcessingHistoryDetailsViewModel
import com.image.processing.module.image_processing_history.NoOpUnitLambda
import com.image.processing.module.image_processing_history.SaveToGalleryLambda
import com.image.processing.module.image_processing_history.ShowPermissionDeniedToast
import com.rainy.dialog.ColorDialogBuilder
import callback.ClickCallback
import java.io.File

/**
 * The superclass gets 0 observed fields, because nothing here is watched, and the view pager from
 * slot 5 of the mapped views, where sViewsWithIds places it.
 */
open class FragmentImageProcessingHistoryDetailsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentImageProcessingHistoryDetailsBinding(
    bindingComponent,
    root,
    0,
    bindings[5] as ViewPager2
), ClickCallback.Listener {
    /**
     * Dirty bits: 0x1 marks a new page and 0x4 asks for a full rebind. The initial -1 is replaced
     * in init through invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    /**
     * Each ClickCallback carries the id that _internalCallbackOnClick switches on: 1 goes back, 2
     * deletes, 3 shares and 4 saves.
     */
    private val mCallback12: View.OnClickListener
    private val mCallback10: View.OnClickListener
    private val mCallback11: View.OnClickListener
    private val mCallback9: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )

    init {
        this.mboundView0 = bindings[0] as FrameLayout
        // Once the view is captured, its tag is no longer needed to find it, so the tag is
        // cleared.
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as LinearLayout
        this.mboundView1.tag = null
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as TextView
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.tag = null
        setRootTag(root)
        // listeners
        this.mCallback12 = ClickCallback(this, 4)
        this.mCallback10 = ClickCallback(this, 2)
        this.mCallback11 = ClickCallback(this, 3)
        this.mCallback9 = ClickCallback(this, 1)
        // Sets bit 0x4, so the first executeBindings pass attaches the listeners and styling.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost,
            // since executeBindings only tests 0x4.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Ids 20 and 27 select the page and view model variables; any other id leaves the binding
        // untouched and returns false.
        if (20 == variableId) {
            setPage(variable as ImageProcessingHistoryDetailsFragment?)
        } else if (27 == variableId) {
            setViewModel(variable as ImageProcessingHistoryDetailsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPage(Page: ImageProcessingHistoryDetailsFragment?) {
        mPage = Page
        synchronized(this) {
            // This bit is never tested in executeBindings. The new page still takes effect because
            // the click handler reads mPage when a click arrives.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: ImageProcessingHistoryDetailsViewModel?) {
        // No dirty bit and no notification, because no expression in this binding reads the view
        // model.
        mViewModel = ViewModel
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so no field change can ever call for a rebind.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // This is true only after invalidateAll. For example, flags of 0x1 left by setPage alone
        // skip the whole block.
        if (dirtyFlags and 0x4L != 0L) {

            ViewBindingAdapters.setOnClickWithInterval(this.mboundView1, mCallback9)
            // Views 2, 3 and 4 get a press scale of 0.8, and view 4 also gets a 15f corner radius;
            // view 1 gets only its listener.
            bindClickScale(this.mboundView2, 0.8f);

            ViewBindingAdapters.setOnClickWithInterval(this.mboundView2, mCallback10)
            bindClickScale(this.mboundView3, 0.8f);

            ViewBindingAdapters.setOnClickWithInterval(this.mboundView3, mCallback11)
            radius(this.mboundView4, 15f)
            bindClickScale(this.mboundView4, 0.8f);

            ViewBindingAdapters.setOnClickWithInterval(this.mboundView4, mCallback12)
        }
    }

    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        val page = mPage
        when (sourceId) {
            1 -> {
                page?.navigateBack()
            }

            2 -> if (null != page) {
                // The pager position indexes photoAlbum directly, so pager pages and album entries
                // must stay in the same order.
                val file = File(
                    page.viewModel.photoAlbum.get(page.binding.viewPager2.currentItem).filePath
                )
                val activity = page.requireActivity()
                val onClickNotarize = DeleteFileLauncher(page, file)
                // The dialog gets a no-op lambda and a DeleteFileLauncher built for this file; the
                // file is handed to the launcher rather than deleted here.
                ColorDialogBuilder.create(
                    DeleteHintDialogConfigurer(NoOpUnitLambda(), onClickNotarize)
                ).show(activity)
            }

            3 -> if (null != page) {
                val file = File(
                    page.viewModel.photoAlbum.get(page.binding.viewPager2.currentItem).filePath
                )
                val context = page.requireContext()
                // the FileProvider authority is the package name
                val uriForFile = FileProvider.getUriForFile(context, context.packageName, file)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                intent.type = "image/png"
                // The read grant lets the chosen receiver open the content URI. The type is always
                // image/png, whatever the file holds.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, "Share Image"))
            }

            4 -> if (null != page) {
                // Passes two storage permissions, a rationale message, a denial hint and two
                // lambdas built from the page; which lambda runs is decided inside
                // requestPermissionsForVM.
                page.requestPermissionsForVM(
                    listOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                    ),
                    "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。",
                    "请同意相关权限，否则无法正常使用",
                    ShowPermissionDeniedToast(page), SaveToGalleryLambda(page)
                )
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // Registers the pager id under slot 5, so mapBindings puts that view where the
            // constructor hands it to the superclass.
            sViewsWithIds.put(R.id.view_pager2, 5)
        }
    }
}
