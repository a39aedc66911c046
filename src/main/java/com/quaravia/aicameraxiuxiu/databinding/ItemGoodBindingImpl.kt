/*
 * Binds one GoodInfoWrap to a product row of eight views: name, current and original price, a
 * badge whose fill and stroke colors follow a selection flag, and optional angle and bottom
 * captions. A dirty mask records what changed: 0x1 when the observed select flag fires, 0x2 when
 * setViewModel swaps the model, and 0x4 for a full rebind from invalidateAll. Setters and observer
 * callbacks only set bits and request a rebind. executeBindings later snapshots and clears the
 * mask under the lock, reads model values only for the groups whose bits are set, and writes them
 * to the views. Each color pass re-registers the observer on the current select flag, so it
 * follows whichever model is bound.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.quaravia.aicameraxiuxiu.BR
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import textadapter.TextBindingAdapter
import binding.adapter.ViewBindingAdapters

/**
 * The third super argument, 1, is the number of observable slots; slot 0 holds the select flag
 * registered in executeBindings.
 */
class ItemGoodBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ItemGoodBinding(bindingComponent, root, 1) {
    @NonNull
    private val rootFrame: FrameLayout
    @NonNull
    private val badgeLayout: QMUIRoundLinearLayout
    @NonNull
    private val nameText: TextView
    @NonNull
    private val priceText: TextView
    @NonNull
    private val originalPriceText: TextView
    @NonNull
    private val bottomText: TextView
    @NonNull
    private val angleLayout: LinearLayout
    @NonNull
    private val angleText: TextView
    /**
     * Starts with every bit set, but init replaces it with 0x4 through invalidateAll before any
     * binding pass runs.
     */
    private var mDirtyFlags: Long = -1

    init {
        // mapBindings collects the 8 tagged views under root into an array in tag order; indexes 0
        // to 7 below rely on that order, and each view's tag is cleared once it is captured.
        val bindings: Array<Any> = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        rootFrame = bindings[0] as FrameLayout
        rootFrame.setTag(null)
        badgeLayout = bindings[1] as QMUIRoundLinearLayout
        badgeLayout.setTag(null)
        nameText = bindings[2] as TextView
        nameText.setTag(null)
        priceText = bindings[3] as TextView
        priceText.setTag(null)
        originalPriceText = bindings[4] as TextView
        originalPriceText.setTag(null)
        bottomText = bindings[5] as TextView
        bottomText.setTag(null)
        angleLayout = bindings[6] as LinearLayout
        angleLayout.setTag(null)
        angleText = bindings[7] as TextView
        angleText.setTag(null)
        setRootTag(root)
        // Marks a full rebind, so the first executeBindings fills every view, including the
        // one-time strike-through.
        invalidateAll()
    }

    public override fun invalidateAll() {
        // The lock pairs with the snapshot in executeBindings, so a bit set while a pass is
        // running is kept for the next pass rather than lost.
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 27 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout, and a value of another type fails the cast.
        if (27 == variableId) {
            setViewModel(variable as GoodInfoWrap?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(@Nullable ViewModel: GoodInfoWrap?) {
        // Replacing the model sets 0x2, which lies in both the 0x7 color mask and the 0x6 text
        // mask but not in the 0x4 strike-through group.
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, @Nullable `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the only observed field, matching the single updateRegistration call in
            // executeBindings.
            0 -> return onChangeViewModelSelect(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSelect(ViewModelSelect: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            // ObservableBoolean.set reports its change with BR._all, so a toggle lands here and
            // sets 0x1, which recolors the row without re-reading any text.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means this pass owns exactly the
            // changes made before it started.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet = false
        var androidColorColorParseColorFF6a603c = 0
        var androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet2 = 0
        var androidColorColorParseColorFF2d2d20 = 0
        var androidColorColorParseColorFFf1e8d7 = 0
        var priceTextColor: String? = null
        var ViewModelGoodInfoName: String? = null
        var ViewModelGoodInfoOriginalPrice: Any? = null
        var StringBuilderForViewModelGoodInfo: String? = null
        var javaLangStringEmpty: Boolean = false
        var angleCopyNotEmpty: Boolean = false
        var bottomCopyNotEmpty: Boolean = false
        var ViewModelGoodInfo: GoodInfo? = null
        var ViewModel: GoodInfoWrap? = mViewModel
        var ViewModelSelect: ObservableBoolean? = null
        var ViewModelGoodInfoAngleCopy: String? = null
        var ViewModelGoodInfoBottomCopy: String? = null
        var StringBuilderFor: String? = null
        // Color group, entered for any bit. Example: select true gives badge stroke #fff1e8d7 and
        // name color #ffeecd5a; select false gives stroke #ff2d2d20 and name #ff7b6d3e. Badge
        // fill, original-price color and price color do not depend on the flag.
        if (dirtyFlags and 0x7L != 0L) {
            // With a null model ViewModelSelect stays null, updateRegistration drops any earlier
            // observer, and the flag defaults to false, which gives the unselected colors.
            if (ViewModel != null) {
                ViewModelSelect = ViewModel.getSelect()
            }
            updateRegistration(0, ViewModelSelect)
            if (ViewModelSelect != null) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet = ViewModelSelect.get()
            }
            if (dirtyFlags and 0x7L != 0L) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet) {
                    dirtyFlags = dirtyFlags or 0x10L or 0x40L or 0x100L or 0x400L or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L or 0x20L or 0x80L or 0x200L or 0x800L
                }
            }
            androidColorColorParseColorFF6a603c = Color.parseColor("#ff6a603c")
            androidColorColorParseColorFFf1e8d7 = Color.parseColor(if (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet) "#fff1e8d7" else "#ff2d2d20")
            androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet2 = Color.parseColor(if (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet) "#ffeecd5a" else "#ff7b6d3e")
            androidColorColorParseColorFF2d2d20 = Color.parseColor("#ff2d2d20")
            priceTextColor = "#ffeecd5a"
        }
        // Text group, entered only when the model was replaced or on a full rebind, not on a bare
        // select change.
        if (dirtyFlags and 0x6L != 0L) {
            if (ViewModel != null) {
                ViewModelGoodInfo = ViewModel.getGoodInfo()
            }
            if (ViewModelGoodInfo != null) {
                ViewModelGoodInfoOriginalPrice = ViewModelGoodInfo.getOriginalPrice()
                ViewModelGoodInfoName = ViewModelGoodInfo.getName()
                ViewModelGoodInfoAngleCopy = ViewModelGoodInfo.getAngleCopy()
                ViewModelGoodInfoBottomCopy = ViewModelGoodInfo.getBottomCopy()
            }
            // The original price is written as ¥ followed by the value's string form; for example,
            // 99 gives ¥99.
            StringBuilderForViewModelGoodInfo = StringBuilder()
                    .append("¥")
                    .append(ViewModelGoodInfoOriginalPrice)
                    .toString()
            // A null copy counts as not empty, so its view stays visible; only an empty string
            // hides it. Example: an angleCopy of "" gives javaLangStringEmpty true,
            // angleCopyNotEmpty false, and angleLayout is hidden.
            javaLangStringEmpty = if (ViewModelGoodInfoAngleCopy != null) ViewModelGoodInfoAngleCopy.isEmpty() else false
            angleCopyNotEmpty = !javaLangStringEmpty
            javaLangStringEmpty = if (ViewModelGoodInfoBottomCopy != null) ViewModelGoodInfoBottomCopy.isEmpty() else false
            bottomCopyNotEmpty = !javaLangStringEmpty
            StringBuilderFor = StringBuilderForViewModelGoodInfo + ""
        }
        // Precondition: badgeLayout's background must be a QMUIRoundButtonDrawable, or the casts
        // below throw.
        if (dirtyFlags and 0x7L != 0L) {
            (badgeLayout.getBackground() as QMUIRoundButtonDrawable).setColor(ColorStateList.valueOf(androidColorColorParseColorFF2d2d20))
            (badgeLayout.getBackground() as QMUIRoundButtonDrawable).setStrokeColors(ColorStateList.valueOf(androidColorColorParseColorFFf1e8d7))
            nameText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet2)
            if (priceTextColor != null) {
                priceText.setTextColor(Color.parseColor(priceTextColor))
            }
            originalPriceText.setTextColor(androidColorColorParseColorFF6a603c)
        }
        if (dirtyFlags and 0x6L != 0L) {
            TextBindingAdapter.setText(nameText, ViewModelGoodInfoName)
            // The current price comes from AhzyVipViewModel.PriceFormatter with false as its
            // second argument; when GoodInfo is null, priceText is not touched and keeps its
            // previous content.
            if (ViewModelGoodInfo != null) {
                priceText.setText(StringBuilder("¥").append(AhzyVipViewModel.PriceFormatter.formatPrice(ViewModelGoodInfo, false)).toString())
            }
            TextBindingAdapter.setText(originalPriceText, StringBuilderFor)
            TextBindingAdapter.setText(bottomText, ViewModelGoodInfoBottomCopy)
            // Each caption's visibility is set together with its text, so a new model can show or
            // hide the bottom text and the angle badge on a reused row.
            ViewBindingAdapters.setVisible(bottomText, bottomCopyNotEmpty)
            ViewBindingAdapters.setVisible(angleLayout, angleCopyNotEmpty)
            TextBindingAdapter.setText(angleText, ViewModelGoodInfoAngleCopy)
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Adds the strike-through flag to the paint's existing flags. It runs only on a full
            // rebind.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @Nullable
        private val sViewsWithIds: SparseIntArray? = null
    }
}
