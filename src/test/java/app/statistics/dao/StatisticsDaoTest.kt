/*
 * Exercises the statistics DAO against an in-memory Room database that each test instance builds,
 * so every test starts empty. Rows are inserted with id 0, and Room assigns the key that insert
 * returns. The second test shows that the last column decides whether a row is pending: rows with
 * 1 are listed, and a row updated to 2 is not.
 */
package app.statistics.dao

import androidx.room.Room
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.stopApp

/** Statistics rows written and read back through the DAO. */
@RunWith(RobolectricTestRunner::class)
class StatisticsDaoTest {
    /**
     * allowMainThreadQueries lets the DAO calls run inside runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatisticsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.statisticsDao()

    @After
    fun tearDown() {
        db.close()
        stopApp()
    }

    @Test
    fun aRowIsWrittenAndReadBack() = runBlocking {
        val id = dao.insert(StatisticsEntity(0, "open", "{\"page\":1}", 1000L, 1))
        // The expected row is built with the returned id because the comparison includes the
        // assigned key.
        assertEquals(listOf(StatisticsEntity(id, "open", "{\"page\":1}", 1000L, 1)), dao.getPendingByName("open"))
    }

    @Test
    fun onlyPendingRowsAreListedAndTheOldestGoesFirst() = runBlocking {
        val first = dao.insert(StatisticsEntity(0, "a", "", 1L, 1))
        val second = dao.insert(StatisticsEntity(0, "b", "", 2L, 1))
        dao.insert(StatisticsEntity(0, "c", "", 3L, 1))
        // Setting b's last column to 2 takes it out of the pending set, so the count drops to 2 (a
        // and c) and a lookup by the name b returns nothing.
        dao.update(listOf(StatisticsEntity(second, "b", "", 2L, 2)))
        assertEquals(2, dao.countPending())
        // With a limit of 1, only the pending row with the smallest time is listed: a, at 1L,
        // rather than c, at 3L.
        assertEquals(listOf("a"), dao.getPendingList(1).map { it.name })
        assertEquals(emptyList<StatisticsEntity>(), dao.getPendingByName("b"))

        // deleteOldest removes a, so the later delete of the same entity has no row to remove, and
        // only c is left pending.
        dao.deleteOldest()
        dao.delete(first) // already gone: nothing changes
        assertEquals(listOf("c"), dao.getPendingList(10).map { it.name })
    }
}
