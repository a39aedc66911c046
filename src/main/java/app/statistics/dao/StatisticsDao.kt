/*
 * Room data-access interface for the t_statistics table, where rows with status 1 count as
 * pending. Every call is a suspend function.
 */
package app.statistics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.welsalia.statistics.db.entity.StatisticsEntity

@Dao
interface StatisticsDao {

    /**
     * 获取 status 为 1 的记录，最多 count 条
     */
    @Query("select * from t_statistics where status = 1 limit :count")
    suspend fun getPendingList(count: Int): List<StatisticsEntity>

    /**
     * Removes the single row with the smallest id; on an empty table, nothing changes.
     */
    @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
    suspend fun deleteOldest()

    /**
     * 获取指定名称下 status 为 1 的记录
     */
    @Query("select * from t_statistics where status = 1 and name = :name")
    suspend fun getPendingByName(name: String): List<StatisticsEntity>

    /**
     * Matches rows by primary key; an entity whose id has no row changes nothing.
     */
    @Update
    suspend fun update(entityList: List<StatisticsEntity>)

    @Query("delete from t_statistics where id = :id")
    suspend fun delete(id: Long)

    @Query("select count(*) from t_statistics where status = 1")
    suspend fun countPending(): Int

    /**
     * Returns the id of the newly inserted row.
     */
    @Insert
    suspend fun insert(entity: StatisticsEntity): Long
}
