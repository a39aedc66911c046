/*
 * Configures and opens the picture selector for one PictureRequest when invoked as a no-argument
 * function. invoke builds a selection model from the activity and writes settings both into the
 * instance config and into static fields of PictureSelectionConfig. It also creates a Sandbox
 * folder under the cache directory and assembles the title bar, main and bottom bar styles.
 * Because the static fields are shared across the process, each launch overwrites the values set
 * by the previous launch. The result listener is registered as the final step.
 */
package com.quaravia.aicameraxiuxiu.util

import android.graphics.Color
import androidx.camera.camera2.internal.d1_2
import androidx.fragment.app.FragmentActivity
import app.picture.PictureRequest
import com.quaravia.aicameraxiuxiu.R
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import java.io.File

/**
 * 相册选择
 */
class PhotoSelectorLauncher(
    private val activity: FragmentActivity,
    private val request: PictureRequest,
    private val onResult: (List<PhotoSelectorUtil.PhotoSelectorResult>) -> Unit
) : () -> Unit {
    /**
     * Always true; it is copied into pictureSelectionConfig.C below.
     */
    private val showCamera = true

    override fun invoke() {
        val helper = sa.j_2(null, activity)
        val selectionModel = n7.j_2(helper)
        // The cast assumes selectionModel.a holds a PictureSelectionConfig; any other type throws
        // ClassCastException.
        val pictureSelectionConfig = selectionModel.a as PictureSelectionConfig
        // K0 is static and is assigned only when cropping is requested, so a launch without
        // cropping leaves any value set by an earlier launch in place.
        if (request.isCrop) {
            PictureSelectionConfig.K0 = wd.c(request)
        }
        // This is static, so every selector in the process uses this loader after the first
        // launch.
        PictureSelectionConfig.I0 = ImageLoaderImpl

        // 显示相机, 默认显示
        pictureSelectionConfig.C = showCamera
        // 最大选择个数
        selectionModel.f(request.selectMaxNum)
        val sandboxDir = File(activity.cacheDir.absolutePath, "Sandbox")
        if (!sandboxDir.exists()) {
            sandboxDir.mkdirs()
        }
        // The path is stored with a trailing separator, for example <cacheDir>/Sandbox/, so other
        // code can append file names directly.
        pictureSelectionConfig.V = sandboxDir.absolutePath + File.separator
        pictureSelectionConfig.h = -1

        // The three styles built below are attached to selectorStyle, which becomes the static N0.
        val selectorStyle = eb.a_2()
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.n = true
        selectMainStyle.o = false
        selectMainStyle.f = true
        selectMainStyle.l = R.drawable.yun_selector_box_blue_point
        selectMainStyle.m = R.drawable.yun_selector_box_back
        selectMainStyle.t = R.drawable.yun_button_style_blue_point_check_none_before
        selectMainStyle.s = Color.parseColor("#83888c")
        selectMainStyle.q = "下一步"
        selectMainStyle.V = R.drawable.z_blue_shape
        selectMainStyle.W = 50
        selectMainStyle.i = "选择"
        selectMainStyle.j = 14
        selectMainStyle.k = Color.parseColor("#FFFFFFFF")
        selectMainStyle.g = 6
        selectMainStyle.x = R.drawable.yun_selector_default_check

        // A format string with two positional integer arguments: for example, 2 and 9 produce
        // 完成(2/9). The $ is escaped so Kotlin does not read it as a string template.
        selectMainStyle.u = "完成(%1\$d/%2\$d)"
        selectMainStyle.w = Color.parseColor("#FFFFFFFF")
        selectMainStyle.p = Color.parseColor("#FF000000")
        selectMainStyle.d = true
        selectMainStyle.e = true
        selectMainStyle.z = false

        val numberTitleBarStyle = TitleBarStyle()
        numberTitleBarStyle.n = true
        numberTitleBarStyle.k = true
        numberTitleBarStyle.g = Color.parseColor("#FFFFFFFF")
        numberTitleBarStyle.h = Color.parseColor("#FFFFFFFF")
        numberTitleBarStyle.l = R.drawable.yun_selector_box_down_arrow
        numberTitleBarStyle.f = Color.parseColor("#333333")
        numberTitleBarStyle.b = R.drawable.yun_selector_box_close
        numberTitleBarStyle.c = R.drawable.yun_selector_box_close

        val numberBottomNavBarStyle = BottomNavBarStyle()
        numberBottomNavBarStyle.b = Color.parseColor("#FFFFFFFF")
        numberBottomNavBarStyle.d = "预览"
        numberBottomNavBarStyle.a = Color.parseColor("#FFFFFFFF")
        numberBottomNavBarStyle.f = Color.parseColor("#333333")
        numberBottomNavBarStyle.e = 16
        numberBottomNavBarStyle.s = false
        numberBottomNavBarStyle.g = "预览"
        numberBottomNavBarStyle.h = Color.parseColor("#333333")
        selectorStyle.a = numberTitleBarStyle
        selectorStyle.c = numberBottomNavBarStyle
        selectorStyle.b = selectMainStyle
        PictureSelectionConfig.N0 = selectorStyle
        PictureSelectionConfig.J0 = androidx.room.m_2()
        pictureSelectionConfig.t0 = true
        // This callback is bound to the same activity that launches the selector.
        selectionModel.g(ActivityResultCallbackImpl(activity))
        PictureSelectionConfig.Q0 = d1_2()
        // Installed statically, so permission prompts from any selector go through
        // PermissionRequester's messages.
        PictureSelectionConfig.P0 = PermissionRequester()
        // The result listener is handed over last, once every setting above is in place; results
        // reach onResult through PhotoSelectorResultListener.
        selectionModel.e(PhotoSelectorResultListener(onResult))
    }
}
