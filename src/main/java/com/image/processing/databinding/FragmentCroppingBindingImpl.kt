/*
 * Binds the cropping screen: a back view, two rotation views that change the crop view's rotation
 * by 90 degrees, and a confirm view that saves the cropped image along one of three paths chosen
 * by the view model's status flags. Only the page drives rebinding: setPage sets bit 0x1 and
 * invalidateAll sets 0x4. executeBindings rebuilds the cached rotation actions when either bit is
 * set, and attaches the fixed click callbacks only on a full invalidate. Those callbacks reach
 * _internalCallbackOnClick with source ids 1 and 2, and no LiveData is observed.
 */
package com.image.processing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import binding.adapter.ViewBindingAdapters

import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.module.image_segmentation.CroppingFragment
import com.image.processing.module.image_segmentation.CroppingViewModel
import com.image.processing.module.image_segmentation.FinishWithImagePath
import com.image.processing.module.image_segmentation.PrepareBitmapResult
import com.image.processing.module.image_segmentation.SaveBitmapToFile
import com.image.processing.module.image_segmentation.SaveCurrentBitmap
import com.image.processing.module.image_segmentation.SaveFailureAndReset
import com.image.processing.module.image_segmentation.SaveFailureFallback
import com.image.processing.module.image_segmentation.SaveFailureToast
import com.image.processing.module.image_segmentation.SaveHistoryRecord
import com.image.processing.module.image_segmentation.SaveSuccessHandler
import com.image.processing.util.cropping.CropImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

import callback.ClickCallback

open class FragmentCroppingBindingImpl : FragmentCroppingBinding, ClickCallback.Listener {
    /**
     * Source 1 (boundView3) goes back and source 2 (boundView4) saves. Without a page, or for any
     * other id, nothing happens.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        // page
        val page = mPage

        if (page != null) {
            if (sourceId == 1) {
                page.navigateBack();
            }
            else if (sourceId == 2) {
                // On every confirm click, the cropped image from the crop view is stored into
                // bitmapLiveData before any branch runs.
                page.viewModel.bitmapLiveData.value = page.binding.cropimage.cropImage
                                    // Comparing with true means a flag that is not true, including
                                    // null, falls through to the next branch. backStatus takes
                                    // precedence over saveStatus, and with neither true the bitmap
                                    // goes through PrepareBitmapResult and SaveHistoryRecord.
                                    if (page.viewModel.backStatus == true) {
                                        val task = page.viewModel.execute { SaveBitmapToFile(page) }
                                        task.onSuccess { FinishWithImagePath(page, it) }
                                        task.onError { SaveFailureToast(page, it) }
                                    } else {
                                        if (page.viewModel.saveStatus == true) {
                                            // a picture that could not be written goes to the error handler
                                            val task = page.viewModel.execute { SaveCurrentBitmap(page)!! }
                                            task.onSuccess { SaveSuccessHandler(page, it) }
                                            task.onError { SaveFailureAndReset(page, it) }
                                        } else {
                                            // The !! turns a null from PrepareBitmapResult into a
                                            // NullPointerException thrown inside the executed
                                            // block, instead of a null success value.
                                            val task = page.viewModel.execute { PrepareBitmapResult(page)!! }
                                            task.onSuccess { SaveHistoryRecord(page, it) }
                                            task.onError { SaveFailureFallback(page, it) }
                                        }
                                    }
            }
        }
    }
    /**
     * Bits: 0x1 means page set and 0x4 full invalidate. Starting at -1 sets all bits, so the first
     * pass runs every block.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Each invoke subtracts 90 from the crop view's rotation with no wrapping. 0 becomes -90, and
     * four presses reach -360.
     */
    class RotateRightAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
        operator override fun invoke(): kotlin.Unit {
                    val _bindingPageBinding = page.binding
                    val _bindingPageBinding_cropimage = _bindingPageBinding.cropimage
                    val _bindingPageBinding_cropimage_rotation = _bindingPageBinding_cropimage.rotation
                    _bindingPageBinding_cropimage.rotation = _bindingPageBinding_cropimage_rotation + -90
        }

        lateinit var page: com.image.processing.module.image_segmentation.CroppingFragment
    }
    /**
     * Adds 90 per invoke, also without bound. One press here after one RotateRightAction press
     * returns the rotation to its starting value.
     */
    class RotateLeftAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
        operator override fun invoke(): kotlin.Unit {
                    val _bindingPageBinding = page.binding
                    val _bindingPageBinding_cropimage = _bindingPageBinding.cropimage
                    val _bindingPageBinding_cropimage_rotation = _bindingPageBinding_cropimage.rotation
                    _bindingPageBinding_cropimage.rotation = _bindingPageBinding_cropimage_rotation + 90
        }

        lateinit var page: com.image.processing.module.image_segmentation.CroppingFragment
    }
    /**
     * Cached so rebinds reuse the same objects and only refresh their page.
     */
    private var rotateRightAction: RotateRightAction? = null
    private var rotateLeftAction: RotateLeftAction? = null
    private val boundView0: RelativeLayout
    private val boundView1: TextView
    private val boundView2: TextView
    private val boundView3: LinearLayout
    private val boundView4: TextView
    /**
     * The source ids 1 and 2 fixed for these two callbacks select the branch in
     * _internalCallbackOnClick.
     */
    private val mCallback29: View.OnClickListener
    private val mCallback30: View.OnClickListener
    /**
     * mapBindings gathers 7 views. Indices 0-4 are the tagged views bound here, and 5 and 6 come
     * from sViewsWithIds and go to the base as the crop view and the bottom tool bar.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)) {
    }
    /**
     * The 0 tells the base that no observable fields are tracked, which matches onFieldChange
     * always returning false.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 0
            , bindings[5] as CropImageView
            , bindings[6] as QMUIRoundLinearLayout
            ) {
        this.boundView0 = bindings[0] as android.widget.RelativeLayout
        this.boundView0.setTag(null)
        this.boundView1 = bindings[1] as android.widget.TextView
        this.boundView1.setTag(null)
        this.boundView2 = bindings[2] as android.widget.TextView
        this.boundView2.setTag(null)
        this.boundView3 = bindings[3] as android.widget.LinearLayout
        this.boundView3.setTag(null)
        this.boundView4 = bindings[4] as android.widget.TextView
        this.boundView4.setTag(null)
        setRootTag(root)
        // listeners
        mCallback29 = ClickCallback(this, 1)
        mCallback30 = ClickCallback(this, 2)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x4, so this bit alone runs every block.
                mDirtyFlags = 0x4L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    /**
     * Id 20 is the page and 27 the view model. Other ids return false, and a value of the wrong
     * type throws in the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
        var variableSet = true
        if (20 == variableId) {
            setPage(variable as CroppingFragment?)
        }
        else if (27 == variableId) {
            setViewModel(variable as CroppingViewModel?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun setPage(Page: CroppingFragment?) {
        this.mPage = Page
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5. A new page rebuilds the rotation listeners but not the
            // back and save callbacks, which read mPage when clicked.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }
    override fun setViewModel(ViewModel: CroppingViewModel?) {
        // Only stores the reference: no bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mViewModel = ViewModel
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    /**
     * Example: after setPage alone, dirtyFlags is 0x1. ANDed with 0x5 that is nonzero, so the
     * rotation listeners are rebuilt, while 0x1 and 0x4 is zero, so the fixed callbacks stay as
     * they are.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Copied and cleared under the lock, so changes made during this pass schedule another
            // rebind.
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        // page
        val page = mPage
        var page0: RotateRightAction? = null;
        var page1: RotateLeftAction? = null;

        if ((dirtyFlags and 0x5L) != 0L) {
                // With a null page, both actions stay null and the rotation views get listeners
                // that do nothing.
                if (page != null) {
                    run {
                        var localRotateRightAction = rotateRightAction
                        if (localRotateRightAction == null) {
                            localRotateRightAction = RotateRightAction();
                            rotateRightAction = localRotateRightAction
                        }
                        localRotateRightAction.page = page

                        page0 = localRotateRightAction
                    }
                    run {
                        var localRotateLeftAction = rotateLeftAction
                        if (localRotateLeftAction == null) {
                            localRotateLeftAction = RotateLeftAction();
                            rotateLeftAction  = localRotateLeftAction
                        }
                        localRotateLeftAction.page = page

                        page1 = localRotateLeftAction
                    }
                }
        }
        if ((dirtyFlags and 0x5L) != 0L) {
                    val rotateLeft = page1
                    val rotateRight = page0
                    // Left rotation goes on boundView1 and right rotation on boundView2. The
                    // locals pin this pass's actions into the lambdas.
                    ViewBindingAdapters.setOnClickWithInterval(this.boundView1, View.OnClickListener { rotateLeft?.invoke() })
                    ViewBindingAdapters.setOnClickWithInterval(this.boundView2, View.OnClickListener { rotateRight?.invoke() })
        }
        if ((dirtyFlags and 0x4L) != 0L) {
                    ViewBindingAdapters.setOnClickWithInterval(this.boundView3, mCallback29)
                    // The save view gets bindClickScale with 0.8f as well as its interval click
                    // callback, while the back view gets only the callback.
                    bindClickScale(this.boundView4, 0.8f)

                    ViewBindingAdapters.setOnClickWithInterval(this.boundView4, mCallback30)
        }
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * Views with ids but no expressions, given indices 5 and 6 so the private constructor can
         * hand them to the base.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.cropimage, 5);
            sViewsWithIds.put(R.id.cropping_bottom_tools, 6);
        }
    }
}
