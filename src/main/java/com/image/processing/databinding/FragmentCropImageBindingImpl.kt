/*
 * Binds the crop-and-recognize screen: a back view, an image preview loaded from the view model's
 * image path, a recognize view that runs ML Kit Chinese text recognition on that image, and a copy
 * view that puts resultText on the clipboard. Setters and LiveData changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later clears those bits under the lock and
 * updates just the views whose bits were set. The recognize and copy actions are cached objects
 * whose page field is refreshed on each page rebind. boundView4 is shown only while resultText
 * holds a non-null value.
 */
package com.image.processing.databinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import binding.adapter.ViewBindingAdapters
import toast.ToastHelper
import com.welsalia.ocr.OcrResult
import com.welsalia.ocr.RecognizeSuccessLambda
import com.welsalia.ocr.SuccessCallbackAdapter
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.image.processing.R
import com.image.processing.module.text_recognition.CropImageFragment
import com.image.processing.module.text_recognition.CropImageViewModel
import com.image.processing.module.text_recognition.OcrResultHandler
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import callback.ClickCallback

open class FragmentCropImageBindingImpl : FragmentCropImageBinding, ClickCallback.Listener {
    /**
     * Every click routed through a ClickCallback of this binding lands here. sourceId is not
     * checked because mCallback40 is the only callback created in this class, and a null page
     * makes the click do nothing.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        // page
        val page = mPage

        if (page != null) {
            page.navigateBack();
        }
    }
    /**
     * Bits: 0x1 means resultText changed, 0x2 page set, 0x4 view model set, and 0x8 full
     * invalidate. Starting at -1 sets every bit, so the first executeBindings runs every block.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Runs text recognition on the file at page.viewModel.imgPath. An empty path, or a file
     * BitmapFactory cannot decode, ends the call without reporting anything to the handler.
     */
    class OcrRecognizeAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
        operator override fun invoke(): kotlin.Unit {
            if (page.viewModel.imgPath.isNotEmpty()) {
                val imagePath = page.viewModel.imgPath
                val ocrResultHandler = OcrResultHandler(page)
                val bitmap: Bitmap = BitmapFactory.decodeFile(imagePath) ?: return

                // the bundled Chinese recognizer
                val textRecognizer = TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
                // A rotation of 0 is passed, so the bitmap is recognized in its stored
                // orientation.
                val image = InputImage.fromBitmap(bitmap, 0)
                val task = textRecognizer.process(image)
                // The recognizer goes to the success adapter together with the handler, while the
                // failure listener below closes it itself. Each invoke creates a new client.
                val successListener = SuccessCallbackAdapter(RecognizeSuccessLambda(ocrResultHandler, textRecognizer))
                // Both listeners run on the main thread, so the handler's work happens there.
                val mainExecutor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(mainExecutor, successListener)
                // a failed recognition is reported as an unsuccessful result (the failure half of
                // com.welsalia.ocr.CameraToolbarHandler, which waits for the camera widgets)
                task.addOnFailureListener(mainExecutor, OnFailureListener { e ->
                    ocrResultHandler.invoke(OcrResult(false, null, "", e.message ?: "识别错误"))
                    // The handler first receives an unsuccessful OcrResult with the exception
                    // message, or a fixed fallback text when the message is null. The client is
                    // closed afterwards because nothing else on this path releases it.
                    textRecognizer.close()
                })
            }
        }

        /**
         * Assigned by executeBindings before the action is attached to any click listener. Because
         * it is lateinit, reading it earlier would throw.
         */
        lateinit var page: CropImageFragment
    }
    /**
     * Copies page.viewModel.resultText to the clipboard under the label "copy". A null value
     * copies an empty string, and a toast is shown in every case.
     */
    class CopyClickAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
        operator override fun invoke(): kotlin.Unit {
            val context = page.requireContext()
            val content = page.viewModel.resultText.value ?: ""
            val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", content))
            ToastHelper.showToast(page, "复制成功")
        }

        lateinit var page: CropImageFragment
    }
    /**
     * Cached across rebinds so the same action objects are reused. executeBindings only swaps
     * their page.
     */
    private var ocrRecognizeAction: OcrRecognizeAction? = null
    private var copyClickAction: CopyClickAction? = null
    private val boundView0: RelativeLayout
    private val boundView1: LinearLayout
    private val boundView2: ImageView
    private val boundView3: TextView
    private val boundView4: QMUIRoundLinearLayout
    private val boundView5: TextView
    /**
     * Click listener for the back view. Its source id 1 is what _internalCallbackOnClick receives.
     */
    private val mCallback40: View.OnClickListener
    /**
     * mapBindings collects 10 views. Indices 0-5 are the tagged views bound here, and 6-9 come
     * from sViewsWithIds and become the base class fields.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)) {
    }
    /**
     * The 1 given to the base is the number of observed fields, matching the local field id 0 used
     * for resultText.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 1
            , bindings[8] as com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
            , bindings[7] as android.widget.TextView
            , bindings[6] as android.widget.LinearLayout
            , bindings[9] as android.widget.TextView
            ) {
        this.boundView0 = bindings[0] as android.widget.RelativeLayout
        // Clears the tag the layout used to mark this view for mapping.
        this.boundView0.setTag(null)
        this.boundView1 = bindings[1] as android.widget.LinearLayout
        this.boundView1.setTag(null)
        this.boundView2 = bindings[2] as android.widget.ImageView
        this.boundView2.setTag(null)
        this.boundView3 = bindings[3] as android.widget.TextView
        this.boundView3.setTag(null)
        this.boundView4 = bindings[4] as com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
        this.boundView4.setTag(null)
        this.boundView5 = bindings[5] as android.widget.TextView
        this.boundView5.setTag(null)
        setRootTag(root)
        // listeners
        mCallback40 = ClickCallback(this, 1)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x8 is inside every mask used in executeBindings
                // (0xa, 0xd, 0xc, 0x8), so this bit alone forces each block to run.
                mDirtyFlags = 0x8L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    /**
     * Id 20 is the page and 27 the view model. Other ids return false so the caller knows the
     * variable is not part of this layout, and a value of the wrong type throws from the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
        var variableSet = true
        if (20 == variableId) {
            setPage(variable as CropImageFragment?)
        }
        else if (27 == variableId) {
            setViewModel(variable as CropImageViewModel?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun setPage(Page: CropImageFragment?) {
        this.mPage = Page
        synchronized(this) {
            // The page bit 0x2 is only in mask 0xa. A new page rebuilds the recognize and copy
            // listeners but leaves the image and visibility untouched.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }
    override fun setViewModel(ViewModel: CropImageViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            // The view model bit 0x4 is in masks 0xd and 0xc. It re-registers the resultText
            // observer, re-evaluates visibility and reloads the image, but does not rebuild the
            // listeners.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Called by the base when an observed LiveData changes. Returning true marks the change as
     * relevant, so a rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelMText(`object` as MutableLiveData<String>?, fieldId)
            }
        }
        return false
    }
    /**
     * Field id 0 is a value change of the LiveData and sets bit 0x1. Only mask 0xd covers that
     * bit, so the resultText registration and the visibility of boundView4 are the only things
     * recomputed.
     */
    private fun onChangeViewModelMText(ViewModelMText: MutableLiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and gets its own rebind.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelImagePath: String? = null
        // localize variables for thread safety
        // page
        val page = mPage
        // viewModel
        val viewModel = mViewModel
        // androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMText
        var viewModelMText: MutableLiveData<String>? = null
        // java.lang.String viewModelMTextGetValue
        var viewModelMTextGetValue: String? = null
        var isTrigger = false
        // viewModel.mText.getValue() != null
        var trigger = false
        // viewModel.imagePath
        var viewModelImagePath1: String? = null
        var page0: OcrRecognizeAction? = null;
        var page1: CopyClickAction? = null;

        // Example: if only setPage ran, dirtyFlags is 0x2. ANDed with 0xa that is nonzero, so the
        // actions are rebuilt, while 0xd and 0xc give zero. With a null page, page0 and page1 stay
        // null and the listeners attached later do nothing.
        if ((dirtyFlags and 0xaL) != 0L) {
                if (page != null) {
                    run {
                        var localOcrRecognizeAction = ocrRecognizeAction
                        if (localOcrRecognizeAction == null) {
                            localOcrRecognizeAction = OcrRecognizeAction();
                            ocrRecognizeAction = localOcrRecognizeAction
                        }
                        localOcrRecognizeAction.page = page

                        page0 = localOcrRecognizeAction
                    }
                    run {
                        var localCopyClickAction = copyClickAction
                        if (localCopyClickAction == null) {
                            localCopyClickAction = CopyClickAction();
                            copyClickAction  = localCopyClickAction
                        }
                        localCopyClickAction.page = page

                        page1 = localCopyClickAction
                    }
                }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
                // read viewModel.mText
                viewModelMText = viewModel?.resultText

                // Registers resultText as observed field 0, or drops the registration when it is
                // null, so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelMText)

                // read viewModel.mText.getValue()
                viewModelMTextGetValue = viewModelMText?.getValue()

                // read viewModel.mText.getValue() == null
                isTrigger = (viewModelMTextGetValue) == (null)
                // read !(viewModel.mText.getValue() == null)
                trigger = !isTrigger
        }
        // A null view model leaves the path null, and that null is passed to loadImage as is.
        if ((dirtyFlags and 0xcL) != 0L) {
                // read viewModel.imagePath
                viewModelImagePath1 = viewModel?.imgPath
            viewModelImagePath = viewModelImagePath1
        }
        if ((dirtyFlags and 0x8L) != 0L) {
                    // The back listener never changes, so it is attached only on a full
                    // invalidate.
                    ViewBindingAdapters.setOnClickWithInterval(this.boundView1, mCallback40)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
                ViewBindingAdapters.loadImage(this.boundView2, viewModelImagePath)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
                    // The actions are captured into locals so each lambda keeps this pass's
                    // action. A null action makes the click a no-op.
                    val recognize = page0
                    val copy = page1
                    ViewBindingAdapters.setOnClickWithInterval(this.boundView3, View.OnClickListener { recognize?.invoke() })
                    ViewBindingAdapters.setOnClickWithInterval(this.boundView5, View.OnClickListener { copy?.invoke() })
        }
        if ((dirtyFlags and 0xdL) != 0L) {
                    // Example: resultText holding an empty string gives trigger true and shows the
                    // view. A null value or a null view model hides it.
                    ViewBindingAdapters.setVisible(this.boundView4, trigger)
        }
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * Views with ids but no binding expressions, mapped to the indices 6-9 that the private
         * constructor casts for the base class.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.tools, 6);
            sViewsWithIds.put(R.id.template_tv, 7);
            sViewsWithIds.put(R.id.ll, 8);
            sViewsWithIds.put(R.id.tv_select, 9);
        }
    }
}
