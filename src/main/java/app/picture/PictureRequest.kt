/*
 * Holds image-picking options: cropping and its shape, grid, movement and bottom controls, plus a
 * selection limit of one. Only circle crop is fixed at construction.
 */
package app.picture

data class PictureRequest(
    /**
     * 是否裁剪
     */
    var isCrop: Boolean = false,

    /**
     * 图片选择数量
     */
    var selectMaxNum: Int = 1,

    /**
     * 是否是圆形裁剪
     */
    val isCircleCrop: Boolean = false,

    /**
     * 是否显示裁剪框
     */
    var isShowCropGrid: Boolean = false,

    /**
     * 是否可移动裁剪框
     */
    var isMoveCrop: Boolean = false,

    /**
     * 是否隐藏底部控制器
     */
    var isHideBottomControls: Boolean = false
)
