package com.welsalia.statistics.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One statistics event waiting to be sent (status 1) in t_statistics. */
@Entity(tableName = "t_statistics")
data class StatisticsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val name: String,
    val extra: String,
    val createTime: Long,
    var status: Int
)
