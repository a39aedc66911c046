/*
 * Opens a fully styled image picker for an activity, set up from a PictureRequest. That request
 * decides optional cropping and the maximum count; a camera entry, compression and copying into
 * the app sandbox are always on. Luban leaves files under 100 KB uncompressed. Every setting is
 * applied to one selector model, and the picker starts only with the final forResult call, whose
 * PhotoSelectorCallback passes the picks to onResult.
 */
package com.image.processing.util

import android.content.pm.ActivityInfo
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.picture.PictureRequest
import com.image.processing.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import crop.RequestCropHandler
import top.zibin.luban.Luban
import java.io.File

class PhotoSelectorLauncher(
    private val activity: FragmentActivity,
    private val request: PictureRequest,
    private val onResult: (List<PhotoSelectorUtil.PhotoSelectorResult>) -> Unit
) : () -> Unit {

    /**
     * Always true, so the camera entry is shown for every request.
     */
    private val allowCamera: Boolean = true

    override fun invoke() {
        val selectorModel = PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
        // Set only when isCrop is true.
        if (request.isCrop) {
            selectorModel.setCropEngine(RequestCropHandler(request)) // 设置裁剪
        }

        selectorModel.setImageEngine(GlideImageLoader) // 设置图片加载引擎

        selectorModel.apply {
            isDisplayCamera(allowCamera)
            // The request's selectMaxNum caps how many images can be picked.
            setMaxSelectNum(request.selectMaxNum)
            // Pictures taken with the camera are kept in a "Sandbox" folder under the app cache,
            // which is created on first use.
            val sandboxDir = File(activity.cacheDir.absolutePath, "Sandbox")
            if (!sandboxDir.exists()) {
                sandboxDir.mkdirs()
            }
            // A trailing separator is appended, so the folder path ends in a separator.
            setOutputCameraDir(sandboxDir.absolutePath + File.separator)
            // Unspecified orientation leaves the picker free to follow the device rather than a
            // fixed orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

            // The three style parts built below take effect only once combined and passed to
            // setSelectorUIStyle.
            val styleSet = PictureSelectorStyle()
            val mainStyle = SelectMainStyle()
            // Picked items show their pick order number in the grid, while the preview screen
            // shows a plain check instead.
            mainStyle.isSelectNumberStyle = true
            mainStyle.isPreviewSelectNumberStyle = false
            mainStyle.isPreviewDisplaySelectGallery = true
            mainStyle.selectBackground = R.drawable.ps_default_num_selector
            mainStyle.previewSelectBackground = R.drawable.ps_preview_checkbox_selector
            mainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
            mainStyle.selectNormalTextColor = Color.parseColor("#83888c")
            mainStyle.selectNormalText = "下一步"
            mainStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
            mainStyle.adapterPreviewGalleryItemSize = 50
            mainStyle.previewSelectText = "选择"
            mainStyle.previewSelectTextSize = 14
            mainStyle.previewSelectTextColor = Color.parseColor("#FFFFFFFF")
            mainStyle.previewSelectMarginRight = 6
            mainStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg
            // The two integer placeholders are filled in when shown; formatted with 2 and 9 the
            // label ends in (2/9).
            mainStyle.selectText = "完成(%1\$d/%2\$d)"
            mainStyle.selectTextColor = Color.parseColor("#FFFFFFFF")
            // The image list background is opaque black, while the title and bottom bars are
            // white.
            mainStyle.mainListBackgroundColor = Color.parseColor("#FF000000")
            mainStyle.isCompleteSelectRelativeTop = true
            mainStyle.isPreviewSelectRelativeBottom = true
            mainStyle.isAdapterItemIncludeEdge = false

            val titleStyle = TitleBarStyle()
            // The title bar hides its cancel button and keeps the album title on the left.
            titleStyle.isHideCancelButton = true
            titleStyle.isAlbumTitleRelativeLeft = true
            titleStyle.titleBackgroundColor = Color.parseColor("#FFFFFFFF")
            titleStyle.previewTitleBackgroundColor = Color.parseColor("#FFFFFFFF")
            titleStyle.titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
            titleStyle.titleTextColor = Color.parseColor("#333333")
            titleStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
            titleStyle.previewTitleLeftBackResource = R.drawable.ps_ic_black_back

            // Both the preview bar and the main bottom bar use the same white background and dark
            // preview text.
            val bottomStyle = BottomNavBarStyle()
            bottomStyle.bottomPreviewNarBarBackgroundColor = Color.parseColor("#FFFFFFFF")
            bottomStyle.bottomPreviewNormalText = "预览"
            bottomStyle.bottomNarBarBackgroundColor = Color.parseColor("#FFFFFFFF")
            bottomStyle.bottomPreviewNormalTextColor = Color.parseColor("#333333")
            bottomStyle.bottomPreviewNormalTextSize = 16
            bottomStyle.isCompleteCountTips = false
            bottomStyle.bottomPreviewSelectText = "预览"
            bottomStyle.bottomPreviewSelectTextColor = Color.parseColor("#333333")

            styleSet.titleBarStyle = titleStyle
            styleSet.bottomBarStyle = bottomStyle
            styleSet.selectMainStyle = mainStyle
            setSelectorUIStyle(styleSet)
            // Picked pictures are compressed; the adapter hands each result back to the picker.
            setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(CompressCallbackAdapter(call)).launch()
            })

            // Each pick is copied into the app sandbox through ActivityFileUriResolver, using this
            // activity as the context.
            setSandboxFileEngine(ActivityFileUriResolver(activity))
            // The picker's permission requests are intercepted by PermissionRationaleHandler.
            setPermissionsInterceptListener(PermissionRationaleHandler())
            // Called after every setting, since this call starts the picker with the model as
            // configured so far.
            forResult(PhotoSelectorCallback(onResult))
        }
    }
}
