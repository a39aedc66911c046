/*
 * Home page fragment that lists photo albums, each row holding its own three-column grid of that
 * album's photos. initView binds the page and view model, starts the load and registers itself as
 * the view model's empty-state listener. An empty result then wires the empty page's button
 * through onEmpty. The outer adapter builds a fresh inner grid adapter on every bind and fills it
 * from the view model's data list. initView also places a MineFragment in mine_container, and it
 * may show an ID card verification dialog while the app is under review.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.common.ChannelHelper
import com.welsalia.common.module.mine.shortcut.ShortcutClickListener
import com.welsalia.common.util.AppAuditHelper
import com.welsalia.idcardcheck.IdCardVerifyTask
import com.quaravia.aicameraxiuxiu.BR
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbum
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.databinding.ItemPhotoAlbumBinding
import com.quaravia.aicameraxiuxiu.databinding.PhotoAlbumFragmentListBinding
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListFragment
import com.quaravia.aicameraxiuxiu.module.mine.MineFragment
import com.rainy.dialog.ColorDialogBuilder
import pagestate.PageStateConfig
import prefs.SharedPrefsHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 首页,相册列表的Fragment
 */
class PhotoAlbumListFragment : MYBaseListFragment<PhotoAlbumFragmentListBinding, PhotoAlbumListViewModel, PhotoAlbum>(),
    PhotoAlbumListViewModel.EmptyStateListener {

    override val viewModel: PhotoAlbumListViewModel by viewModel()

    /**
     * Outer adapter over PhotoAlbum rows using item_photo_album, with this fragment passed as its
     * click listener so taps reach onItemClick.
     */
    override val adapter: CommonAdapter<PhotoAlbum> by lazy {
        object : CommonAdapter<PhotoAlbum>(
            itemVariableId = BR.viewModel,
            pageVariableId = BR.onItemClickListener,
            diffCallback = diffCallback,
            itemClickListener = this@PhotoAlbumListFragment
            ) {
            override fun getLayoutId(): Int = R.layout.item_photo_album

            override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                super.onBindViewHolder(holder, position)
                (holder.binding as? ItemPhotoAlbumBinding).run {
                    // Each bind sets a new grid layout manager and a new inner adapter, so a
                    // recycled row is refilled from scratch rather than reusing the previous
                    // album's adapter.
                    this?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
                    this?.recyclerView?.adapter = object : CommonAdapter<PhotoAlbumItem>(
                        itemVariableId = BR.viewModel,
                        diffCallback = ListHelper.getSimpleItemCallback<PhotoAlbumItem>(),
                        itemClickListener = PhotoAlbumItemClickListener(this@PhotoAlbumListFragment)
                    ) {
                        override fun getLayoutId(): Int = R.layout.item_photo
                    }

                    // Items are read from viewModel.dataList at this position and sorted ascending
                    // by timestamp before submitting; a null itemList passes null through.
                    this?.recyclerView?.adapter.let {adapter ->
                        @Suppress("UNCHECKED_CAST")
                        (adapter as CommonAdapter<PhotoAlbumItem>).submitList(viewModel.dataList[position].itemList?.sortedWith(TimestampComparator()))
                    }
                }
            }
        }
    }

    // 列表为空时,延迟后给页面上的按钮设置点击事件
    override fun onEmpty() {
        lifecycleScope.launch {
            // Runs in lifecycleScope and waits 500 ms before looking up empty_button; if the view
            // or the button is absent by then, no listener is set.
            delay(500L)
            view?.findViewById<Button>(R.id.empty_button)?.setOnClickListener(ShortcutClickListener(this@PhotoAlbumListFragment, 1))
        }
    }

    // 点击全选时,反转相册内每张图片的选中状态
    override fun onItemClick(itemView: View, view: View, t: PhotoAlbum, position: Int) {
        // Only clicks on select_all act, and each item's flag is inverted on its own; for example,
        // states [true, false] become [false, true] rather than all selected.
        if (view.id == R.id.select_all) {
            t.itemList?.map { item ->
                item.select.set(!item.select.get())
            }
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel
        viewModel.startLoad()
        topBar?.setTitle("")
        viewModel.emptyStateListener = this
        // A new MineFragment replaces whatever is in mine_container, through the activity's
        // fragment manager, each time this view is created.
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.mine_container, MineFragment())
            .commit()
        // The dialog appears only under review, on the huawei channel, and when
        // SUCCESSFUL_CERTIFICATION is not stored as true; the inner re-check throws if review is
        // no longer active at that point.
        if (AppAuditHelper.isInReview()) {
            if (ChannelHelper.getChannel(requireActivity()) == "huawei") {
                val activity = requireActivity()
                if (!SharedPrefsHelper.getBoolean(activity, "SUCCESSFUL_CERTIFICATION", false)) {
                    if (!AppAuditHelper.isInReview()) {
                        throw IllegalStateException("应用审核状态下才允许使用")
                    }
                    ColorDialogBuilder.create(IdCardVerifyTask(activity, LoginPromptAction, { }, viewModel))
                        .show(activity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the view model's isLoading flag each time the page resumes.
        viewModel.resetOnResume()
    }

    override fun createPageStateBuilder(): PageStateConfig.Builder {
        val builder = super.createPageStateBuilder()
        // Keeps the base builder but uses photo_album_empty as the empty-state page.
        builder.emptyLayout = R.layout.photo_album_empty
        return builder
    }

    override fun loadMoreType(): LoadMoreType {
        // No paging: loadData returns every album in one pass.
        return LoadMoreType.NONE
    }

    fun toggleEditMode() {
        // The !! throws if isEditMode ever holds null; the view model starts it as false.
        viewModel.isEditMode.value = !viewModel.isEditMode.value!!
    }

}
