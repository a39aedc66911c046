package binding.adapter

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic
import listener.ClickListenerWrapper

/**
 * 自定义 binding adapter
 * 提供更灵活的绑定
 */
object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter("gone", requireAll = false)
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
    @BindingAdapter("android:onClick", requireAll = false)
    fun setOnClickWithInterval(
        view: View, callback: View.OnClickListener
    ) {
        // The callback is wrapped in ClickListenerWrapper instead of being set directly, replacing
        // any earlier listener on the view.
        view.setOnClickListener(ClickListenerWrapper(callback))
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    fun setChecked(view: View, checked: Boolean) {
        if (view is Checkable) view.isChecked = checked else view.isSelected = checked
    }

    /** A colour such as "#FF3366"; null or an unparsable text leaves the background as it is. */
    @JvmStatic
    fun setBackgroundColor(view: View, color: String?) {
        runCatching { Color.parseColor(color) }.onSuccess { view.setBackgroundColor(it) }
    }

    /** An image from a URL, a file path or a content Uri text. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** A drawable of the app given by its resource name, e.g. "face_tpl_1". */
    @JvmStatic
    fun setImageByName(view: ImageView, name: String?) {
        val context = view.context
        val id = if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id != 0) view.setImageResource(id) else view.setImageDrawable(null)
    }
}
