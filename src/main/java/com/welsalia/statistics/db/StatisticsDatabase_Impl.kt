/*
 * Implements the Room database by hand. createOpenHelper creates the table and the master table
 * with its identity hash on first open, and it checks the stored table against five expected
 * columns. Room compares the stored hash with IDENTITY_HASH when the file is opened, so a schema
 * change here has to move the SQL, the validation columns, the hash and the version together. The
 * DAO is created lazily, once per database instance.
 */
package com.welsalia.statistics.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.statistics.dao.StatisticsDao
import app.statistics.dao.StatisticsDaoImpl

/**
 * What Room's compiler generates for StatisticsDatabase (there is no annotation processor in this
 * build): Room.databaseBuilder finds this class by its name.
 */
class StatisticsDatabase_Impl : StatisticsDatabase() {
    @Volatile
    private var _statisticsDao: StatisticsDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 passed here is the schema version and has to match the version in
        // StatisticsDatabase's @Database annotation.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Column names, types and NOT NULL flags here have to agree with onValidateSchema
                // below, or validation of the file fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `extra` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room keeps the identity hash in a single row of room_master_table and compares
                // it on each later open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `t_statistics`")
                // Runs for a destructive migration; user callbacks are told only after the table
                // has been dropped.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stored first, so the database holds the open connection before the invalidation
                // tracker and the callbacks use it.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columns = HashMap<String, TableInfo.Column>(5)
                // In TableInfo.Column, the third argument is notNull and the fourth is the
                // primary-key position: 1 for id, 0 for no key.
                _columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns["extra"] = TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns["createTime"] = TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns["status"] = TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // The two empty sets mean no foreign keys and no indices are expected.
                val _info = TableInfo("t_statistics", _columns, HashSet(0), HashSet(0))
                val _existing = TableInfo.read(db, "t_statistics")
                // A mismatch is returned, not thrown; RoomOpenHelper turns it into an exception
                // whose message carries both table descriptions.
                if (_info != _existing) {
                    return RoomOpenHelper.ValidationResult(false,
                        "t_statistics(com.welsalia.statistics.db.entity.StatisticsEntity).\n Expected:\n$_info\n Found:\n$_existing")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Only t_statistics is tracked, with no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "t_statistics")

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `t_statistics`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after the transaction has ended. The checkpoint flushes the write-ahead log,
            // and VACUUM cannot run inside a transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(StatisticsDao::class.java to emptyList())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    override fun statisticsDao(): StatisticsDao {
        // Double-checked creation: the volatile read lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each making a DAO.
        _statisticsDao?.let { return it }
        synchronized(this) {
            if (_statisticsDao == null) {
                _statisticsDao = StatisticsDaoImpl(this)
            }
            return _statisticsDao!!
        }
    }

    private companion object {
        const val IDENTITY_HASH = "6f1b4c0e2d5a93b7e8c1f0a2d4b6e8c0"
    }
}
