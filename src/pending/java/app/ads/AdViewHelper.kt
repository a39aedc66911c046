/*
 * Item click callback plus static helpers. The file-level suppressions let the helpers call
 * mediation SDK members that Kotlin visibility would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ads

import adapter.ItemClickCallback
import android.graphics.Bitmap
import android.view.View
import com.bytedance.msdk.api.b.iz
import com.bytedance.msdk.core.iz_2
import com.bytedance.msdk.core.vt.vt
import com.bytedance.msdk.iz.qp
import com.bytedance.msdk.nr.qp_2
import com.bytedance.msdk.nr.yo
import java.util.HashMap
import kotlinx.coroutines.flow.noImpl

class AdViewHelper:ItemClickCallback {

    override fun onItemClick(itemView: View, view: View, t: Any, position: Int) {
        // Throws ClassCastException when the clicked item is not a Bitmap.
        t as Bitmap
    }

    companion object {

        @JvmStatic
        fun concatWithLong(prefix: String, value: Long): String = prefix + value

        @JvmStatic
        fun nothingValueException(): KotlinNothingValueException {
            noImpl()
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun dispatchEvents(
            source: yo?,
            request: iz?,
            config: vt?,
            handler: qp?,
            params: HashMap<String, Any>?,
            target: yo?,
            extras: HashMap<String, Any>?
        ) {
            // The two SDK calls run in this order. The second gets target and extras, not source
            // or params, plus the context from iz_2.
            com.bytedance.msdk.nr.f_2.b(source, request, config, handler, params)
            qp_2.b(iz_2.getContext(), target, extras)
        }
    }
}
