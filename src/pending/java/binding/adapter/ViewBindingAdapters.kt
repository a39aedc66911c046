package binding.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic
import listener.ClickListenerWrapper

/**
 * 自定义 binding adapter
 * 提供更灵活的绑定
 */
object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter(["gone"], requireAll = false)
    fun setGone(view: View, gone: Boolean) {
        // false maps to VISIBLE, never INVISIBLE, so the view always takes layout space again.
        view.visibility = when (gone) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * 带时间间隔的点击事件
     * @param callback    回调
     */
    @JvmStatic
    @BindingAdapter(value = ["android:onClick", "interval"], requireAll = false)
    fun setOnClickWithInterval(
        view: View, callback: View.OnClickListener
    ) {
        // The callback is wrapped in ClickListenerWrapper instead of being set directly, replacing
        // any earlier listener on the view.
        view.setOnClickListener(ClickListenerWrapper(callback))
    }

}
