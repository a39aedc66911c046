/*
 * Binds the layout of AiTextGeneratedGraphFragment to the page and its
 * AiTextGeneratedGraphViewModel through androidx data binding, and turns three clicks into
 * actions. Setting the page or view model, or a change in one of five observed LiveData values,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears that
 * mask under the lock, then recomputes and pushes only the texts and visibilities whose bits are
 * set. Click listeners and the two-way prompt watcher are attached once, on full invalidation.
 * Clicks return through ClickCallback to _internalCallbackOnClick, which reads the page at click
 * time.
 */
package com.quaravia.aicameraxiuxiu.databinding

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

import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import callback.ClickCallback
import binding.adapter.ViewBindingAdapters

import com.bytedance.sdk.pai.PAISdk
import com.bytedance.sdk.pai.model.PAIImageBase64
import com.bytedance.sdk.pai.model.PAILogoInfo
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsReq
import com.bytedance.sdk.pai.model.PAIText2ImageConfig
import com.bytedance.sdk.pai.model.PAIUnlockModel
import com.quaravia.aicameraxiuxiu.data.adapter.initButton
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.PAIImageCallback
import com.quaravia.aicameraxiuxiu.util.Base64Util
import com.quaravia.aicameraxiuxiu.view.MarqueeTextView

import java.io.ByteArrayOutputStream

import textadapter.TextBindingAdapter

/**
 * Implementing ClickCallback.Listener lets each ClickCallback route its source id back to
 * _internalCallbackOnClick.
 */
open class FragmentAiTextGeneratedGraphBindingImpl : FragmentAiTextGeneratedGraphBinding, ClickCallback.Listener {

    /**
     * These are built in the constructor with source ids 3, 2 and 1 in this order: mCallback27
     * clears the prompt, mCallback28 starts generation and mCallback29 navigates back.
     */
    private val mCallback29: View.OnClickListener
    private val mCallback28: View.OnClickListener
    private val mCallback27: View.OnClickListener

    /**
     * Pending-change mask: 0x1 guidance scale, 0x2 prompt length, 0x4 steps, 0x8 strength, 0x10
     * prompt text, 0x20 page, 0x40 view model and 0x80 full invalidation. It starts with every bit
     * set and is read and written only under the lock on this.
     */
    private var mDirtyFlags = -0x1L

    /**
     * Collects the 19 views of the layout into an array, finding slots 14 to 18 by view id through
     * sViewsWithIds, and hands that array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds))

    /**
     * The count 5 passed up is the number of observed local fields, matching the LiveData
     * registration slots 0 to 4 used in executeBindings.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 5, bindings[18] as SeekBar, bindings[6] as RecyclerView, bindings[15] as RecyclerView, bindings[14] as RecyclerView, bindings[17] as SeekBar, bindings[16] as SeekBar, bindings[2] as EditText
    ) {

        // Each view is cast from its fixed array slot, and its tag is reset to null once it has
        // been found.
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as ImageView
        this.mboundView1.tag = null
        this.mboundView10 = bindings[10] as TextView
        this.mboundView10.tag = null
        this.mboundView11 = bindings[11] as Button
        this.mboundView11.tag = null
        this.mboundView12 = bindings[12] as LinearLayout
        this.mboundView12.tag = null
        this.mboundView13 = bindings[13] as MarqueeTextView
        this.mboundView13.tag = null
        this.mboundView3 = bindings[3] as TextView
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.tag = null
        this.mboundView5 = bindings[5] as LinearLayout
        this.mboundView5.tag = null
        this.mboundView7 = bindings[7] as LinearLayout
        this.mboundView7.tag = null
        this.mboundView8 = bindings[8] as TextView
        this.mboundView8.tag = null
        this.mboundView9 = bindings[9] as TextView
        this.mboundView9.tag = null
        this.recyclerHint.tag = null
        this.tvTitle.tag = null
        setRootTag(root)
        // listeners
        mCallback27 = ClickCallback(this, 1)
        mCallback29 = ClickCallback(this, 3)
        mCallback28 = ClickCallback(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than ORing into it. Every mask tested in executeBindings
            // includes 0x80, so the next pass recomputes and applies everything.
            mDirtyFlags = 128
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Routes variable ids 20 and 27 to setPage and setViewModel. Returning false tells the caller
     * the id belongs to no variable of this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            20 -> {
                setPage(variable as AiTextGeneratedGraphFragment?)
            }
            27 -> {
                setViewModel(variable as AiTextGeneratedGraphViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun setPage(page: AiTextGeneratedGraphFragment?) {
        // Marks only 0x20, which no branch of executeBindings tests on its own, so a new page
        // changes no view. The click handlers pick it up from mPage when a click happens.
        mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: AiTextGeneratedGraphViewModel?) {
        // Marks 0x40, which every value mask includes. The next rebind therefore reloads the image
        // and title, rebuilds all five texts and re-registers each LiveData against the new view
        // model.
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * The slot number matches the id given to updateLiveDataRegistration and decides which dirty
     * bit is set. Returning true asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelGuidanceScale(`object` as MutableLiveData<Double>?, fieldId)
            1 -> return onChangeViewModelPromptLength(`object` as MutableLiveData<Int>?, fieldId)
            2 -> return onChangeViewModelSteps(`object` as MutableLiveData<Long>?, fieldId)
            3 -> return onChangeViewModelStrength(`object` as MutableLiveData<Double>?, fieldId)
            4 -> return onChangeViewModelPromptText(`object` as MutableLiveData<String>?, fieldId)
        }
        return false
    }

    /**
     * Only field id 0 sets the bit; any other id is reported as no change. The four handlers below
     * follow the same rule for their own bits.
     */
    private fun onChangeViewModelPromptLength(viewModelPromptLength: MutableLiveData<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelGuidanceScale(viewModelGuidanceScale: MutableLiveData<Double>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelSteps(viewModelSteps: MutableLiveData<Long>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelStrength(viewModelStrength: MutableLiveData<Double>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPromptText(viewModelPromptText: MutableLiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * The mask is snapshotted and cleared under the lock first. A change that arrives during the
     * rebind therefore sets a fresh bit and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelImageUrlIsNull = false
        var viewModelImageUrlIsNotNull = false
        var titleText: String? = null
        var viewModelImageUrl: String? = null
        var guidanceScaleText: String? = null
        var promptLengthText: String? = null
        var stepsText: String? = null
        var strengthText: String? = null
        var promptTextValue: String? = null

        // 0xdf covers every input bit except the page bit 0x20, so values are read only when
        // something other than the page has changed.
        if (dirtyFlags and 0xdfL != 0L) {
            if (dirtyFlags and 0xc0L != 0L) {
                // with an image the page edits it, otherwise it generates from text
                viewModelImageUrl = viewModel?.imageUrl
                viewModelImageUrlIsNotNull = viewModelImageUrl != null
                viewModelImageUrlIsNull = viewModelImageUrl == null
                if (dirtyFlags and 0xc0L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelImageUrlIsNull) 0x200L else 0x100L
                }
                // The title is picked from two fixed texts by whether imageUrl is null, so an
                // empty string still selects the edit title and layout.
                titleText = if (viewModelImageUrlIsNull) "文字生图" else "智能改图"
            }

            // Each block re-registers its LiveData under its slot before reading it, so after a
            // view model swap the old one stops reporting. Example: a steps change sets 0x4, 0xc4
            // matches it, and only stepsText is rebuilt and written to mboundView10.
            if (dirtyFlags and 0xc1L != 0L) {
                val viewModelGuidanceScale = viewModel?.guidanceScale
                updateLiveDataRegistration(0, viewModelGuidanceScale)
                // A missing view model or an unset value yields the text null, because toString is
                // called on the nullable result.
                guidanceScaleText = "" + (viewModelGuidanceScale?.value).toString()
            }
            if (dirtyFlags and 0xc2L != 0L) {
                val viewModelPromptLength = viewModel?.promptLength
                updateLiveDataRegistration(1, viewModelPromptLength)
                // Example: a length of 42 is shown as 42 followed by the /100字 suffix.
                promptLengthText = (viewModelPromptLength?.value).toString() + "/100字"
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val viewModelSteps = viewModel?.steps
                updateLiveDataRegistration(2, viewModelSteps)
                stepsText = "" + (viewModelSteps?.value).toString()
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val viewModelStrength = viewModel?.strength
                updateLiveDataRegistration(3, viewModelStrength)
                strengthText = "" + (viewModelStrength?.value).toString()
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val viewModelPromptText = viewModel?.promptText
                updateLiveDataRegistration(4, viewModelPromptText)
                promptTextValue = viewModelPromptText?.value
            }
        }

        // Image, title and the two alternative panels switch together: mboundView5 and
        // recyclerHint are visible without an image, and mboundView7 is visible with one.
        if (dirtyFlags and 0xc0L != 0L) {
            ViewBindingAdapters.loadImage(this.mboundView1, viewModelImageUrl)
            TextBindingAdapter.setText(this.mboundView13, titleText)
            ViewBindingAdapters.setVisible(this.mboundView5, viewModelImageUrlIsNull)
            ViewBindingAdapters.setVisible(this.mboundView7, viewModelImageUrlIsNotNull)
            ViewBindingAdapters.setVisible(this.recyclerHint, viewModelImageUrlIsNull)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            TextBindingAdapter.setText(this.mboundView10, stepsText)
        }
        // Runs only on full invalidation. It wires the three click targets and installs the
        // watcher that writes tvTitle edits back to promptText.
        if (dirtyFlags and 0x80L != 0L) {
            this.mboundView11.initButton()
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView11, mCallback28)
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView12, mCallback29)
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView4, mCallback27)
            TextViewBindingAdapter.setTextWatcher(this.tvTitle, null, null, null, tvTitleandroidTextAttrChanged)
        }
        if (dirtyFlags and 0xc2L != 0L) {
            TextBindingAdapter.setText(this.mboundView3, promptLengthText)
        }
        if (dirtyFlags and 0xc8L != 0L) {
            TextBindingAdapter.setText(this.mboundView8, strengthText)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            TextBindingAdapter.setText(this.mboundView9, guidanceScaleText)
        }
        if (dirtyFlags and 0xd0L != 0L) {
            // Pushes promptText into tvTitle; edits flowing the other way arrive through
            // tvTitleandroidTextAttrChanged.
            TextBindingAdapter.setText(this.tvTitle, promptTextValue)
        }
    }

    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                // AiTextGeneratedGraphFragment page
                val page = mPage
                if (page != null) {
                    // Clearing the LiveData marks bit 0x10, so the next rebind empties tvTitle as
                    // well.
                    page.viewModel.promptText.value = ""
                }
            }
            2 -> {
                // localize variables for thread safety
                // AiTextGeneratedGraphFragment page
                val page = mPage
                if (page != null) {
                    // The dialog is shown before any work starts. This method dismisses it only
                    // when the source image cannot be decoded; otherwise it leaves the dialog
                    // open.
                    page.loadingDialog!!.show()
                    // Joins the style prompt and the user text with a comma. For example, style
                    // oil painting and text a cat give oil painting,a cat.
                    val prompt = "${page.viewModel.defaultStylePrompt.value},${page.viewModel.promptText.value}"
                    val imageUrl = page.viewModel.imageUrl
                    val config: PAIText2ImageConfig
                    // Here an empty imageUrl counts as no image, whereas executeBindings tests
                    // only for null.
                    if (imageUrl.isNullOrEmpty()) {
                        // The text-to-image config carries scale, steps and the selected size.
                        // selectedSize must hold a value, or the !! throws.
                        config = PAIText2ImageConfig.Builder().returnUrl(true)
                            .logoInfo(PAILogoInfo(0, 0, ""))
                            .scale(page.viewModel.guidanceScale.value)
                            .ddimSteps(page.viewModel.steps.value)
                            .width(page.viewModel.selectedSize.value!!.width)
                            .height(page.viewModel.selectedSize.value!!.height)
                            .build()
                    } else {
                        // The edit config adds strength as its string form on top of the same
                        // scale, steps and size.
                        val builder = PAIText2ImageConfig.Builder().returnUrl(true)
                            .logoInfo(PAILogoInfo(0, 0, ""))
                            .strength(page.viewModel.strength.value.toString())
                            .scale(page.viewModel.guidanceScale.value)
                            .ddimSteps(page.viewModel.steps.value)
                            .width(page.viewModel.selectedSize.value!!.width)
                            .height(page.viewModel.selectedSize.value!!.height)
                        // the source image is sent as a Base64-encoded JPEG
                        val bitmap = BitmapFactory.decodeFile(page.viewModel.imageUrl) ?: run { page.loadingDialog!!.dismiss(); return }
                        // The decoded image is re-encoded as JPEG at quality 100, turned into
                        // Base64 text and sent with the selected width and height.
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        val imageBase64: String = Base64Util.encode(stream.toByteArray())
                        val width = page.viewModel.selectedSize.value!!.width.toInt()
                        val height = page.viewModel.selectedSize.value!!.height.toInt()
                        config = builder.binaryDataBase64(PAIImageBase64(imageBase64, width, height)).build()
                    }
                    val unlockModel = PAIUnlockModel.Builder("free").mediaConsumeId("").build()
                    val req = PAIText2ImageCompletionsReq.Builder().prompt(prompt).config(config).build()
                    // The result is delivered to a PAIImageCallback that holds the page.
                    PAISdk.service().text2ImageCompletions(unlockModel, req, PAIImageCallback(page))
                }
            }
            3 -> {
                // localize variables for thread safety
                // AiTextGeneratedGraphFragment page
                val page = mPage
                // Does nothing while no page is set, like the other two cases.
                if (page != null) page.navigateBack()
            }
        }
    }


    companion object {
        /**
         * Null here means the layout includes no other binding layouts.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to array slots 14 to 18, the SeekBar and RecyclerView slots cast in the
         * super call, none of which is touched in executeBindings.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131363290, 14)
            sViewsWithIds.put(2131363289, 15)
            sViewsWithIds.put(2131363411, 16)
            sViewsWithIds.put(2131363328, 17)
            sViewsWithIds.put(2131362064, 18)
        }
    }

    /**
     * The inverse half of the two-way binding on tvTitle. On each text change it copies the text
     * into viewModel.promptText, and does nothing while no view model is set. That write reaches
     * onFieldChange slot 4 and marks 0x10, so the next rebind pushes the same text back.
     */
    private val tvTitleandroidTextAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.promptText.getValue()
            val tvTitleAndroidTextString = TextViewBindingAdapter.getTextString(this@FragmentAiTextGeneratedGraphBindingImpl.tvTitle)
            // localize variables for thread safety
            val viewModel = mViewModel
            if (viewModel != null) {
                val viewModelPromptText = viewModel.promptText
                if (viewModelPromptText != null) {
                    // viewModel.promptText.setValue(((java.lang.String) callbackArg_0))
                    viewModelPromptText.value = tvTitleAndroidTextString
                }
            }
        }
    }

    /**
     * These views are held only here, each filled once from its fixed slot in the constructor and
     * its tag cleared.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: ImageView
    private val mboundView10: TextView
    private val mboundView11: Button
    private val mboundView12: LinearLayout
    private val mboundView13: MarqueeTextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: LinearLayout
    private val mboundView7: LinearLayout
    private val mboundView8: TextView
    private val mboundView9: TextView

}
