/*
 * Binds the album list layout to a PhotoAlbumListFragment page and a PhotoAlbumListViewModel, and
 * sends the layout's clicks to the page. The setters and the LiveData change callbacks OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings takes a snapshot of those
 * bits and clears them, reads the two LiveData values, and then updates flHomePage's visibility,
 * the label and the selected state. On a full rebind it also wires every click listener and loads
 * the header image. Each listener is a ClickCallback that carries a source id back to
 * _internalCallbackOnClick, which dispatches on that id and reads the page at click time.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ClickCallback
import binding.adapter.ViewBindingAdapters
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.welsalia.base.util.ActivityIntentBuilder
import com.welsalia.common.util.AppAuditHelper
import com.welsalia.permission.PermissionRequester.requestPermissionsFromActivity
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.adapter.DialogHelper
import com.quaravia.aicameraxiuxiu.data.adapter.applyClickScale
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.home_page.BotDialogLauncher
import com.quaravia.aicameraxiuxiu.module.home_page.FirstRunFeature1Gate
import com.quaravia.aicameraxiuxiu.module.home_page.FirstRunFeature2Gate
import com.quaravia.aicameraxiuxiu.module.home_page.LaunchDeletePhotosAction
import com.quaravia.aicameraxiuxiu.module.home_page.NoOpUnitLambda
import com.quaravia.aicameraxiuxiu.module.home_page.OpenBotChatOnPermission
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraFragment
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.image.processing.BeautifyPictureLauncher
import com.image.processing.EditPuzzleLauncher
import com.image.processing.ImageCompressionLauncher
import com.image.processing.PartitionLauncher
import com.image.processing.util.FalseProvider
import com.image.processing.util.NoOpAction
import com.image.processing.util.PhotoSelectorLauncher
import com.rainy.ktx.isFirstUse
import com.rainy.ktx.setFirstUseDone
import org.litepal.LitePal
import app.picture.PictureRequest
import textadapter.TextBindingAdapter
import toast.ToastHelper
import unnamed.BotLauncher

/**
 * Generated-style binding for the album list layout. It keeps two LiveData fields in sync and
 * sends thirteen click sources to the bound page. Dirty bits: 0x1 is isEditMode (the mine panel), 0x2 is
 * tabManager, 0x4 is page, 0x8 is viewModel and 0x10 is a full rebind.
 */
open class PhotoAlbumFragmentListBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : PhotoAlbumFragmentListBinding(
    component, view, 2,
    os[17] as FrameLayout, os[16] as FrameLayout, os[19] as RecyclerView, os[18] as SwipeRefreshLayout
), ClickCallback.Listener {

    /**
     * Starts with every bit set, and init's invalidateAll then replaces the value with 0x10. Every
     * later read or write happens inside synchronized(this), so changes that arrive during
     * executeBindings are kept for the next pass.
     */
    private var mDirtyFlags = -1L
    /**
     * Each mboundViewN holds slot N of the array built by mapBindings and is assigned once, in
     * init.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: ImageView
    private val mboundView10: TextView
    private val mboundView11: TextView
    private val mboundView12: TextView
    private val mboundView13: Button
    private val mboundView14: ImageView
    private val mboundView15: ImageView
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: View
    private val mboundView7: TextView
    private val mboundView8: TextView
    private val mboundView9: TextView
    /**
     * Each callback wraps this binding together with one source id. That id, not the field, picks
     * the branch in _internalCallbackOnClick, and here each field's number matches its id.
     */
    private val mCallback11: View.OnClickListener
    private val mCallback6: View.OnClickListener
    private val mCallback2: View.OnClickListener
    private val mCallback12: View.OnClickListener
    private val mCallback9: View.OnClickListener
    private val mCallback5: View.OnClickListener
    private val mCallback1: View.OnClickListener
    private val mCallback13: View.OnClickListener
    private val mCallback8: View.OnClickListener
    private val mCallback4: View.OnClickListener
    private val mCallback10: View.OnClickListener
    private val mCallback7: View.OnClickListener
    private val mCallback3: View.OnClickListener

    /**
     * mapBindings fills a 20-slot array. Slots 17 to 19 are found through the ids in
     * sViewsWithIds, and the other views come from the layout's binding tags, which init clears
     * afterwards.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 20, sIncludes, sViewsWithIds)
    )

    /**
     * The tags are cleared once each view is captured, and setRootTag links the root view to this
     * binding. The callbacks are created before invalidateAll, so the first executeBindings finds
     * them all non-null when it wires listeners.
     */
    init {
        flHomePage.tag = null
        mboundView0 = os[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = os[1] as ImageView
        mboundView1.tag = null
        mboundView10 = os[10] as TextView
        mboundView10.tag = null
        mboundView11 = os[11] as TextView
        mboundView11.tag = null
        mboundView12 = os[12] as TextView
        mboundView12.tag = null
        mboundView13 = os[13] as Button
        mboundView13.tag = null
        mboundView14 = os[14] as ImageView
        mboundView14.tag = null
        mboundView15 = os[15] as ImageView
        mboundView15.tag = null
        mboundView2 = os[2] as TextView
        mboundView2.tag = null
        mboundView3 = os[3] as TextView
        mboundView3.tag = null
        mboundView4 = os[4] as TextView
        mboundView4.tag = null
        mboundView5 = os[5] as TextView
        mboundView5.tag = null
        mboundView6 = os[6] as View
        mboundView6.tag = null
        mboundView7 = os[7] as TextView
        mboundView7.tag = null
        mboundView8 = os[8] as TextView
        mboundView8.tag = null
        mboundView9 = os[9] as TextView
        mboundView9.tag = null
        setRootTag(view)
        mCallback11 = ClickCallback(this, 11)
        mCallback6 = ClickCallback(this, 6)
        mCallback2 = ClickCallback(this, 2)
        mCallback12 = ClickCallback(this, 12)
        mCallback9 = ClickCallback(this, 9)
        mCallback5 = ClickCallback(this, 5)
        mCallback1 = ClickCallback(this, 1)
        mCallback13 = ClickCallback(this, 13)
        mCallback8 = ClickCallback(this, 8)
        mCallback4 = ClickCallback(this, 4)
        mCallback10 = ClickCallback(this, 10)
        mCallback7 = ClickCallback(this, 7)
        mCallback3 = ClickCallback(this, 3)
        invalidateAll()
    }

    /**
     * Replaces the flags with 0x10 instead of ORing bits in. Every mask tested in executeBindings
     * includes 0x10, so the next pass redoes all of its work.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Returns true while any bit is set, which means from a setter or a LiveData change until the
     * next executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Local field 0 is viewModel.isEditMode and 1 is viewModel.tabManager. These ids must match
     * the updateLiveDataRegistration calls in executeBindings.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Ids other than 0 and 1 return false, and a false result means no rebind is needed for
        // that change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            return onChangeViewModelTabManager(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return onChangeViewModelMineStatus(`object` as MutableLiveData<Boolean>?, fieldId)
    }

    /**
     * Id 20 selects the page and id 27 the view model. Both must match the ids the setters pass to
     * notifyPropertyChanged, and any other id returns false to report it was not handled.
     */
    override fun setVariable(variableId: Int, `object`: Any?): Boolean {
        if (20 == variableId) {
            setPage(`object` as PhotoAlbumListFragment?)
        } else {
            if (27 != variableId) {
                return false
            }
            setViewModel(`object` as PhotoAlbumListViewModel?)
        }
        return true
    }

    /**
     * Bit 0x4 appears in no mask in executeBindings, so a page change alone updates no view. The
     * click branches read mPage when they run, so the new page is used from the next click on.
     */
    override fun setPage(page: PhotoAlbumListFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 0x8 is in both the 0x19 and 0x1a masks. Setting a view model therefore re-registers both
     * LiveData fields and refreshes both groups of views, but it does not rewire the listeners.
     */
    override fun setViewModel(viewModel: PhotoAlbumListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Example: after setViewModel the snapshot is 0x8, which passes the 0x1b, 0x19 and 0x1a tests
     * but fails the 0x10 test. Both LiveData fields and their views update, and the click wiring
     * is left as it was.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        var text: String? = null
        val safeUnboxMineStatus: Boolean
        val safeUnboxTabManager: Boolean
        // 0x1b is isEditMode, tabManager, viewModel or full rebind. A page-only change (0x4) skips
        // every LiveData read.
        if ((dirtyFlags and 0x1bL) != 0L) {
            // 0x19 = 0x1 | 0x8 | 0x10. The LiveData is re-registered so a new view model's
            // isEditMode replaces the old observer.
            if ((dirtyFlags and 0x19L) != 0L) {
                // With a null view model, null is registered and safeUnbox(null) yields false, so
                // flHomePage is set to invisible.
                val viewModelMineStatus = viewModel?.isEditMode
                updateLiveDataRegistration(0, viewModelMineStatus)
                safeUnboxMineStatus = ViewDataBinding.safeUnbox(viewModelMineStatus?.value)
            } else {
                safeUnboxMineStatus = false
            }
            // 0x1a = 0x2 | 0x8 | 0x10, the same set as the isEditMode mask but for tabManager.
            val tabManagerDirty = dirtyFlags and 0x1aL
            // When tabManager is true the first label is chosen and the button at slot 13 is
            // marked selected. When it is false or null, the second label is chosen and the button
            // is not selected.
            if (tabManagerDirty != 0L) {
                val viewModelTabManager = viewModel?.tabManager
                updateLiveDataRegistration(1, viewModelTabManager)
                safeUnboxTabManager = ViewDataBinding.safeUnbox(viewModelTabManager?.value)
                if (tabManagerDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (safeUnboxTabManager) 0x40L else 0x20L)
                }
                text = if (safeUnboxTabManager) "取消" else "管理"
            } else {
                safeUnboxTabManager = false
            }
        } else {
            safeUnboxMineStatus = false
            safeUnboxTabManager = false
        }
        // This guard is needed because a change to tabManager alone leaves safeUnboxMineStatus at
        // its default of false. Without the guard, that change would wrongly hide flHomePage.
        if ((dirtyFlags and 0x19L) != 0L) {
            ViewBindingAdapters.setVisible(flHomePage, safeUnboxMineStatus)
        }
        // One-time setup applied on full invalidation
        if ((dirtyFlags and 0x10L) != 0L) {
            // flHomePage reports source 13. The other pairs are: slots 2–5 report sources 1–4,
            // slots 7–11 report 5–9, slot 12 reports 10, slot 13 reports 11 and slot 14 reports
            // 12.
            ViewBindingAdapters.setOnClickWithInterval(flHomePage, mCallback13)
            val imageView = this.mboundView1
            val resourceOptions = CenterCrop()
            // Loads a drawable resource into slot 1 with CenterCrop. optionalTransform applies the
            // same crop to a WebpDrawable's frames when the resource decodes as animated WebP.
            Glide.with(imageView).load(2131231741)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(resourceOptions))
                .into(imageView)
            mboundView10.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView10, mCallback8)
            mboundView11.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView11, mCallback9)
            ViewBindingAdapters.setOnClickWithInterval(mboundView12, mCallback10)
            mboundView13.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView13, mCallback11)
            mboundView14.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView14, mCallback12)
            mboundView15.applyClickScale()
            mboundView2.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView2, mCallback1)
            mboundView3.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView3, mCallback2)
            mboundView4.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView4, mCallback3)
            mboundView5.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView5, mCallback4)
            // AppAuditHelper.isAudit() is read only on a full rebind. If its result changes later,
            // slots 6 and 7 keep the old selected state until invalidateAll runs again.
            ViewBindingAdapters.setSelected(mboundView6, AppAuditHelper.isAudit())
            mboundView7.applyClickScale()
            ViewBindingAdapters.setSelected(mboundView7, AppAuditHelper.isAudit())
            ViewBindingAdapters.setOnClickWithInterval(mboundView7, mCallback5)
            mboundView8.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView8, mCallback6)
            mboundView9.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView9, mCallback7)
        }
        // The label and selected state change only when tabManager, the view model or a full
        // rebind is pending. In those cases the text has been computed by the branch above.
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextBindingAdapter.setText(mboundView12, text)
            ViewBindingAdapters.setSelected(mboundView13, safeUnboxTabManager)
        }
    }

    /**
     * fieldId 0 is the whole-value change a LiveData reports. It marks bit 0x1, and any other
     * fieldId is ignored.
     */
    private fun onChangeViewModelMineStatus(viewModelMineStatus: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Works the same way as the isEditMode handler, but marks bit 0x2 so that only the label and
     * selected state are refreshed.
     */
    private fun onChangeViewModelTabManager(viewModelTabManager: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Every branch reads mPage at click time, so every source does nothing until setPage has
     * supplied a non-null page.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val page = this.mPage
                if (page != null) {
                    // Source 1 opens FilterCameraFragment through ActivityIntentBuilder, using the
                    // page as the starting point.
                    ActivityIntentBuilder(page).startFragment(FilterCameraFragment::class.java)
                }
            }
            2 -> {
                val page = this.mPage
                if (page != null) {
                    // Sources 2 and 3 wrap the page in a gate object and pass it to
                    // BotLauncher.runWhenSdkReady, which decides when it runs.
                    BotLauncher.runWhenSdkReady(FirstRunFeature1Gate(page))
                }
            }
            3 -> {
                val page = this.mPage
                if (page != null) {
                    BotLauncher.runWhenSdkReady(FirstRunFeature2Gate(page))
                }
            }
            4 -> {
                val page = this.mPage
                if (page != null) {
                    val defaultBotId = "YOUR_BOT_ID"
                    // The first-use mark is written before the bot opens, so only the first click
                    // ever opens it directly. Every later click goes through CheckLoginAndVip with
                    // OpenBotChatOnPermission.
                    if (isFirstUse("feature_first_3")) {
                        setFirstUseDone("feature_first_3")
                        val activity = page.requireActivity()
                        // A configured bot id takes precedence over the default one
                        val configuredBotId = AppAuditHelper.getString("bot_id")
                        BotLauncher.openBot(activity, configuredBotId ?: defaultBotId)
                    } else {
                        val activity = page.requireActivity()
                        CheckLoginAndVip.check(activity, OpenBotChatOnPermission(page))
                    }
                }
            }
            5 -> {
                val page = this.mPage
                if (page != null) {
                    // Uses a separate first-use key with the same pattern: the first click opens
                    // face swap directly, and later clicks go through CheckLoginAndVip with
                    // BotDialogLauncher.
                    if (isFirstUse("feature_first_4")) {
                        setFirstUseDone("feature_first_4")
                        val activity = page.requireActivity()
                        BotLauncher.openFaceSwap(activity)
                    } else {
                        val activity = page.requireActivity()
                        CheckLoginAndVip.check(activity, BotDialogLauncher(page))
                    }
                }
            }
            // Sources 6 to 9 share this shape: a PictureRequest, a launcher built with saveStatus
            // true, and a storage permission request that receives a prompt text, a denial text,
            // NoOpAction, FalseProvider and a PhotoSelectorLauncher holding the request and
            // launcher. Source 6 takes one uncropped image for PartitionLauncher.
            6 -> {
                val page = this.mPage
                if (page != null) {
                    val activity = page.requireActivity()
                    val saveStatus = true
                    val request = PictureRequest()
                    request.isCrop = false
                    request.selectMaxNum = 1
                    request.isMoveCrop = true
                    request.isShowCropGrid = true
                    request.isHideBottomControls = true
                    val launch = PartitionLauncher(activity, saveStatus)
                    activity.requestPermissionsFromActivity(
                        listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。",
                        "未获得权限,无法继续",
                        NoOpAction.instance, FalseProvider.instance, PhotoSelectorLauncher(activity, request, launch)
                    )
                }
            }
            7 -> {
                val page = this.mPage
                if (page != null) {
                    val activity = page.requireActivity()
                    val saveStatus = true
                    val request = PictureRequest()
                    // Unlike source 6, this request turns on cropping for its single image and
                    // hands the result to BeautifyPictureLauncher.
                    request.isCrop = true
                    request.selectMaxNum = 1
                    request.isMoveCrop = true
                    request.isShowCropGrid = true
                    request.isHideBottomControls = true
                    val launch = BeautifyPictureLauncher(activity, saveStatus)
                    activity.requestPermissionsFromActivity(
                        listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。",
                        "未获得权限,无法继续",
                        NoOpAction.instance, FalseProvider.instance, PhotoSelectorLauncher(activity, request, launch)
                    )
                }
            }
            8 -> {
                val page = this.mPage
                if (page != null) {
                    val activity = page.requireActivity()
                    val saveStatus = true
                    val request = PictureRequest()
                    request.isCrop = false
                    // Source 8 is the only one that allows up to nine images, as
                    // EditPuzzleLauncher combines several pictures.
                    request.selectMaxNum = 9
                    request.isMoveCrop = true
                    request.isShowCropGrid = true
                    request.isHideBottomControls = true
                    val launch = EditPuzzleLauncher(activity, saveStatus)
                    activity.requestPermissionsFromActivity(
                        listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。",
                        "未获得权限,无法继续",
                        NoOpAction.instance, FalseProvider.instance, PhotoSelectorLauncher(activity, request, launch)
                    )
                }
            }
            9 -> {
                val page = this.mPage
                if (page != null) {
                    val activity = page.requireActivity()
                    val saveStatus = true
                    val request = PictureRequest()
                    request.isCrop = false
                    request.selectMaxNum = 1
                    request.isMoveCrop = true
                    request.isShowCropGrid = true
                    request.isHideBottomControls = true
                    // Source 9 takes one uncropped image, the same request as source 6, but passes
                    // it to ImageCompressionLauncher.
                    val launch = ImageCompressionLauncher(activity, saveStatus)
                    activity.requestPermissionsFromActivity(
                        listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。",
                        "未获得权限,无法继续",
                        NoOpAction.instance, FalseProvider.instance, PhotoSelectorLauncher(activity, request, launch)
                    )
                }
            }
            10 -> {
                val page = this.mPage
                if (page != null) {
                    // findAll loads every PhotoAlbumItem row only to test whether any exist. If
                    // the table is empty, the page shows a toast and manage mode stays unchanged.
                    if (LitePal.findAll(PhotoAlbumItem::class.java).isEmpty()) {
                        ToastHelper.showToast(page, "当前图库没有数据")
                    } else {
                        // Toggle manage mode and propagate it to every album and item
                        page.viewModel.tabManager.value = page.viewModel.tabManager.value == false
                        // Example toggle: true or null becomes false, because null == false is
                        // false, and false becomes true. map is used only for its side effects,
                        // and albums with a null selectAll or itemList are skipped by the safe
                        // calls.
                        page.viewModel.dataList.map { album ->
                            album.selectAll?.set(page.viewModel.tabManager.value!!)
                            album.itemList?.map { item ->
                                item.selectShow.set(page.viewModel.tabManager.value!!)
                            }
                        }
                    }
                }
            }
            11 -> {
                val page = this.mPage
                if (page != null) {
                    val activity = page.requireActivity()
                    // Shows a confirmation dialog on the page's activity and passes NoOpUnitLambda
                    // and a LaunchDeletePhotosAction bound to the page as the dialog's two
                    // actions.
                    val onConfirm = LaunchDeletePhotosAction(page)
                    DialogHelper.showConfirmDialog(
                        activity, "删除提示", "确定删除选中的图片吗?", NoOpUnitLambda, onConfirm
                    )
                }
            }
            12 -> {
                val page = this.mPage
                if (page != null) {
                    // Sources 12 and 13 both call toggleEditMode. Source 13 is flHomePage itself,
                    // the view whose visibility follows isEditMode.
                    page.toggleEditMode()
                }
            }
            13 -> {
                val page = this.mPage
                if (page != null) {
                    page.toggleEditMode()
                }
            }
        }
    }

    companion object {
        /**
         * No layouts are included. sViewsWithIds maps view ids to slots 17, 18 and 19, the same
         * indices the superclass constructor reads from the mapped array.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131361902, 17)
            sViewsWithIds.put(2131363291, 18)
            sViewsWithIds.put(R.id.recyclerView, 19)
        }
    }
}
