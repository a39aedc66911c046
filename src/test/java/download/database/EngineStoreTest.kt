/*
 * Tests that download records survive dropping the open SQLite handle and are read back from the
 * store. The records are written either through the engine's DownloadCache or through
 * SqlDownloadCache directly. record() fills every field that is checked later. dropDatabase closes
 * SqlDownloadCache.database and sets it to null, so the next read has to reopen the store.
 * AppContext.init runs before each test so the store has a context.
 */
package download.database

import app.download.AppContext
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache
import com.ss.android.socialbase.paidownloader.downloader.Downloader
import com.ss.android.socialbase.paidownloader.model.DownloadInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.stopApp

/** The download engine's records are kept in its SQLite store (downloader.db) and read back from it. */
@RunWith(RobolectricTestRunner::class)
class EngineStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One shared instance for every test, which is why dropDatabase resets its database between
     * tests.
     */
    private val store = SqlDownloadCache.getInstance()

    @Before
    fun setUp() = AppContext.init(app)

    @After
    fun tearDown() = stopApp()

    private fun record(id: Int, name: String) = DownloadInfo().apply {
        this.id = id; this.name = name; url = "http://127.0.0.1/$name"; savePath = app.filesDir.path
        // Paused at 1024 of 2048 bytes, so the progress fields are checked as two different
        // values.
        packageName = "com.example.game"; totalBytes = 2048; setCurBytes(1024); setStatus(DownloadInfo.STATUS_PAUSED)
        // The JSON's monitor_scene is the value expected back as the scene when none is stored.
        backupUrls = listOf("http://127.0.0.1/cdn/$name"); auxiliaryJson = """{"monitor_scene":"feed"}"""
        isFirstDownload = true; downloadTime = 2
    }

    /** Drops the open database, as a new process starts without it. */
    private fun dropDatabase() {
        store.getDownloadInfo(0) // waits for the queued writes
        SqlDownloadCache.database!!.close()
        // Nulling the reference forces the next access to reopen the database from disk.
        SqlDownloadCache.database = null
    }

    @Test
    fun engineRecordIsReadBackAfterTheDatabaseIsReopened() {
        DownloadCache.getInstance().save(record(7001, "game.apk"))
        // The ".tmp" name must be left out of the ".apk" extension query below.
        store.addDownloadInfo(record(7002, "game.apk.tmp"))
        dropDatabase()

        val restored = store.getDownloadInfo(7001)!!
        assertEquals("game.apk", restored.name)
        assertEquals("http://127.0.0.1/game.apk", restored.url)
        assertEquals(DownloadInfo.STATUS_PAUSED, restored.status)
        assertEquals(1024L, restored.curBytes)
        assertEquals(2048L, restored.totalBytes)
        assertEquals(listOf("http://127.0.0.1/cdn/game.apk"), restored.backupUrls)
        assertEquals("feed", restored.scene) // no stored scene: the auxiliary JSON's
        assertEquals(true, restored.isFirstDownload)
        assertEquals(2, restored.downloadTime)
        // Only 7001 ends in ".apk"; "game.apk.tmp" does not.
        assertEquals(listOf(7001), store.getDownloadInfosByFileExtension(".apk").map { it.id })
    }

    @Test
    fun engineFindsAStoredRecordNotInMemoryAndForgetsARemovedOne() {
        store.addDownloadInfo(record(7003, "other.apk")) // written by an earlier process
        dropDatabase()

        // The record was only ever written to the store, so Downloader has to read it from the
        // database.
        assertEquals("other.apk", Downloader.getInstance().getDownloadInfo(7003)!!.name)
        DownloadCache.getInstance().remove(7003)
        // Removing through DownloadCache also deletes the stored row.
        assertNull(store.getDownloadInfo(7003))
    }
}
