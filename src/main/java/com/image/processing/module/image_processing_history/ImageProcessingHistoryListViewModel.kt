/*
 * Builds the history list from LitePal records. Every ImageProcessingHistoryTable row is loaded
 * and may be narrowed to one photo type. The rows are then sorted, grouped by their day timestamp
 * and wrapped as one ImageProcessingHistoryBean per day with a formatted date label. The view
 * model also holds the selectAll flag that the fragment sets, and resetting it posts an event.
 */
package com.image.processing.module.image_processing_history

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.list.BaseListViewModel
import com.image.processing.data.bean.ImageProcessingHistoryBean
import com.image.processing.data.bean.ImageProcessingHistoryTable
import event2.ChangeTabManageBtnEvent
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.Date

class ImageProcessingHistoryListViewModel(app: Application, bundle: Bundle?) :
    BaseListViewModel<ImageProcessingHistoryBean>(app) {
    /**
     * Reads the same key as startStatus, so the two differ only when there is no bundle: true
     * here, false there.
     */
    val startEnabled: Boolean = bundle?.getBoolean("start_status", false) ?: true
    val startStatus: Boolean = bundle?.getBoolean("start_status", false) ?: false
    /**
     * -1 means no filter, so loadData keeps records of every photo type.
     */
    val photoType = bundle?.getInt("photo_type", -1) ?: -1
    val selectAll = MutableLiveData<Boolean>(false)

    // Groups the history records by day, optionally filtered by photo type, newest group first.
    override suspend fun loadData(): List<ImageProcessingHistoryBean> {
        val allHistory = mutableListOf<ImageProcessingHistoryBean>()
        var tables = LitePal.findAll(ImageProcessingHistoryTable::class.java)
        if (photoType == -1) {
            // groupBy keeps keys in order of first appearance, so the groups follow the
            // comparator's order and reversed() flips it; a null zeroTimestamp gets a null label.
            tables.sortedWith(ZeroTimestampComparator()).groupBy { it.zeroTimestamp }
                .forEach { (k, v) ->
                    allHistory.add(ImageProcessingHistoryBean(k, k?.let { timestamp ->
                        SimpleDateFormat("yyyy年MM月dd日").format(Date(timestamp))
                    }, v))
                }
        } else {
            tables = tables.filter { it.photoType == photoType }
            tables.sortedWith(ZeroTimestampSortComparator()).groupBy { it.zeroTimestamp }
                .forEach { (k, v) ->
                    allHistory.add(ImageProcessingHistoryBean(k, k?.let { timestamp ->
                        SimpleDateFormat("yyyy年MM月dd日").format(Date(timestamp))
                    }, v))
                }
        }
        return allHistory.reversed()
    }

    override fun resetSelectAll() {
        super.resetSelectAll()
        selectAll.value = false
        // The event carries no data and is posted only after selectAll is false.
        EventBus.getDefault().post(ChangeTabManageBtnEvent())
    }
}
