/*
 * Shows one category of decals as a vertical four-column grid, and posts an EditImageModelEvent on
 * the default EventBus when a decal is tapped. The view model receives the fragment's arguments
 * through Koin, and those arguments carry the decal list as JSON. onViewCreated binds the layout
 * and then starts the load. Load-more is turned off, so the whole list arrives in a single load.
 */
package com.image.processing.module.image_watermark.decal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.image.processing.R
import com.image.processing.data.bean.ImageBean
import com.image.processing.data.bean.decal_bean.ResourcesItemModel
import com.image.processing.databinding.DecalFragmentListBinding
import event2.EditImageModelEvent
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DecalListFragment : BaseListFragment<DecalFragmentListBinding, DecalListViewModel, ResourcesItemModel>() {

    override val viewModel by viewModel<DecalListViewModel> { parametersOf(arguments) }

    private val pageAdapter: CommonAdapter<ResourcesItemModel> = createPageAdapter(R.layout.item_paster)

    override fun hasTopBar(): Boolean = false

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
    }

    override val adapter: CommonAdapter<ResourcesItemModel> get() = pageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listBinding = binding
        listBinding.lifecycleOwner = viewLifecycleOwner
        listBinding.page = this
        listBinding.viewModel = viewModel

        viewModel.startLoad()

        topBar?.setTitle("")
    }

    override fun loadMoreType(): LoadMoreType {
        return LoadMoreType.NONE
    }

    override fun onItemClick(itemView: View, view: View, t: ResourcesItemModel, position: Int) {
        // Only the tapped decal's URL is forwarded, wrapped in an ImageBean. The position and the
        // views are not used.
        EventBus.getDefault().post(EditImageModelEvent(ImageBean(t.url)))
    }
}
