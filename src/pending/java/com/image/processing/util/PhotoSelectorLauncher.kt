package com.image.processing.util

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.room.o_2
import app.picture.PictureRequest
import com.image.processing.R
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import crop.RequestCropHandler
import picker.SelectorHost
import selection.SelectionModel
import style.SelectorStyleSet
import java.io.File

/**
 * Opens the picker for an activity and passes the picked results to onResult through
 * PhotoSelectorCallback.
 */
class PhotoSelectorLauncher(
    private val activity: FragmentActivity,
    private val request: PictureRequest,
    private val onResult: (List<PhotoSelectorUtil.PhotoSelectorResult>) -> Unit
) : () -> Unit {

    private val allowCamera: Boolean = true

    override fun invoke() {
        val selectorFactory = SelectorHost(null, activity)
        val selectorModel = SelectionModel(selectorFactory)
        // Set only when isCrop is true. This field is static and is not cleared here.
        if (request.isCrop) {
            PictureSelectionConfig.K0 = RequestCropHandler(request) // 设置裁剪
        }

        PictureSelectionConfig.I0 = GlideImageLoader // 设置图片加载引擎

        selectorModel.apply {
            val selectionConfig = config as PictureSelectionConfig
            selectionConfig.C = allowCamera
            setMaxSelectNum(request.selectMaxNum)
            // Picked files are kept in a "Sandbox" folder under the app cache, which is created on
            // first use.
            val sandboxDir = File(activity.cacheDir.absolutePath, "Sandbox")
            if (!sandboxDir.exists()) {
                sandboxDir.mkdirs()
            }
            // The trailing separator lets file names be appended directly to this path.
            selectionConfig.V = sandboxDir.absolutePath + File.separator
            selectionConfig.h = -1

            val styleSet = SelectorStyleSet()
            val mainStyle = SelectMainStyle()
            mainStyle.n = true
            mainStyle.o = false
            mainStyle.f = true
            mainStyle.l = R.drawable.ps_default_num_selector
            mainStyle.m = R.drawable.ps_preview_checkbox_selector
            mainStyle.t = R.drawable.ps_select_complete_normal_bg
            mainStyle.s = Color.parseColor("#83888c")
            mainStyle.q = "下一步"
            mainStyle.V = R.drawable.ps_preview_gallery_bg
            mainStyle.W = 50
            mainStyle.i = "选择"
            mainStyle.j = 14
            mainStyle.k = Color.parseColor("#FFFFFFFF")
            mainStyle.g = 6
            mainStyle.x = R.drawable.ps_select_complete_bg
            // The two integers fill the slots in order. For example, 2 and 9 give 完成(2/9).
            mainStyle.u = "完成(%1\$d/%2\$d)"
            mainStyle.w = Color.parseColor("#FFFFFFFF")
            mainStyle.p = Color.parseColor("#FF000000")
            mainStyle.d = true
            mainStyle.e = true
            mainStyle.z = false

            val titleStyle = TitleBarStyle()
            titleStyle.n = true
            titleStyle.k = true
            titleStyle.g = Color.parseColor("#FFFFFFFF")
            titleStyle.h = Color.parseColor("#FFFFFFFF")
            titleStyle.l = R.drawable.ps_ic_grey_arrow
            titleStyle.f = Color.parseColor("#333333")
            titleStyle.b = R.drawable.ps_ic_black_back
            titleStyle.c = R.drawable.ps_ic_black_back

            val bottomStyle = BottomNavBarStyle()
            bottomStyle.b = Color.parseColor("#FFFFFFFF")
            bottomStyle.d = "预览"
            bottomStyle.a = Color.parseColor("#FFFFFFFF")
            bottomStyle.f = Color.parseColor("#333333")
            bottomStyle.e = 16
            bottomStyle.s = false
            bottomStyle.g = "预览"
            bottomStyle.h = Color.parseColor("#333333")

            styleSet.titleBarStyle = titleStyle
            styleSet.bottomNavBarStyle = bottomStyle
            styleSet.selectMainStyle = mainStyle
            // These styles are static config, so they remain in effect for pickers opened later in
            // the process.
            PictureSelectionConfig.N0 = styleSet
            PictureSelectionConfig.J0 = androidx.fragment.app.b_2()
            selectionConfig.t0 = true

            // Saving goes through the activity given to this launcher, not through whichever
            // context the picker passes.
            globalCustomFileResultListener(ActivityFileUriResolver(activity))
            PictureSelectionConfig.Q0 = o_2()
            PictureSelectionConfig.P0 = PermissionRationaleHandler()
            forResult(PhotoSelectorCallback(onResult))
        }
    }
}
