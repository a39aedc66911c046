/*
 * Binds the image compression screen's views to its page and view model, and turns button clicks
 * into quality, format, back and save actions. A bitmask of dirty flags records what changed: the
 * quality LiveData, the format LiveData, the page, the view model or a full refresh.
 * executeBindings snapshots that mask and refreshes only the views that depend on the set bits.
 * Clicks go through numbered ClickCallback objects into _internalCallbackOnClick, which reads
 * mPage at click time. The save action re-encodes the image into app storage, then either copies
 * it to the public DCIM album or records a history row, depending on the view model's saveStatus.
 */
package com.image.processing.databinding

import binding.adapter.ViewBindingAdapters
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import toast.ToastHelper
import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.data.adapter.radius
import com.image.processing.data.adapter.zeroTimestamp
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.module.image_compression.CompressionErrorHandler
import com.image.processing.module.image_compression.ImageCompressionFragment
import com.image.processing.module.image_compression.ImageCompressionViewModel
import com.image.processing.module.image_compression.SaveCompressedImage
import com.image.processing.module.image_compression.ScanSavedImage
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import callback.ClickCallback

open class FragmentImageCompressionBindingImpl : FragmentImageCompressionBinding, ClickCallback.Listener {
    /**
     * Dirty bits: 0x1 quality value, 0x2 format value, 0x4 page, 0x8 view model, 0x10 full
     * refresh. Starting at -1 sets every bit, so hasPendingBindings is true until the
     * constructor's invalidateAll replaces it with 16.
     */
    private var mDirtyFlags = -1L

    private val mboundView0: FrameLayout

    private val mboundView10: QMUIRoundButton

    private val mboundView11: LinearLayout

    private val mboundView12: TextView

    private val mboundView2: LinearLayout

    private val mboundView3: QMUIRoundButton

    private val mboundView4: QMUIRoundButton

    private val mboundView5: QMUIRoundButton

    private val mboundView6: QMUIRoundButton

    private val mboundView7: LinearLayout

    private val mboundView8: QMUIRoundButton

    private val mboundView9: QMUIRoundButton

    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on, for example
     * mCallback39 carries 9, the save button on mboundView12.
     */
    private val mCallback39: View.OnClickListener

    private val mCallback35: View.OnClickListener

    private val mCallback36: View.OnClickListener

    private val mCallback32: View.OnClickListener

    private val mCallback31: View.OnClickListener

    private val mCallback37: View.OnClickListener

    private val mCallback33: View.OnClickListener

    private val mCallback38: View.OnClickListener

    private val mCallback34: View.OnClickListener

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(
            component,
    view, 15, sIncludes, sViewsWithIds))

    /**
     * The 2 passed to super is the number of observed local fields, matching LiveData slots 0 and
     * 1. Slots 13 and 14 are the id-only views listed in sViewsWithIds, and slot 1 becomes
     * imageView2.
     */
    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : super(
            component, view, 2,
    os[13] as ConstraintLayout,
    os[1] as ImageView,
    os[14] as FrameLayout) {
        // Each bound view's layout tag is cleared once mapBindings has used it to find the view.
        imageView2.setTag(null)
        mboundView0 = os[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView10 = os[10] as QMUIRoundButton
        mboundView10.setTag(null)
        mboundView11 = os[11] as LinearLayout
        mboundView11.setTag(null)
        mboundView12 = os[12] as TextView
        mboundView12.setTag(null)
        mboundView2 = os[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView3 = os[3] as QMUIRoundButton
        mboundView3.setTag(null)
        mboundView4 = os[4] as QMUIRoundButton
        mboundView4.setTag(null)
        mboundView5 = os[5] as QMUIRoundButton
        mboundView5.setTag(null)
        mboundView6 = os[6] as QMUIRoundButton
        mboundView6.setTag(null)
        mboundView7 = os[7] as LinearLayout
        mboundView7.setTag(null)
        mboundView8 = os[8] as QMUIRoundButton
        mboundView8.setTag(null)
        mboundView9 = os[9] as QMUIRoundButton
        mboundView9.setTag(null)
        setRootTag(view)
        mCallback39 = ClickCallback(this, 9)
        mCallback35 = ClickCallback(this, 5)
        mCallback36 = ClickCallback(this, 6)
        mCallback32 = ClickCallback(this, 2)
        mCallback31 = ClickCallback(this, 1)
        mCallback37 = ClickCallback(this, 7)
        mCallback33 = ClickCallback(this, 3)
        mCallback38 = ClickCallback(this, 8)
        mCallback34 = ClickCallback(this, 4)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only the 0x10 bit survives, and every branch in executeBindings tests for it, so the
            // next pass redraws all views and also runs the one-time click and shape setup.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * localFieldId matches the slot passed to updateLiveDataRegistration: 0 for quality, 1
     * for formatIndex.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelOQualityType(`object` as MutableLiveData<Int>, fieldId)
            }
            1 -> {
                onChangeViewModelOOutputFormat(`object` as MutableLiveData<Int>, fieldId)
            }
            else -> false
        }
    }

    /**
     * Only fieldId 0 marks the quality bit dirty. Any other id returns false, and no rebind
     * follows.
     */
    private fun onChangeViewModelOQualityType(
            viewModelOQualityType: MutableLiveData<Int>,
    fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelOOutputFormat(
            viewModelOOutputFormat: MutableLiveData<Int>,
    fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setVariable(fieldId: Int, value: Any?): Boolean {
        var variableSet = true
        when (fieldId) {
            // The ids 20 and 27 match the ones setPage and setViewModel pass to
            // notifyPropertyChanged, and any other id reports the variable as unknown.
            20 -> {
                setPage(value as ImageCompressionFragment?)
            }
            27 -> {
                setViewModel(value as ImageCompressionViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * The page bit 0x4 refreshes no view by itself, because the click handlers read mPage only
     * when a click happens.
     */
    override fun setPage(page: ImageCompressionFragment?) {
        mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: ImageCompressionViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Dirty flags are read and cleared under the lock, so a change that arrives during this pass
     * sets fresh bits and gets its own rebind.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var formatColor2: String? = null
        var formatColor0: String? = null
        var formatColor1: String? = null
        var qualityColor3: String? = null
        var showLastFormat = false
        var imagePath: String? = null
        var qualityColor1: String? = null
        var qualityColor2: String? = null
        var qualityColor0: String? = null
        // 0x1b covers both value bits, the view model and a full refresh. A page change alone
        // skips all value work.
        if (dirtyFlags and 0x1bL != 0L) {
            // Image path and lossy WebP support are read only when the view model or a full
            // refresh is dirty. A null view model leaves the path null and hides mboundView10.
            if (dirtyFlags and 0x18L != 0L && viewModel != null) {
                showLastFormat = viewModel.supportsLossyWebp
                imagePath = viewModel.imagePath
            }
            if (dirtyFlags and 0x19L != 0L) {
                // Registering on every pass replaces the observer when the view model changes, and
                // a null LiveData drops the old observation.
                val qualityType: LiveData<Int>? = viewModel?.quality
                updateLiveDataRegistration(0, qualityType)
                // safeUnbox turns a missing value into 0. A null view model or empty LiveData
                // therefore highlights the first quality button, mboundView3.
                val quality = ViewDataBinding.safeUnbox(qualityType?.value)
                val isQuality2 = quality == 2
                val isQuality3 = quality == 3
                val isQuality0 = quality == 0
                val isQuality1 = quality == 1
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or if (isQuality2) 256L else 128L
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or if (isQuality3) 1024L else 512L
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or if (isQuality0) 64L else 32L
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or if (isQuality1) 262144L else 131072L
                }
                // The chosen quality button gets #0D53FF and the rest #F5F7FB. For example,
                // quality 2 colours mboundView5 and leaves mboundView3, 4 and 6 pale.
                qualityColor2 = if (isQuality2) "#0D53FF" else "#F5F7FB"
                qualityColor3 = if (isQuality3) "#0D53FF" else "#F5F7FB"
                qualityColor0 = if (isQuality0) "#0D53FF" else "#F5F7FB"
                qualityColor1 = if (isQuality1) "#0D53FF" else "#F5F7FB"
            }
            if (dirtyFlags and 0x1aL != 0L) {
                val outputFormat: LiveData<Int>? = viewModel?.formatIndex
                updateLiveDataRegistration(1, outputFormat)
                // As with quality, a missing format value unboxes to 0, so mboundView8 shows as
                // selected.
                val format = ViewDataBinding.safeUnbox(outputFormat?.value)
                val isFormat0 = format == 0
                val isFormat1 = format == 1
                val isFormat2 = format == 2
                if (dirtyFlags and 0x1aL != 0L) {
                    dirtyFlags = dirtyFlags or if (isFormat0) 65536L else 32768L
                }
                if (dirtyFlags and 0x1aL != 0L) {
                    dirtyFlags = dirtyFlags or if (isFormat1) 16384L else 8192L
                }
                if (dirtyFlags and 0x1aL != 0L) {
                    dirtyFlags = dirtyFlags or if (isFormat2) 4096L else 2048L
                }
                formatColor1 = if (isFormat1) "#0D53FF" else "#F5F7FB"
                formatColor0 = if (isFormat0) "#0D53FF" else "#F5F7FB"
                formatColor2 = if (isFormat2) "#0D53FF" else "#F5F7FB"
            }
        }
        if (dirtyFlags and 0x18L != 0L) {
            ViewBindingAdapters.loadImage(imageView2, imagePath)
            // mboundView10 doubles as the format 2 button. It is shown only when supportsLossyWebp
            // is true, but its highlight colour is still set in the format branch.
            ViewBindingAdapters.setVisible(mboundView10, showLastFormat)
        }
        // Press scaling, corner radius and throttled click listeners are attached only on a full
        // refresh, because they depend on no variable.
        if (dirtyFlags and 0x10L != 0L) {
            bindClickScale(mboundView10, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView10, mCallback37)
            ViewBindingAdapters.setOnClickWithInterval(mboundView11, mCallback38)
            ViewBindingAdapters.setOnClickWithInterval(mboundView12, mCallback39)
            radius(mboundView2, 10.0f)
            bindClickScale(mboundView3, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView3, mCallback31)
            bindClickScale(mboundView4, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView4, mCallback32)
            bindClickScale(mboundView5, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView5, mCallback33)
            bindClickScale(mboundView6, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView6, mCallback34)
            radius(mboundView7, 10.0f)
            bindClickScale(mboundView8, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView8, mCallback35)
            bindClickScale(mboundView9, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView9, mCallback36)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            ViewBindingAdapters.setBackgroundColor(mboundView10, formatColor2)
            ViewBindingAdapters.setBackgroundColor(mboundView8, formatColor0)
            ViewBindingAdapters.setBackgroundColor(mboundView9, formatColor1)
        }
        if (dirtyFlags and 0x19L != 0L) {
            ViewBindingAdapters.setBackgroundColor(mboundView3, qualityColor0)
            ViewBindingAdapters.setBackgroundColor(mboundView4, qualityColor1)
            ViewBindingAdapters.setBackgroundColor(mboundView5, qualityColor2)
            ViewBindingAdapters.setBackgroundColor(mboundView6, qualityColor3)
        }
    }

    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                // Ids 1 to 4 map to quality 0 to 3. The page's setQuality handles the change, and
                // nothing happens if no page is set.
                mPage?.setQuality(0)
            }
            2 -> {
                mPage?.setQuality(1)
            }
            3 -> {
                mPage?.setQuality(2)
            }
            4 -> {
                mPage?.setQuality(3)
            }
            5 -> {
                val page = mPage
                if (page != null) {
                    // Ids 5 to 7 write format indices 0 to 2 straight into the LiveData. The
                    // observer in slot 1 then marks 0x2 dirty and recolours the format buttons.
                    page.viewModel.formatIndex.value = 0
                }
            }
            6 -> {
                val page = mPage
                if (page != null) {
                    page.viewModel.formatIndex.value = 1
                }
            }
            7 -> {
                val page = mPage
                if (page != null) {
                    page.viewModel.formatIndex.value = 2
                }
            }
            8 -> {
                mPage?.navigateBack()
            }
            9 -> {
                val page = mPage
                if (page != null) {
                    // The working copy goes under the app's private files directory in Pictures.
                    // mkdir creates only that last level and its result is ignored.
                    val dir = File(page.requireContext().filesDir.toString() + "/Pictures/")
                    if (!dir.exists()) {
                        dir.mkdir()
                    }
                    val time = "" + System.currentTimeMillis()
                    // The name uses the click time in milliseconds. For example, time 12345 with
                    // extension webp gives Pictures/IMG_12345.webp.
                    val outputPath = dir.path + File.separator + "IMG_" + time
                    // These reads sit outside the try. imagePath and both LiveData values must be
                    // non-null, and the values must be valid indices. Example: quality 2
                    // picks qualityOptions[2].
                    val inputPath = page.viewModel.imagePath!!
                    val quality = page.viewModel.qualityOptions[page.viewModel.quality.value!!]
                    val format = page.viewModel.formatOptions[page.viewModel.formatIndex.value!!]
                    // Re-encode the picture in the chosen format and quality; an empty path means it failed
                    val savedPath = try {
                        // If the file cannot be decoded, the compress call on the result throws.
                        // The catch then turns that into an empty path, as it does for write
                        // errors.
                        val bitmap = BitmapFactory.decodeFile(inputPath)
                        val file = File(outputPath + "." + format.extension)
                        file.parentFile?.mkdirs()
                        // use closes the stream even when compress throws. The quality number goes
                        // straight to Bitmap.compress, together with the chosen CompressFormat.
                        FileOutputStream(file).use { stream ->
                            bitmap.compress(format.format, quality, stream)
                        }
                        file.absolutePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // A picture that could not be written is neither copied nor recorded; the page stays.
                    if (savedPath.isEmpty()) {
                        // The message text asks the user to check free phone storage after a
                        // failed save.
                        ToastHelper.showToast(page, "保存失败，请检查手机空间是否充足")
                    } else if (page.viewModel.saveStatus == true) {
                        val model = page.viewModel
                        val context: Context = page.requireContext()
                        val cacheFile = File(savedPath)
                        // The album folder is named after the app, inside the public DCIM
                        // directory, and is created with parents when missing.
                        val albumDir = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                context.getString(R.string.app_name))
                        // The extension comes from the cached file's name, so it equals the chosen
                        // format's extension.
                        val extension = cacheFile.name.substringAfterLast('.')
                        if (!albumDir.exists()) {
                            albumDir.mkdirs()
                        }
                        // A second currentTimeMillis call names the album copy, so its name can
                        // differ from the cached IMG_ file's timestamp.
                        val target = File(albumDir, "${System.currentTimeMillis()}.$extension")
                        // The copy runs through model.execute. On success the saved file is handed
                        // to ScanSavedImage along with the task's result, and on failure the error
                        // goes to CompressionErrorHandler.
                        val task = model.execute { SaveCompressedImage(cacheFile, target)() }
                        task.onSuccess { ScanSavedImage(context, target)(it) }
                        task.onError { CompressionErrorHandler()(it) }
                        // Navigation back happens right away and does not wait for the copy or the
                        // scan to finish.
                        page.navigateBack()
                    } else {
                        // The history row stores the current time, zeroTimestamp, the cached path
                        // and the type code 4, and then the page closes.
                        ImageProcessingHistoryTable(Date().time, zeroTimestamp, savedPath, 4).save()
                        page.navigateBack()
                        // The toast is shown after navigateBack, using the page reference held in
                        // this branch.
                        ToastHelper.showToast(page, "\u56fe\u7247\u6570\u636e\u5df2\u4fdd\u5b58\u5230\u5f53\u524dapp\u76f8\u518c\u4e2d")
                    }
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * These ids belong to views with no binding expressions. mapBindings places them in slots
         * 13 and 14, past the bound views 0 to 12, for a total array size of 15.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.image_layout, 13)
            put(R.id.stick_container, 14)
        }
    }
}
