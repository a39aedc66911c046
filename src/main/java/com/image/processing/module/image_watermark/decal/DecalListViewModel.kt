/*
 * Turns the JSON string passed under the "list" key into decal items with Gson.
 */
package com.image.processing.module.image_watermark.decal

import android.app.Application
import android.os.Bundle
import com.welsalia.base.arch.list.BaseListViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.processing.data.bean.decal_bean.ResourcesItemModel
import java.lang.reflect.Type

class DecalListViewModel(app: Application, bundle: Bundle) :
    BaseListViewModel<ResourcesItemModel>(app = app) {

    /**
     * Read once when the view model is built. It is null when the bundle has no "list" entry.
     */
    val listJson: String? = bundle.getString("list")

    override suspend fun loadData(): List<ResourcesItemModel> {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ResourcesItemModel objects rather than maps.
        val listType: Type =
            object : TypeToken<List<ResourcesItemModel>>() {}.type

        return Gson().fromJson(listJson, listType)
    }
}
