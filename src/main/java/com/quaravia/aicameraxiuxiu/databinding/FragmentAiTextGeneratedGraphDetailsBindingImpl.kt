/*
 * Binds a screen's views to an AiTextGeneratedGraphDetailsViewModel and routes their clicks to an
 * AiTextGeneratedGraphDetailsFragment page. Setters, LiveData change callbacks and invalidateAll
 * OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, re-registers only the LiveData whose bits are set, and pushes their values into
 * the views. Each click goes through a ClickCallback carrying a numeric id into
 * _internalCallbackOnClick, which reads mPage at click time. From the page it clears the prompt,
 * shares, saves or starts image generation through PAISdk.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData

import binding.adapter.ViewBindingAdapters
import com.welsalia.permission.PermissionRequester.requestPermissionsForVM
import com.bytedance.sdk.pai.PAISdk
import com.bytedance.sdk.pai.model.PAIImageBase64
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsReq
import com.bytedance.sdk.pai.model.PAIText2ImageConfig
import com.bytedance.sdk.pai.model.PAIUnlockModel
import com.quaravia.aicameraxiuxiu.BR
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.adapter.applyClickScale
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsFragment
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.ImageGenerateCallback
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.PermissionDeniedLambda
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.SaveImageLambda
import com.quaravia.aicameraxiuxiu.util.Base64Util
import com.image.processing.data.adapter.radius

import callback.ClickCallback

import java.io.ByteArrayOutputStream
import java.io.File

import textadapter.TextBindingAdapter
import toast.ToastHelper

/**
 * Clicks come back here as ClickCallback.Listener, so one switch on the source id serves all six
 * clickable views.
 */
class FragmentAiTextGeneratedGraphDetailsBindingImpl : FragmentAiTextGeneratedGraphDetailsBinding, ClickCallback.Listener {
    /**
     * Views without an android:id are kept as mboundViewN; N is their index in the array
     * mapBindings returns.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: ImageView
    private val mboundView10: TextView
    private val mboundView11: TextView
    private val mboundView12: Button
    private val mboundView13: LinearLayout
    private val mboundView2: FrameLayout
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: TextView
    private val mboundView7: TextView
    private val mboundView8: TextView
    private val mboundView9: TextView
    /**
     * Each callback's number is the id given to ClickCallback minus 40, e.g. mCallback45 carries
     * id 5, the generate button.
     */
    private val mCallback45: View.OnClickListener
    private val mCallback43: View.OnClickListener
    private val mCallback42: View.OnClickListener
    private val mCallback46: View.OnClickListener
    private val mCallback44: View.OnClickListener
    private val mCallback41: View.OnClickListener

    /**
     * Two-way binding for tvTitle, so typing in the prompt box flows back into
     * viewModel.promptWords.
     */
    private val tvTitleandroidTextAttrChanged: InverseBindingListener
    /**
     * Bits: 0x1 guidanceScale, 0x2 promptLength, 0x4 ddimSteps, 0x8 strength, 0x10 promptHInt,
     * 0x20 promptWords, 0x40 page, 0x80 viewModel, 0x100 full invalidate.
     */
    private var mDirtyFlags = -0x1L
    /**
     * Any set bit, including the 0x40 page bit, counts as pending.
     */
    @Synchronized
    override fun hasPendingBindings(): Boolean {
        if (this.mDirtyFlags != 0L) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs; 0x100 alone is enough because every mask tested in
            // executeBindings includes 0x100.
            this.mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * 20 and 27 are the variable ids also passed to notifyPropertyChanged by setPage and
     * setViewModel; any other id returns false so the caller knows the variable is not handled
     * here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (20 == variableId) {
            setPage(variable as AiTextGeneratedGraphDetailsFragment?)
        } else {
            if (27 != variableId) {
                return false
            }
            setViewModel(variable as AiTextGeneratedGraphDetailsViewModel?)
        }
        return true
    }

    /**
     * localFieldId is the slot used in updateLiveDataRegistration, so slot 1 is promptLength and
     * maps to bit 0x2, not 0x4.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelGuidanceScale(observable as MutableLiveData<Double>?, fieldId)
            }
            1 -> {
                onChangeViewModelPromptLength(observable as MutableLiveData<Int>?, fieldId)
            }
            2 -> {
                onChangeViewModelDdimSteps(observable as MutableLiveData<Long>?, fieldId)
            }
            3 -> {
                onChangeViewModelStrength(observable as MutableLiveData<Double>?, fieldId)
            }
            4 -> {
                onChangeViewModelPromptHInt(observable as MutableLiveData<String>?, fieldId)
            }
            5 -> {
                onChangeViewModelPromptWords(observable as MutableLiveData<String>?, fieldId)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only a BR._all notification marks the field dirty and returns true; any other fieldId
     * returns false.
     */
    private fun onChangeViewModelGuidanceScale(
        ViewModelGuidanceScale: MutableLiveData<Double>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDdimSteps(
        ViewModelDdimSteps: MutableLiveData<Long>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStrength(
        ViewModelStrength: MutableLiveData<Double>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPromptHInt(
        ViewModelPromptHInt: MutableLiveData<String>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPromptWords(
        ViewModelPromptWords: MutableLiveData<String>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPromptLength(
        ViewModelPromptLength: MutableLiveData<Int>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x40 is not part of any mask in executeBindings, so a new page redraws nothing; clicks
     * simply read the new mPage when they fire.
     */
    override fun setPage(Page: AiTextGeneratedGraphDetailsFragment?) {

        this.mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is in every value mask, so a new view model re-reads and re-registers all six
     * LiveData fields.
     */
    override fun setViewModel(ViewModel: AiTextGeneratedGraphDetailsViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Flags are copied and zeroed inside the lock, so a change arriving during binding sets fresh
     * bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        var photoUrl: String? = null
        var promptLengthText: String? = null
        var guidanceScaleText: String? = null
        var ddimStepsText: String? = null
        var strengthText: String? = null
        var promptHIntValue: String? = null
        var promptWordsValue: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        // 0x1bf is 0x100, 0x80 and the six field bits; it skips the value reads when only the page
        // bit is set.
        if (dirtyFlags and 0x1bfL != 0L) {
            if (dirtyFlags and 0x180L != 0L) {
                // Reached only on full invalidate or a view model change, since the photo item is
                // a plain property and not observed.
                photoUrl = viewModel?.photoAlbumItem?.photoUrl
            }
            if (dirtyFlags and 0x181L != 0L) {
                // Registration also happens with a null LiveData, which drops any observer left on
                // the previous view model's field.
                val guidanceScale = if (viewModel != null) viewModel.guidanceScale else null
                updateLiveDataRegistration(0, guidanceScale)
                // With no view model or no value, string interpolation yields the text null, e.g.
                // guidanceScale 7.5 shows 7.5, while a missing value shows null.
                guidanceScaleText = "${guidanceScale?.value}"
            }
            if (dirtyFlags and 0x182L != 0L) {
                val promptLength = viewModel?.promptLength
                updateLiveDataRegistration(1, promptLength)
                // A length of 42 is shown as 42/100字.
                promptLengthText = "${promptLength?.value}/100字"
            }
            if (dirtyFlags and 0x184L != 0L) {
                val dDimSteps = viewModel?.ddimSteps
                updateLiveDataRegistration(2, dDimSteps)
                ddimStepsText = "${dDimSteps?.value}"
            }
            if (dirtyFlags and 0x188L != 0L) {
                val strength = viewModel?.strength
                updateLiveDataRegistration(3, strength)
                strengthText = "${strength?.value}"
            }
            if (dirtyFlags and 0x190L != 0L) {
                val promptHInt = viewModel?.promptHInt
                updateLiveDataRegistration(4, promptHInt)
                promptHIntValue = promptHInt?.value
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                val promptWords = viewModel?.promptWords
                updateLiveDataRegistration(5, promptWords)
                promptWordsValue = promptWords?.value
            }
        }
        // Image loading runs only on full invalidate or view model change, matching when photoUrl
        // was read.
        if (dirtyFlags and 0x180L != 0L) {
            ViewBindingAdapters.loadImage(
                this.mboundView1,
                photoUrl)
        }
        // Listeners, corner radius and the text watcher are set once per full invalidate, not on
        // every value change.
        if (dirtyFlags and 0x100L != 0L) {
            this.mboundView10.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView10,
                this.mCallback43)
            this.mboundView11.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView11,
                this.mCallback44)
            this.mboundView12.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView12,
                this.mCallback45)
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView13,
                this.mCallback46)
            // Rounds the corners of the image container with a radius of 10.
            radius(this.mboundView2, 10f)
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView5,
                this.mCallback41)
            this.mboundView9.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView9,
                this.mCallback42)
            // Only the after-change listener is set; it triggers tvTitleandroidTextAttrChanged on
            // each edit.
            TextViewBindingAdapter.setTextWatcher(this.tvTitle,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                this.tvTitleandroidTextAttrChanged)
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextBindingAdapter.setText(this.mboundView4, promptLengthText)
        }
        if (dirtyFlags and 0x188L != 0L) {
            TextBindingAdapter.setText(this.mboundView6,
                strengthText)
        }
        if (dirtyFlags and 0x181L != 0L) {
            TextBindingAdapter.setText(this.mboundView7, guidanceScaleText)
        }
        if (dirtyFlags and 0x184L != 0L) {
            TextBindingAdapter.setText(this.mboundView8,
                ddimStepsText)
        }
        if (dirtyFlags and 0x190L != 0L) {
            // The hint is set directly on the EditText rather than through an adapter.
            this.tvTitle.hint = promptHIntValue
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            TextBindingAdapter.setText(this.tvTitle, promptWordsValue)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            // Clears the prompt by setting an empty string; the promptWords observer then rebinds
            // tvTitle.
            1 -> {
                val page = mPage
                if (page != null) {
                    page.viewModel.promptWords.setValue("")
                }
            }
            // Shares the current photo file; photoAlbumItem must be non-null or the !! throws.
            2 -> {
                val page = mPage
                if (page != null) {
                    val file = File(page.viewModel.photoAlbumItem!!.photoUrl)
                    val context = page.requireContext()
                    // The FileProvider authority is the app's package name, and the file must lie
                    // under a path that provider is configured for, otherwise getUriForFile throws
                    // IllegalArgumentException.
                    val uriForFile = FileProvider.getUriForFile(context, context.packageName, file)
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.STREAM", uriForFile)
                    intent.type = "image/png"
                    // Gives the receiving app read access to the content URI it is handed.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(intent, "Share Image"))
                }
            }
            // Asks for storage read and write permissions with a rationale text and a follow-up
            // message, then hands the denied and granted outcomes to PermissionDeniedLambda and
            // SaveImageLambda.
            3 -> {
                val page = mPage
                if (page != null) {
                    page.requestPermissionsForVM(
                        listOf("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"),
                        "\u5b58\u50a8\u6743\u9650\u6388\u6743\u63d0\u793a:\n\u4e3a\u4e86\u5b9e\u73b0\u8bfb\u53d6\u624b\u673a\u7684\u56fe\u7247\u3001\u97f3\u9891\u3001\u89c6\u9891\uff0c\u4ee5\u53ca\u5c06\u6587\u4ef6\u5b58\u50a8\u5728\u624b\u673a\u4e0a\u7684\u529f\u80fd\uff0c\u8981\u8bbf\u95ee\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002",
                        "\u8bf7\u540c\u610f\u76f8\u5173\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528",
                        PermissionDeniedLambda(page),
                        SaveImageLambda(page))
                }
            }
            // Saves without a permission request; a null photoAlbumItem counts as failure, as does
            // save() returning false.
            4 -> {
                val page = mPage
                if (page != null) {
                    // save() runs only when the item exists; a null item falls through to false
                    // and the failure toast.
                    if (page.viewModel.photoAlbumItem?.run {
                            save()
                        } ?: false) {
                        ToastHelper.showToast(page, "保存成功")
                    } else ToastHelper.showToast(page, "保存失败")
                }
            }
            // Starts text-to-image generation from the current settings and the source photo.
            5 -> {
                val page = mPage
                if (page != null) {
                    val value: String? = page.viewModel.promptWords.value
                    // A null or empty prompt is replaced with the hint, so the request is built
                    // from the hint text.
                    if (value == null || value.isEmpty()) {
                        page.viewModel.promptWords.value = page.viewModel.promptHInt.value
                    }
                    // The dialog is shown before the request is sent; loadingDialog must already
                    // exist or the !! throws.
                    page.loadingDialog!!.show()
                    // Prompt is the style and the words joined by a comma, e.g. style oil and
                    // words cat give oil,cat.
                    val text =
                        "${page.viewModel.photoAlbumItem!!.style},${page.viewModel.promptWords.value.toString()}"
                    // Width, height and the three slider values come from the view model; strength
                    // is sent as a string, so a null value becomes the text null.
                    val paiText2ImageConfig: PAIText2ImageConfig =
                        PAIText2ImageConfig.Builder().returnUrl(true).width(page.viewModel.photoAlbumItem!!.width)
                            .strength(page.viewModel.strength.value.toString())
                            .scale(page.viewModel.guidanceScale.value)
                            .ddimSteps(page.viewModel.ddimSteps.value)
                            .height(page.viewModel.photoAlbumItem!!.height)
                            .binaryDataBase64(PAIImageBase64(
                                Base64Util.encode(ByteArrayOutputStream().apply {
                                    // The source file is decoded and re-encoded as JPEG at quality
                                    // 100 before Base64 encoding; decodeFile returns null for an
                                    // unreadable file, and the compress call then throws.
                                    BitmapFactory.decodeFile(page.viewModel.photoAlbumItem!!.photoUrl)
                                        .compress(Bitmap.CompressFormat.JPEG, 100, this)
                                }.toByteArray()),
                                page.viewModel.photoAlbumItem!!.width!!.toInt(),
                                page.viewModel.photoAlbumItem!!.height!!.toInt()))
                            .build()
                    // The result arrives asynchronously in ImageGenerateCallback, which gets the
                    // page.
                    PAISdk.service()
                        .text2ImageCompletions(PAIUnlockModel.Builder("free").mediaConsumeId("").build(),
                            PAIText2ImageCompletionsReq.Builder().prompt(text).config(paiText2ImageConfig)
                                .build(),
                            ImageGenerateCallback(page))
                }
            }
            // No view model access here, so back navigation works even when the photo item is
            // null.
            6 -> {
                mPage?.navigateBack()
            }
        }
    }

    companion object {
        /**
         * The layout has no included layouts.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Views that have ids are placed at indices 14 to 16 of the bindings array, after the 14
         * views without ids.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.strengthSeekBar, 14)
            put(R.id.scaleSeekBar, 15)
            put(R.id.ddimStepsSeekBar, 16)
        }
    }

    /**
     * 6 is the number of observed LiveData slots, matching localFieldId 0 to 5; indices 14, 15 and
     * 16 map to the ddimSteps, scale and strength seek bars in reverse order.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent,
        root,
        6,
        bindings[16] as SeekBar,
        bindings[15] as SeekBar,
        bindings[14] as SeekBar,
        bindings[3] as EditText,) {
        // Reads the current EditText text and writes it into promptWords; with no view model the
        // edit is ignored.
        this.tvTitleandroidTextAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                // Writes the edited text back into viewModel.promptWords
                val callbackArg_0 = TextViewBindingAdapter.getTextString(tvTitle)
                val viewModel = mViewModel
                var viewModelJavaLangObjectNull = false

                viewModelJavaLangObjectNull = viewModel != null

                if (viewModelJavaLangObjectNull) {


                    viewModel!!.promptWords?.setValue(callbackArg_0)
                }
            }
        }
        // All bits start set; invalidateAll below then replaces them with 0x100.
        this.mDirtyFlags = -0x1L
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as ImageView
        this.mboundView1.tag = null
        this.mboundView10 = bindings[10] as TextView
        this.mboundView10.tag = null
        this.mboundView11 = bindings[11] as TextView
        this.mboundView11.tag = null
        this.mboundView12 = bindings[12] as Button
        this.mboundView12.tag = null
        this.mboundView13 = bindings[13] as LinearLayout
        this.mboundView13.tag = null
        this.mboundView2 = bindings[2] as FrameLayout
        this.mboundView2.tag = null
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.tag = null
        this.mboundView5 = bindings[5] as TextView
        this.mboundView5.tag = null
        this.mboundView6 = bindings[6] as TextView
        this.mboundView6.tag = null
        this.mboundView7 = bindings[7] as TextView
        this.mboundView7.tag = null
        this.mboundView8 = bindings[8] as TextView
        this.mboundView8.tag = null
        this.mboundView9 = bindings[9] as TextView
        this.mboundView9.tag = null
        this.tvTitle.tag = null
        // Clearing each bound view's tag and tagging the root keeps the binding findable from its
        // root view.
        setRootTag(root)
        // listeners

        mCallback45 = ClickCallback(this, 5)

        // Ids passed here are the sourceId values that _internalCallbackOnClick switches on.
        mCallback43 = ClickCallback(this, 3)

        mCallback42 = ClickCallback(this, 2)

        mCallback46 = ClickCallback(this, 6)

        mCallback44 = ClickCallback(this, 4)

        mCallback41 = ClickCallback(this, 1)

        // Schedules the first full bind, which attaches these listeners and reads the initial
        // values.
        invalidateAll()
    }

    /**
     * mapBindings walks the inflated tree into an array of 17 views, the same indices read by the
     * private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds))
}
