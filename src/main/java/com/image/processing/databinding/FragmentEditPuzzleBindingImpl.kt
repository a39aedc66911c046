/*
 * Binds the collage editing screen's layout to its fragment and view model. The views are mapped
 * by index and pending work is tracked as bits in mDirtyFlags: 1 means selectedTypeId changed, 2
 * means the page changed, 4 means the view model changed and 8 means a full invalidation.
 * executeBindings clears those bits and then shows or hides the type rows according to the
 * selected type id. It also attaches two throttled click listeners whose ClickCallback ids are
 * routed back into _internalCallbackOnClick. Id 1 navigates back. Id 2 renders the collage
 * container into a bitmap and passes it to the fragment's save pipeline.
 */
package com.image.processing.databinding

import binding.adapter.ViewBindingAdapters
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.image.processing.R
import com.image.processing.module.image_splicing.BitmapToFileTask
import com.image.processing.module.image_splicing.EditPuzzleFragment
import com.image.processing.module.image_splicing.EditPuzzleViewModel
import com.image.processing.module.image_splicing.OnHistorySaveFailure
import com.image.processing.module.image_splicing.OnSaveFailure
import com.image.processing.module.image_splicing.OnSaveSuccess
import com.image.processing.module.image_splicing.SaveBitmapToAlbum
import com.image.processing.module.image_splicing.SaveHistoryRecord
import com.image.processing.view.DoubleSlideSeekBar
import com.image.processing.view.PuzzleView
import callback.ClickCallback

class FragmentEditPuzzleBindingImpl : FragmentEditPuzzleBinding, ClickCallback.Listener {

    /**
     * mapBindings collects 9 views into one array; indices 5 to 8 come from sViewsWithIds and
     * indices 0 to 4 are the tagged views captured below.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
    )

    /**
     * The 1 passed to super is the number of observed local fields; slot 0 holds the view model's
     * selectedTypeId LiveData.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 1
            , bindings[5] as RelativeLayout
            , bindings[6] as RecyclerView
            , bindings[1] as RecyclerView
            , bindings[7] as DoubleSlideSeekBar
            , bindings[8] as PuzzleView
    ) {

        this.mboundView0 = bindings[0] as FrameLayout
        // Each tag used to locate a bound view during mapping is cleared once that view is
        // captured.
        this.mboundView0.tag = null
        this.mboundView2 = bindings[2] as LinearLayout
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as LinearLayout
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.tag = null
        this.recycleViewType02.tag = null
        this.setRootTag(root)
        // listeners
        this.mCallback21 = ClickCallback(this, 2)
        this.mCallback20 = ClickCallback(this, 1)
        // Setting bit 8 makes the first executeBindings run every branch, because bit 8 is part of
        // both the 13 mask and the 8 mask.
        this.invalidateAll()
    }
    private val mboundView0: FrameLayout
    private val mboundView2: LinearLayout
    private val mboundView3: LinearLayout
    private val mboundView4: TextView

    private val mCallback21: View.OnClickListener
    private val mCallback20: View.OnClickListener

    override fun setPage(page: EditPuzzleFragment?) {
        this.mPage = page
        synchronized(this) {
            // No branch of executeBindings tests bit 2 alone, so the page is only read when a
            // click happens; property id 20 matches setVariable.
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        this.notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: EditPuzzleViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 4 falls inside mask 13, so a new view model re-registers the LiveData
            // observation and recomputes visibility.
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        this.notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 8.
     */
    private var mDirtyFlags = -1L

    override fun invalidateAll() {
        synchronized(this) {
            // This is a plain assignment rather than an OR, so any pending bits are replaced by 8;
            // that is enough because 8 reruns every branch.
            this.mDirtyFlags = 8L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any pending bit, including a set page that no branch uses, reports a pending
            // binding.
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override  fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when(sourceId) {
            1-> {
                val fragment = this.mPage
                if (fragment != null) {
                    fragment.navigateBack()
                }
            }
            2-> {
                val fragment = this.mPage
                if (fragment != null) {
                    // 开始截图
                    var combineRootView : View? = fragment.rootView?.findViewById<FrameLayout>(com.image.processing.R.id.puzzle_ll)
                    if (combineRootView != null) {
                        try {
                            // Measures with no size limits and then lays the view out at the
                            // canvas size in pixels; for example, a 300 dp width at density 2
                            // becomes 600 px.
                            combineRootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                            // laid out at the collage canvas's size (dp)
                            val width = fragment.viewModel.currentPuzzle.value!!.width
                            val height = fragment.viewModel.currentPuzzle.value!!.height
                            // If currentPuzzle has no value, the !! throws and the catch only
                            // prints it, so capture continues with the view's existing layout.
                            combineRootView.layout(0, 0, QMUIDisplayHelper.dp2px(fragment.requireContext(), width), QMUIDisplayHelper.dp2px(fragment.requireContext(), height)) }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The drawing cache is built from the laid-out view and is the image
                        // captured below.
                        combineRootView.setDrawingCacheEnabled(true)
                        combineRootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                        combineRootView.buildDrawingCache()
                    }

                    if (combineRootView != null) {
                        combineRootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                    }

                    // The cache is copied before destroyDrawingCache releases it; RGB_565 keeps no
                    // alpha, and the result is null when the view or its cache is missing.
                    val bitmap: Bitmap? = combineRootView?.getDrawingCache()?.copy(Bitmap.Config.RGB_565, true)
                    combineRootView?.destroyDrawingCache()
                    // 结束截图，保存图片
                    // save_status: into the phone's album; otherwise into the app's files and history
                    if (fragment.viewModel.isSaved == true) {
                        // Only an isSaved value that is exactly true takes this branch; false or
                        // null goes to the file and history path.
                        val vm = fragment.viewModel
                        val task = vm.execute { fragment.SaveBitmapToAlbum(bitmap) }
                        task.onSuccess { fragment.OnSaveSuccess(it) }
                        task.onError { fragment.OnSaveFailure(it) }
                    } else
                    {
                        val vm = fragment.viewModel
                        // a picture that could not be written goes to the error handler
                        val task = vm.execute { fragment.BitmapToFileTask(bitmap)!! }
                        // A successful write is turned into a history record; any exception thrown
                        // inside the task reaches OnHistorySaveFailure instead.
                        task.onSuccess { fragment.SaveHistoryRecord(it) }
                        task.onError { fragment.OnHistorySaveFailure(it) }
                    }
                }
            }
        }
    }

    /**
     * Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
     * executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0-> {this.onChangeViewModelMCurrentPuzleTypeId(`object` as MutableLiveData<*>, fieldId)}
            else-> {false}
        }
    }

    /**
     * Field id 0 means the LiveData value changed; setting bit 1 and returning true lets the
     * framework schedule a rebind.
     */
    private fun onChangeViewModelMCurrentPuzleTypeId(mCurrentPuzleTypeId: MutableLiveData<*>, fieldId: Int): Boolean {
        when(fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
                return true
            }
            else-> {return false}
        }
    }

    /**
     * Ids 20 and 27 match the property ids notified by setPage and setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when(variableId) {
            20->{
                this.setPage(value as EditPuzzleFragment?)
                return true
            }27->{
                this.setViewModel(value as EditPuzzleViewModel?)
                return true
            }else-> {return false}
        }
    }

    override fun executeBindings() {
        // The flags are read and cleared under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val viewModel = this.mViewModel

        var showChildTypes: Boolean = false
        var currentPuzleTypeIdGet1 = false
        // Mask 13 is 1, 4 and 8 combined: a changed LiveData value, a new view model or a full
        // invalidation.
        if ((dirtyFlags and 13L) != 0L) {
            // read viewModel.selectedTypeId
            val currentPuzleTypeId : LiveData<*>? = viewModel?.selectedTypeId

            // Registering on slot 0 moves the observation to the current view model's LiveData, or
            // drops it when the view model is null.
            updateLiveDataRegistration(0, currentPuzleTypeId)
            // safeUnbox turns a null value into 0. An id of 1 shows mboundView2 and hides
            // recycleViewType02; 0 or any other id does the reverse.
            val currentPuzleTypeIdGet = ViewDataBinding.safeUnbox(currentPuzleTypeId?.value as Int?)
            showChildTypes = if(currentPuzleTypeIdGet != 1) true else false

            if(currentPuzleTypeIdGet == 1) {
                currentPuzleTypeIdGet1 = true
            }
        }
        if ((dirtyFlags and 13L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView2, currentPuzleTypeIdGet1)
            ViewBindingAdapters.setVisible(this.recycleViewType02, showChildTypes)
        }
        // Only invalidateAll sets bit 8, so the click listeners are attached once per full
        // invalidation.
        if ((dirtyFlags and 8L) != 0L) {
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView3, this.mCallback20)
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView4, this.mCallback21)
        }
    }

    companion object {
        private val sIncludes : ViewDataBinding.IncludedLayouts? = null
        /**
         * Views that have ids but no bindings are mapped to array indices 5 to 8, matching the
         * casts in the private constructor.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            this.put(R.id.edit_puzzle_cont, 5)
            this.put(R.id.recycleViewType_01, 6)
            this.put(R.id.seekBar, 7)
            this.put(R.id.puzzleView, 8)
        }
    }
}
