package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import listener.ItemClickCallback

/**
 * A list adapter over data-binding item layouts: each item goes into the layout's variable
 * itemVariableId; when pageVariableId is not 0, that variable gets the View.OnClickListener that
 * reports clicks on the item or its child views to itemClickListener.
 */
abstract class CommonAdapter<T>(
    private val itemVariableId: Int = 27,
    private val pageVariableId: Int = 0,
    diffCallback: DiffUtil.ItemCallback<T>,
    var itemClickListener: ItemClickCallback<T>? = null
) : ListAdapter<T, BaseViewHolder<ViewDataBinding>>(diffCallback) {

    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> =
        BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position)
        val clickListener = View.OnClickListener { view ->
            val at = holder.bindingAdapterPosition
            if (at != -1) itemClickListener?.onItemClick(holder.itemView, view, getItem(at), at)
        }
        holder.itemView.setOnClickListener(clickListener)
        holder.binding.setVariable(itemVariableId, item)
        if (pageVariableId != 0) holder.binding.setVariable(pageVariableId, clickListener)
        holder.binding.executePendingBindings()
    }
}
