/*
 * Binds the photo viewer screen: a back row, three action text views and a ViewPager2 found by its
 * id. Nothing is observed, so mDirtyFlags only controls the one-time setup of click listeners and
 * scale effects. _internalCallbackOnClick routes each tap by source id to go back, share the
 * current photo, confirm its deletion, or request storage permission before saving. The current
 * photo is found by indexing the view model's album list with the pager's current item.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2

import binding.adapter.ViewBindingAdapters
import com.welsalia.permission.PermissionRequester.requestPermissionsForVM
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.adapter.DialogHelper
import com.quaravia.aicameraxiuxiu.data.adapter.applyClickScale
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.CacheFileLauncher
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.ManualEnableHintLambda
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.SavePhotoAction
import com.quaravia.aicameraxiuxiu.util.EmptyUnitLambda

import java.io.File

import callback.ClickCallback

/**
 * bindings[5] is the ViewPager2, which the sViewsWithIds entry in the companion puts at index 5.
 */
class FragmentPhotoFlowBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : FragmentPhotoFlowBinding(component, view, 0, bindings[5] as ViewPager2), ClickCallback.Listener {
    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView

    /**
     * Each callback is built with the id that _internalCallbackOnClick switches on: 14 uses 1
     * (back), 15 uses 2 (share), 16 uses 3 (delete) and 17 uses 4 (save).
     */
    private val mCallback16: View.OnClickListener
    private val mCallback17: View.OnClickListener
    private val mCallback14: View.OnClickListener
    private val mCallback15: View.OnClickListener

    /**
     * Bits: 0x1 page set, 0x4 full invalidate. The view model has no bit.
     */
    private var mDirtyFlags: Long = -1

    /**
     * 6 is the count of bound views: the root, the row, three text views and the pager.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds))

    init {
        // 以下代码用于初始化视图
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as LinearLayout
        this.mboundView1.tag = null
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as TextView
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.tag = null

        // 设置布局文件根标签
        setRootTag(view)


        //初始化所有点击回调
        this.mCallback16 = ClickCallback(this, 3)
        this.mCallback17 = ClickCallback(this, 4)
        this.mCallback14 = ClickCallback(this, 1)
        this.mCallback15 = ClickCallback(this, 2)

        invalidateAll()
    }

    /**
     * 更新UI
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Clearing under the lock keeps a bit set during binding for the next pass.
            mDirtyFlags = 0
        }
        // Only a full invalidate attaches listeners. setPage sets 0x1, and 0x1 and 0x4 is 0, so a
        // page change alters nothing on screen.
        if (dirtyFlags and 0x4L != 0L) {
            // initiate listener
            ViewBindingAdapters.setOnClickWithInterval(mboundView1, mCallback14)
            mboundView2.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView2, mCallback15)
            mboundView3.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView3, mCallback16)
            mboundView4.applyClickScale()
            ViewBindingAdapters.setOnClickWithInterval(mboundView4, mCallback17)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * This binding registers no LiveData or observable, so no field change asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // 20 and 27 are the page and view model ids; any other id returns false so the caller
            // knows it was not handled.
            20 -> {
                setPage(value as PhotoFlowFragment?)
            }
            27 -> {
                setViewModel(value as PhotoFlowViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun setPage(page: PhotoFlowFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: PhotoFlowViewModel?) {
        // Sets no dirty bit and asks for no rebind, because executeBindings reads no view model
        // value; the handlers reach it through page.viewModel.
        this.mViewModel = viewModel
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                val page = this.mPage
                // With no page set, the back tap does nothing.
                page?.navigateBack()
            }
            2 -> {
                val page = this.mPage
                if (page != null) {
                    // The pager's current item indexes photoAlbumList, so the list needs at least
                    // currentItem + 1 entries or the lookup throws.
                    val photoFile = page.viewModel.photoAlbumList[page.binding.viewPager2.currentItem].photoUrl
                    val file = File(photoFile)
                    // 通过系统分享面板分享当前图片
                    val context = page.requireContext()
                    // Uses the package name as the FileProvider authority, so a provider must be
                    // declared under that authority and cover the file's folder, or getUriForFile
                    // throws IllegalArgumentException.
                    val uriForFile = FileProvider.getUriForFile(context, context.packageName, file)
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                    intent.type = "image/png"
                    // The read grant lets the app picked in the chooser open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(intent, "Share Image"))
                }
            }
            3 -> {
                val page = this.mPage
                if (page != null) {
                    val file = File(page.viewModel.photoAlbumList[page.binding.viewPager2.currentItem].photoUrl)
                    val activity = page.requireActivity()
                    val cacheFileLauncher = CacheFileLauncher(page, file)
                    // The dialog gets EmptyUnitLambda and a CacheFileLauncher, built from the page
                    // and the selected file, as its two actions.
                    DialogHelper.showConfirmDialog(activity, "删除提示", "确定删除选中的图片吗?", EmptyUnitLambda, cacheFileLauncher)
                }
            }
            4 -> {
                val page = this.mPage
                if (page != null) {
                    // Both storage permissions are requested together, as one list.
                    val list = listOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    // Passes the rationale text, a denial hint, then ManualEnableHintLambda and
                    // SavePhotoAction, each built from the page. The save itself happens in
                    // SavePhotoAction, not in this handler.
                    page.requestPermissionsForVM(
                        list,
                        "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。",
                        "请同意相关权限，否则无法正常使用",
                        ManualEnableHintLambda(page),
                        SavePhotoAction(page)
                    )
                }
            }
        }
    }

    companion object {

        private val sViewsWithIds: SparseIntArray = SparseIntArray()
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        init {
            // Maps the pager's id to slot 5, so mapBindings stores it where the constructor casts
            // bindings[5].
            sViewsWithIds.put(R.id.viewPager2, 5)
        }
    }
}
