/*
 * Connects the filter camera screen's views to two variables, a FilterCameraFragment page and a
 * FilterCameraViewModel, in two directions. Clicks go through ClickCallback objects tagged with
 * ids 1 to 9 into _internalCallbackOnClick. That method reads the page when the click happens and
 * either flips a LiveData in the view model or drives the Preview widget. Changes to the view
 * model's LiveData go the other way. They arrive in onFieldChange, which sets a dirty bit;
 * executeBindings later takes and clears those bits and refreshes only the views tied to them.
 * Until setViewModel is called the views show their false or empty state, and until setPage is
 * called every click is ignored.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.ImageCapture
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.welsalia.permission.PermissionRequester.requestPermission
import com.quaravia.aicameraxiuxiu.data.adapter.applyClickScale
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraFragment
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterResultHandler
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.ralveza.camera.R
import com.ralveza.camera.widget.CaptureLaunchLambda
import com.ralveza.camera.widget.PreviewCallbackLambda
import com.ralveza.camera.widget.Preview
import binding.adapter.ViewBindingAdapters
import textadapter.TextBindingAdapter
import callback.ClickCallback

/**
 * The superclass receives the views that have ids (slots 14 to 18) together with slots 8 and 9.
 * Slots 0 to 7 and 10 to 13 are kept privately here. The class also acts as the single listener
 * behind every ClickCallback it creates.
 */
class FragmentFilterCameraBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    FragmentFilterCameraBinding(bindingComponent, root, 5, bindings[14] as ConstraintLayout, bindings[15] as Preview, bindings[17] as QMUIRadiusImageView, bindings[18] as SeekBar, bindings[9] as ImageView, bindings[8] as ImageView, bindings[16] as FrameLayout), ClickCallback.Listener {
    /**
     * Bit set of pending updates, guarded by synchronized(this) everywhere it is read or written.
     * It starts as all ones, and init replaces it with the full-rebind bit 128 through
     * invalidateAll.
     */
    private var mDirtyFlags = -1L
    /**
     * Views reached only through binding slot indexes; the number in each name is that slot.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: FrameLayout
    private val mboundView10: TextView
    private val mboundView11: LinearLayout
    private val mboundView12: LinearLayout
    private val mboundView13: ImageView
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: ImageView
    private val mboundView5: TextView
    private val mboundView6: TextView
    private val mboundView7: QMUIRoundLinearLayout
    /**
     * Each callback carries the id its ClickCallback was built with. Callback 18 has id 1 and the
     * ids rise by one up to callback 26 with id 9; _internalCallbackOnClick switches on that id.
     */
    private val mCallback23: View.OnClickListener
    private val mCallback19: View.OnClickListener
    private val mCallback24: View.OnClickListener
    private val mCallback25: View.OnClickListener
    private val mCallback21: View.OnClickListener
    private val mCallback20: View.OnClickListener
    private val mCallback26: View.OnClickListener
    private val mCallback22: View.OnClickListener
    private val mCallback18: View.OnClickListener

    companion object {
        /**
         * The layout has no included layouts, so mapBindings has nothing to expand.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view resource ids to binding slots, so mapBindings places those views at indexes 14
         * to 18 of the array.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131363059, 14)
            sViewsWithIds.put(2131363217, 15)
            sViewsWithIds.put(2131365255, 16)
            sViewsWithIds.put(2131363218, 17)
            sViewsWithIds.put(2131363346, 18)
        }
    }

    /**
     * Collects the 19 views into a slot array, then hands it to the private constructor. Every
     * index used in this class must fall within 0 to 18.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds))

    /**
     * Clearing each bound view's tag prevents it from being mapped again later. The root receives
     * the binding tag through setRootTag instead.
     */
    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as FrameLayout
        mboundView1.tag = null
        mboundView10 = bindings[10] as TextView
        mboundView10.tag = null
        mboundView11 = bindings[11] as LinearLayout
        mboundView11.tag = null
        mboundView12 = bindings[12] as LinearLayout
        mboundView12.tag = null
        mboundView13 = bindings[13] as ImageView
        mboundView13.tag = null
        mboundView2 = bindings[2] as TextView
        mboundView2.tag = null
        mboundView3 = bindings[3] as TextView
        mboundView3.tag = null
        mboundView4 = bindings[4] as ImageView
        mboundView4.tag = null
        mboundView5 = bindings[5] as TextView
        mboundView5.tag = null
        mboundView6 = bindings[6] as TextView
        mboundView6.tag = null
        mboundView7 = bindings[7] as QMUIRoundLinearLayout
        mboundView7.tag = null
        sunAdd.tag = null
        sunSub.tag = null
        setRootTag(root)
        // The callbacks are built once and never rebuilt. For that reason executeBindings attaches
        // them only on the full-rebind bit.
        mCallback23 = ClickCallback(this, 6)
        mCallback19 = ClickCallback(this, 2)
        mCallback24 = ClickCallback(this, 7)
        mCallback25 = ClickCallback(this, 8)
        mCallback21 = ClickCallback(this, 4)
        mCallback20 = ClickCallback(this, 3)
        mCallback26 = ClickCallback(this, 9)
        mCallback22 = ClickCallback(this, 5)
        mCallback18 = ClickCallback(this, 1)
        // Schedules the first executeBindings, which attaches every listener and reads every
        // LiveData.
        invalidateAll()
    }

    // listener methods
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Every branch reads mPage when the click happens, so a page set after binding takes
        // effect without a rebind. A null page makes the click do nothing. The branches that use
        // !! need the LiveData to already hold a value.
        when (sourceId) {
            // Id 1 comes from mboundView2, and id 8, further down, from mboundView11; both only
            // navigate back.
            1 -> {
                val page = mPage
                if (page != null) {
                    page.navigateBack()
                }
            }
            // Id 2, from mboundView3, flips the grid flag. Through the oGridStatus registration
            // the flip then shows or hides mboundView1.
            2 -> {
                val page = mPage
                if (page != null) {
                    val gridStatus = page.viewModel.oGridStatus
                    val oldValue = gridStatus.value!!
                    gridStatus.value = !oldValue
                }
            }
            // Id 3, from mboundView4, shows the toast before any permission check, so it appears
            // whichever path follows.
            3 -> {
                val page = mPage
                if (page != null) {
                    page.viewModel.showToast("正在处理中!")
                    val preview = page.binding.preview
                    val result = FilterResultHandler(page)
                    // Ask for the camera permission if it is missing, otherwise for the storage permission
                    if (PermissionChecker.checkSelfPermission(preview.context, "android.permission.CAMERA") != PermissionChecker.PERMISSION_GRANTED) {
                        // If the preview yields no activity, no permission is requested and the
                        // click only shows the toast. A non-null activity that is not a
                        // FragmentActivity makes this cast throw.
                        val activity = preview.getActivity() as FragmentActivity?
                        if (activity != null) {
                            val description = preview.context.getString(R.string.permission_desc_camera)
                            val deniedToast = preview.context.getString(R.string.permission_denied_camera_toast)
                            activity.requestPermission("android.permission.CAMERA", description, deniedToast, PreviewCallbackLambda(preview))
                        }
                    } else {
                        val activity = preview.getActivity() as FragmentActivity?
                        if (activity != null) {
                            val description = preview.context.getString(R.string.permission_desc_photo_storage)
                            val deniedToast = preview.context.getString(R.string.permission_denied_storage_toast)
                            // Only on this branch is the FilterResultHandler built above handed
                            // on, to the capture lambda; the camera branch leaves it unused.
                            activity.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", description, deniedToast, CaptureLaunchLambda(preview, result, null))
                        }
                    }
                }
            }
            // Id 4, from mboundView5, flips brightnessStatus, which in turn drives the selected
            // state of mboundView7.
            4 -> {
                val fragmentPage = mPage
                if (fragmentPage != null) {
                    val brightnessStatus = fragmentPage.viewModel.brightnessStatus
                    val oldValue = brightnessStatus.value!!
                    brightnessStatus.value = !oldValue
                }
            }
            // Id 5, from mboundView6, flips isSaving and then hands the new value to
            // preview.frontCamera. The LiveData and the preview therefore always end the click
            // holding the same value.
            5 -> {
                val fragmentPage = mPage
                if (fragmentPage != null) {
                    val isSaving = fragmentPage.viewModel.isSaving
                    val oldValue = isSaving.value!!
                    isSaving.value = !oldValue
                    val frontCamera = isSaving.value!!
                    fragmentPage.binding.preview.frontCamera = frontCamera
                }
            }
            // Id 6, from sunSub, steps brightness down by 10 and moves the seek bar to match. For
            // example, 30 becomes 20 and the bar's progress becomes 20, while 0 stays 0. No lower
            // bound other than the check against 0 is applied.
            6 -> {
                val fragmentPage = mPage
                if (fragmentPage != null) {
                    val brightnessCount = fragmentPage.viewModel.brightnessCount
                    val oldValue = brightnessCount.value!!
                    if (oldValue > 0) {
                        brightnessCount.value = oldValue - 10
                        fragmentPage.binding.seekBar.progress = brightnessCount.value!!
                    }
                }
            }
            // Id 7, from sunAdd, steps brightness up by 10 only while the value is below 100. For
            // example, 90 becomes 100, and at 100 nothing happens.
            7 -> {
                val fragmentPage = mPage
                if (fragmentPage != null) {
                    val brightnessCount = fragmentPage.viewModel.brightnessCount
                    val oldValue = brightnessCount.value!!
                    if (oldValue < 100) {
                        brightnessCount.value = oldValue + 10
                        fragmentPage.binding.seekBar.progress = brightnessCount.value!!
                    }
                }
            }
            // Id 8 differs from id 1 only in using the safe call form.
            8 -> {
                val fragmentPage = mPage
                fragmentPage?.navigateBack()
            }
            // Id 9, from mboundView12, flips the flash flag and sets the preview's flash mode from
            // the new value, so the two never drift apart. The flag change also swaps the
            // mboundView13 icon through its registration.
            9 -> {
                val fragmentPage = mPage
                if (fragmentPage != null) {
                    val flashStatus = fragmentPage.viewModel.oFlashStatus
                    val oldValue = flashStatus.value!!
                    flashStatus.value = !oldValue
                    if (flashStatus.value == false) {
                        fragmentPage.binding.preview.flashMode = ImageCapture.FLASH_MODE_OFF
                    } else {
                        fragmentPage.binding.preview.flashMode = ImageCapture.FLASH_MODE_ON
                    }
                }
            }
        }
    }

    /**
     * Works in two phases. The first reads the view model's LiveData for each dirty bit and
     * registers observers; the second writes to views for the same bits. The masks in both phases
     * must agree, or a view would get a value that was never computed and still holds its default.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        var viewModelOGridStatusGetValue = false
        var viewModelBrightnessStatusGetValue = false
        var viewModelBrightnessCountGetValueToString: String? = null
        var viewModelIsLockGetValueMboundView4AndroidDrawable: Drawable? = null
        var viewModelOFlashStatusGetValueMboundView13AndroidDrawable: Drawable? = null
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // With a null view model every slot is registered with null, and every value falls back to
        // false or null.
        val viewModel = this.mViewModel
        // Dirty bits: 1 oGridStatus, 2 brightnessStatus, 4 isLock, 8 brightnessCount, 16
        // oFlashStatus, 32 page, 64 view model, 128 full rebind. 223 is every bit except 32, so a
        // page change alone reads no LiveData.
        if (dirtyFlags and 223L != 0L) {
            // 193 = 128 + 64 + 1: oGridStatus is re-read on a full rebind, a view model swap, or its
            // own change. 194, 196, 200 and 208 follow the same pattern for bits 2, 4, 8 and 16.
            if (dirtyFlags and 193L != 0L) {
                val oGridStatus = if (viewModel != null) viewModel.oGridStatus else null
                // The slot index passed here is the localFieldId later handed to onFieldChange, so
                // slot 0 is oGridStatus, 1 brightnessStatus, 2 isLock, 3 brightnessCount and 4
                // oFlashStatus.
                this@FragmentFilterCameraBindingImpl.updateLiveDataRegistration(0, oGridStatus)
                // Comparing with true makes both a null LiveData and a null value count as false,
                // which hides mboundView1.
                viewModelOGridStatusGetValue = oGridStatus?.value == true
            }
            if (dirtyFlags and 194L != 0L) {
                val brightnessStatus = if (viewModel != null) viewModel.brightnessStatus else null
                this@FragmentFilterCameraBindingImpl.updateLiveDataRegistration(1, brightnessStatus)
                viewModelBrightnessStatusGetValue = brightnessStatus?.value == true
            }
            if (dirtyFlags and 196L != 0L) {
                val isLock = if (viewModel != null) viewModel.isLock else null
                this@FragmentFilterCameraBindingImpl.updateLiveDataRegistration(2, isLock)
                val viewModelIsLockGetValue = isLock?.value == true
                if (dirtyFlags and 196L != 0L) {
                    dirtyFlags = if (viewModelIsLockGetValue) {
                        dirtyFlags or 512L
                    } else {
                        dirtyFlags or 256L
                    }
                }
                // The drawable follows isLock: one resource when true, another when false.
                viewModelIsLockGetValueMboundView4AndroidDrawable = AppCompatResources.getDrawable(mboundView4.context, if (viewModelIsLockGetValue) 2131231196 else 2131231198)
            }
            if (dirtyFlags and 200L != 0L) {
                val brightnessCount = if (viewModel != null) viewModel.brightnessCount else null
                this@FragmentFilterCameraBindingImpl.updateLiveDataRegistration(3, brightnessCount)
                // The text is the raw number followed by a percent sign; a value of 40 shows as
                // 40%. A null LiveData or a null value gives the text null%.
                viewModelBrightnessCountGetValueToString = (brightnessCount?.value).toString() + "%"
            }
            if (dirtyFlags and 208L != 0L) {
                val oFlashStatus = if (viewModel != null) viewModel.oFlashStatus else null
                this@FragmentFilterCameraBindingImpl.updateLiveDataRegistration(4, oFlashStatus)
                val viewModelOFlashStatusGetValue = oFlashStatus?.value == true
                if (dirtyFlags and 208L != 0L) {
                    dirtyFlags = if (viewModelOFlashStatusGetValue) {
                        dirtyFlags or 2048L
                    } else {
                        dirtyFlags or 1024L
                    }
                }
                // The drawable follows oFlashStatus in the same true/false way.
                viewModelOFlashStatusGetValueMboundView13AndroidDrawable = AppCompatResources.getDrawable(mboundView13.context, if (viewModelOFlashStatusGetValue) 2131231193 else 2131231192)
            }
        }
        // Runs in the same pass as the read above, so the value written is the one just computed.
        // On a page-only change (bit 32) none of these blocks run.
        if (dirtyFlags and 193L != 0L) {
            ViewBindingAdapters.setVisible(mboundView1, viewModelOGridStatusGetValue)
        }
        if (dirtyFlags and 200L != 0L) {
            TextBindingAdapter.setText(mboundView10, viewModelBrightnessCountGetValueToString)
        }
        // Listeners are attached only on a full rebind, because the callback objects never change
        // after init.
        if (dirtyFlags and 128L != 0L) {
            ViewBindingAdapters.setOnClickWithInterval(mboundView11, this@FragmentFilterCameraBindingImpl.mCallback25)
            ViewBindingAdapters.setOnClickWithInterval(mboundView12, this@FragmentFilterCameraBindingImpl.mCallback26)
            // Only mboundView2 to mboundView6 receive the click scale effect; mboundView11,
            // mboundView12, sunAdd and sunSub get listeners only.
            this@FragmentFilterCameraBindingImpl.mboundView2.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView2, this@FragmentFilterCameraBindingImpl.mCallback18)
            this@FragmentFilterCameraBindingImpl.mboundView3.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView3, this@FragmentFilterCameraBindingImpl.mCallback19)
            this@FragmentFilterCameraBindingImpl.mboundView4.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView4, this@FragmentFilterCameraBindingImpl.mCallback20)
            this@FragmentFilterCameraBindingImpl.mboundView5.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView5, this@FragmentFilterCameraBindingImpl.mCallback21)
            this@FragmentFilterCameraBindingImpl.mboundView6.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView6, this@FragmentFilterCameraBindingImpl.mCallback22)
            // sunAdd carries id 7 (step up) and sunSub carries id 6 (step down).
            ViewBindingAdapters.setOnClickWithInterval(sunAdd, this@FragmentFilterCameraBindingImpl.mCallback24)
            ViewBindingAdapters.setOnClickWithInterval(sunSub, this@FragmentFilterCameraBindingImpl.mCallback23)
        }
        if (dirtyFlags and 208L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(mboundView13, viewModelOFlashStatusGetValueMboundView13AndroidDrawable)
        }
        if (dirtyFlags and 196L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(mboundView4, viewModelIsLockGetValueMboundView4AndroidDrawable)
        }
        // Selected is true only when brightnessStatus holds true; it is false when the value or
        // the view model is null.
        if (dirtyFlags and 194L != 0L) {
            ViewBindingAdapters.setSelected(mboundView7, viewModelBrightnessStatusGetValue)
        }
    }

    /**
     * Any bit set, including a lone page bit, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigning replaces all pending bits with 128 rather than adding to them. Since 128 is in
     * every mask in executeBindings, one pass then redoes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Returning true asks the framework to rebind; unknown slots return false and cause no rebind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Each slot only marks its own dirty bit. For example, slot 0 is the oGridStatus
        // registration and sets bit 1.
        when (localFieldId) {
            0 -> return onChangeViewModelOGridStatus(observable as MutableLiveData<Boolean>?, fieldId)
            1 -> return onChangeViewModelBrightnessStatus(observable as MutableLiveData<Boolean>?, fieldId)
            2 -> return onChangeViewModelIsLock(observable as MutableLiveData<Boolean>?, fieldId)
            3 -> return onChangeViewModelBrightnessCount(observable as MutableLiveData<Int>?, fieldId)
            4 -> return onChangeViewModelOFlashStatus(observable as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelOGridStatus(mutableLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        // Only field id 0 marks the bit, the id used when the whole observable changed. Any other
        // id is ignored and triggers no rebind. The four handlers below apply the same check.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    private fun onChangeViewModelBrightnessStatus(mutableLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    private fun onChangeViewModelIsLock(mutableLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    private fun onChangeViewModelBrightnessCount(mutableLiveData: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        return true
    }

    private fun onChangeViewModelOFlashStatus(mutableLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        return true
    }

    /**
     * Variable id 20 is the page and 27 the view model; any other id is rejected with false so the
     * caller knows it was not used here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            20 -> {
                setPage(value as FilterCameraFragment?)
                return true
            }
            27 -> {
                setViewModel(value as FilterCameraViewModel?)
                return true
            }
            else -> return false
        }
    }

    /**
     * Sets bit 32, which no block in executeBindings tests. A page change therefore still
     * schedules a pass but updates no view, and clicks pick up the new page directly from mPage.
     */
    override fun setPage(filterCameraFragment: FilterCameraFragment?) {
        mPage = filterCameraFragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 64 is in every LiveData mask. A new view model therefore re-registers all five slots,
     * moving the observers off the old view model, and refreshes every data-driven view.
     */
    override fun setViewModel(filterCameraViewModel: FilterCameraViewModel?) {
        mViewModel = filterCameraViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }
}
