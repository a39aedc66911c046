/*
 * Implements the statistics DAO against Room directly. Each method builds or reuses a SQL
 * statement, binds its arguments and runs it through CoroutinesRoom.execute. Reads take a pooled
 * RoomSQLiteQuery, map the cursor row by row into StatisticsEntity, and release both cursor and
 * query in finally. Writes run inside an explicit transaction, using either an insertion/update
 * adapter or a shared prepared statement that is acquired before the work and released after it,
 * so one compiled statement is reused across calls.
 */
package app.statistics.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import java.util.concurrent.Callable

class StatisticsDaoImpl(
    database: StatisticsDatabase,
) : StatisticsDao {
    private val __db: RoomDatabase
    private val __insertAdapterOfStatisticsEntity: EntityInsertionAdapter<StatisticsEntity>
    private val __updateAdapterOfStatisticsEntity: EntityDeletionOrUpdateAdapter<StatisticsEntity>
    /**
     * A shared statement hands out its cached compiled statement to one holder at a time. Each
     * acquire must be paired with release, or later callers get freshly compiled statements.
     */
    private val __preparedStmtOfDelete: SharedSQLiteStatement
    private val __preparedStmtOfDeleteOldest: SharedSQLiteStatement

    /**
     * Each statement object is created once here and bound to the given database.
     */
    init {
        this.__db = database
        this.__insertAdapterOfStatisticsEntity = object :
            EntityInsertionAdapter<StatisticsEntity>(database) {
            public override fun createQuery(): String =
                "INSERT OR ABORT INTO `t_statistics` (`id`,`name`,`extra`,`createTime`,`status`) VALUES (nullif(?, 0),?,?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: StatisticsEntity) {
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.extra)
                statement.bindLong(4, entity.createTime)
                statement.bindLong(5, entity.status.toLong())
            }
        }
        this.__updateAdapterOfStatisticsEntity = object :
            EntityDeletionOrUpdateAdapter<StatisticsEntity>(database) {
            public override fun createQuery(): String =
                "UPDATE OR ABORT `t_statistics` SET `id` = ?,`name` = ?,`extra` = ?,`createTime` = ?,`status` = ? WHERE `id` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: StatisticsEntity) {
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.extra)
                statement.bindLong(4, entity.createTime)
                statement.bindLong(5, entity.status.toLong())
                statement.bindLong(6, entity.id)
            }
        }
        this.__preparedStmtOfDelete = object : SharedSQLiteStatement(database) {
            public override fun createQuery(): String = "delete from t_statistics where id = ?"
        }
        this.__preparedStmtOfDeleteOldest = object : SharedSQLiteStatement(database) {
            public override fun createQuery(): String =
                "delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)"
        }
    }

    override suspend fun getPendingList(count: Int): List<StatisticsEntity> {
        val _sql: String = "select * from t_statistics where status = 1 limit ?"
        // One argument slot is reserved for the LIMIT value. For example, count 50 returns at most
        // 50 rows. In SQLite a negative LIMIT means no limit.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, count.toLong())
        // Lets cancelling the calling coroutine cancel the running query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false runs this read without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            object : Callable<List<StatisticsEntity>> {
                override fun call(): List<StatisticsEntity> {
                    val _cursor = query(__db, _statement, false, null)
                    try {
                        // Column positions are resolved by name once, before the loop; a missing
                        // column throws instead of reading the wrong index.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_cursor, "extra")
                        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
                        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        val _result = mutableListOf<StatisticsEntity>()
                        while (_cursor.moveToNext()) {
                            val _item: StatisticsEntity
                            val _tmpId: Long
                            _tmpId = _cursor.getLong(_columnIndexOfId)
                            val _tmpName: String
                            _tmpName = _cursor.getString(_columnIndexOfName)
                            val _tmpExtra: String
                            _tmpExtra = _cursor.getString(_columnIndexOfExtra)
                            val _tmpCreateTime: Long
                            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
                            val _tmpStatus: Int
                            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
                            _item = StatisticsEntity(_tmpId, _tmpName, _tmpExtra, _tmpCreateTime, _tmpStatus)
                            _result.add(_item)
                        }
                        // An empty table, or no pending rows, yields an empty list.
                        return _result
                    } finally {
                        // Runs on every path, including exceptions, so the cursor is closed and
                        // the pooled query is returned.
                        _cursor.close()
                        _statement.release()
                    }
                }
            })
    }

    override suspend fun deleteOldest() {
        // true runs the callable in Room's transaction context.
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                // The statement is acquired before the transaction begins and released only after
                // it ends.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldest.acquire()
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    // Without this call, endTransaction rolls the delete back.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    __preparedStmtOfDeleteOldest.release(_stmt)
                }
            }
        })
    }

    override suspend fun getPendingByName(name: String): List<StatisticsEntity> {
        val _sql: String = "select * from t_statistics where status = 1 and name = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Names are compared exactly, so only rows whose name equals the argument are returned.
        _statement.bindString(_argIndex, name)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            object : Callable<List<StatisticsEntity>> {
                override fun call(): List<StatisticsEntity> {
                    val _cursor = query(__db, _statement, false, null)
                    try {
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_cursor, "extra")
                        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
                        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        val _result = mutableListOf<StatisticsEntity>()
                        while (_cursor.moveToNext()) {
                            val _item: StatisticsEntity
                            val _tmpId: Long
                            _tmpId = _cursor.getLong(_columnIndexOfId)
                            val _tmpName: String
                            _tmpName = _cursor.getString(_columnIndexOfName)
                            val _tmpExtra: String
                            _tmpExtra = _cursor.getString(_columnIndexOfExtra)
                            val _tmpCreateTime: Long
                            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
                            val _tmpStatus: Int
                            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
                            _item = StatisticsEntity(_tmpId, _tmpName, _tmpExtra, _tmpCreateTime, _tmpStatus)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            })
    }

    override suspend fun update(entityList: List<StatisticsEntity>): Unit = CoroutinesRoom.execute(__db,
        true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // One UPDATE runs per entity inside a single transaction. If any update
                    // throws, setTransactionSuccessful is skipped and none of them are kept.
                    __updateAdapterOfStatisticsEntity.handleMultiple(entityList)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    override suspend fun delete(id: Long) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
                var _argIndex: Int = 1
                // For example, delete(7) removes the row with id 7 if there is one, and otherwise
                // changes nothing.
                _stmt.bindLong(_argIndex, id)
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    __preparedStmtOfDelete.release(_stmt)
                }
            }
        })
    }

    override suspend fun countPending(): Int {
        val _sql: String = "select count(*) from t_statistics where status = 1"
        // Zero argument slots, because this query has no placeholders.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
            override fun call(): Int {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // count(*) without GROUP BY returns one row, so the 0 branch only covers a
                    // cursor with no rows.
                    return if (_cursor.moveToFirst()) {
                        val _result: Int
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp
                        _result
                    } else {
                        0
                    }
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun insert(entity: StatisticsEntity): Long = CoroutinesRoom.execute(__db, true,
        object : Callable<Long> {
            override fun call(): Long {
                __db.beginTransaction()
                try {
                    // Yields the rowid SQLite assigned, or the given id when it is nonzero. If the
                    // insert throws, the transaction is rolled back.
                    val _result: Long = __insertAdapterOfStatisticsEntity.insertAndReturnId(entity)
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            }
        })
}
