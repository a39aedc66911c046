/*
 * Runs real downloads from a local FileHost through the SDK's click entry and the engine
 * Downloader, with one listener recording callback names. The tests cover a plain download checked
 * byte for byte and retries on failing requests up to a final error. They cover the download task
 * queue, which keeps two downloads running and pauses older ones to wait, later resuming them from
 * their byte offset. They also cover the queue's init task taking over existing downloads and the
 * engine's own limit of three at once. The queue and retry settings live in
 * TTAdSdk.downloadSettings and are removed before and after each test. tearDown also pauses engine
 * downloads and resets the queue's static lists and the registry.
 */
package app.download2

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import app.ad.download2.DownloadRegistry
import app.download.DownloadSdk
import app.result.DownloadResult
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ss.android.socialbase.paidownloader.downloader.Downloader
import com.ss.android.socialbase.paidownloader.model.DownloadInfo as EngineRecord
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import filehost.FileHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil
import testing.stopApp
import java.io.File
import java.util.Collections
import kotlin.random.Random

/** An advertised app is downloaded from the (local) file host, through the queue, with retries. */
@RunWith(RobolectricTestRunner::class)
class AdDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = FileHost().start()
    /**
     * The list is synchronized because callbacks arrive from download threads.
     */
    private val heard: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Set by onDownloadError and read only after the test has waited for "error".
     */
    private var error: DownloadResult? = null

    private val listener = object : DownloadTaskListener {
        override fun onDownloadStart(downloadEntry: DownloadEntry) { heard += "start" }
        override fun onIdle() { heard += "idle" }
        override fun onDownloadPaused() { heard += "paused" }
        override fun onDownloadCancelled() { heard += "cancelled" }
        // The label is needed because the parameter named error shadows the field.
        override fun onDownloadError(error: DownloadResult?) { heard += "error"; this@AdDownloadTest.error = error }
        override fun onDownloadFinished() { heard += "finished" }
        override fun onInstalled() { heard += "installed" }
    }

    @Before
    fun setUp() {
        // These are the four settings keys that the tests here change.
        TTAdSdk.downloadSettings.remove("pcdn_config")
        TTAdSdk.downloadSettings.remove("download_task_queue_opt_open")
        TTAdSdk.downloadSettings.remove("max_concurrency_thread_count")
        TTAdSdk.downloadSettings.remove("enable_download_task_queue")
    }

    @After
    fun tearDown() {
        // no download of this test goes on into the next one
        val engine = Downloader.getInstance()
        // Each running download is paused and the running map is awaited empty, so that no request
        // reaches the host after it stops.
        engine.running.keys.forEach { engine.pause(it) }
        idleUntil { engine.running.isEmpty() }
        host.stop()
        // setUp is reused to remove the same settings again.
        setUp()
        DownloadTaskQueue.started.set(false)
        DownloadTaskQueue.downloadingList.clear()
        DownloadTaskQueue.waitingList.clear()
        DownloadTaskQueue.manualPausedCount.set(0)
        DownloadRegistry.InstanceHolder.INSTANCE.downloadEntries.clear()
        TTAdSdk.events.clear()
        stopApp()
    }

    /** The host's click on an ad's download button (the ad SDK binds the ad to its handler). */
    private fun clickDownload(id: Long, url: String, settings: JSONObject? = null): DownloadTask {
        // The package name comes from the id, for example 701 gives com.example.game701, so each
        // test ad has its own package.
        val model = DownloadInfo().apply { this.id = id; packageName = "com.example.game$id"; appName = "Game"; downloadUrl = url; downloadSettings = settings }
        return TTAdSdk.onDownloadAdClick(app, model, AdDownloadEventConfig(), DownloadController(), listener, 2)!!
    }

    /**
     * The task's downloadInfo is the engine's record, and requireNotNull fails the test if there
     * is none.
     */
    private fun engineRecord(task: DownloadTask): EngineRecord = requireNotNull(task.downloadInfo)

    @Test
    fun theAdsAppIsDownloadedWithItsBytes() {
        val bytes = Random(1).nextBytes(300_000)
        val task = clickDownload(701, host.put("game.apk", bytes))

        idleUntil { "finished" in heard }
        val record = engineRecord(task)
        assertEquals(EngineRecord.STATUS_SUCCEEDED, record.status)
        assertArrayEquals(bytes, File(record.savePath, "game.apk").readBytes())
        // Idle callbacks are left out of the comparison.
        assertEquals(listOf("start", "finished"), heard.toList().filter { it != "idle" })
    }

    @Test
    fun aFailingServerIsRetriedOnTheNextSourceThenTheDownloadFails() {
        // the multi-source step: 2 retries after the first attempt
        TTAdSdk.downloadSettings.put("pcdn_config", JSONObject().put("chunk_retry_count", 2))
        // Ten failures outnumber the attempts: one first try plus two retries gives three range
        // requests, all of which fail.
        host.failNext(10)
        val task = clickDownload(702, host.put("broken.apk", Random(2).nextBytes(50_000)))

        idleUntil { "error" in heard }
        assertEquals(3, host.ranges.size)
        // The listener receives code 1047, and the engine record ends as failed.
        assertEquals(1047, error!!.code)
        assertEquals(EngineRecord.STATUS_FAILED, engineRecord(task).status)
    }

    /**
     * A new process starts with the host's settings switching the task queue on: a start-up poll of the settings turns it
     * on (5 s after the start), and 10 s later its init (or restore) runs; only then does this test's clicking begin.
     */
    private fun startWithTheQueueOn() {
        // The time is taken before the settings change, so the wait below is measured from when
        // the queue is switched on.
        val enabled = System.currentTimeMillis()
        TTAdSdk.downloadSettings.put("enable_download_task_queue", 1).put("max_concurrency_thread_count", 2)
        // Clearing the singleton makes init build a new DownloadSdk that reads the queue settings.
        DownloadSdk.instance = null
        TTAdSdk.init(app)
        idleUntil { DownloadTaskQueue.started.get() }
        // Waiting past 20 s covers the 5 s poll plus the 10 s init, with some margin.
        idleUntil { System.currentTimeMillis() - enabled > 20_000 }
    }

    @Test
    fun theQueueKeepsTwoRunningAndHandsOnWhenOneIsPausedOrEnds() {
        startWithTheQueueOn()
        // Each ad opts into the queue through its own task settings.
        val queued = JSONObject().put("download_task_queue_opt_open", 1)
        // A 40 ms delay per block slows the downloads so that several overlap.
        host.delayPerBlockMillis = 40
        val first = Random(3).nextBytes(400_000)
        val a = clickDownload(711, host.put("a.apk", first), queued)
        // Waiting for a to pass 20 000 bytes gives its later pause a nonzero offset.
        idleUntil { engineRecord(a).curBytes > 20_000 }
        val bUrl = host.put("b.apk", Random(4).nextBytes(400_000))
        val b = clickDownload(712, bUrl, queued)
        val c = clickDownload(713, host.put("c.apk", Random(5).nextBytes(400_000)), queued)

        // the oldest one waits (paused where it was) while the two newer ones run
        assertEquals(listOf(712L, 713L), DownloadTaskQueue.downloadingList.map { it.adDownloadModel.id })
        assertEquals(listOf(711L), DownloadTaskQueue.waitingList.map { it.adDownloadModel.id })
        idleUntil { engineRecord(a).status == EngineRecord.STATUS_PAUSED && !Downloader.getInstance().isDownloading(engineRecord(a).id) }
        val reached = engineRecord(a).curBytes
        // The reached offset lies strictly between 0 and the file size, so a was paused mid-file.
        assertTrue(reached in 1 until first.size)

        // the user pauses one of the running ones: the waiting one takes its place and goes on from the byte it reached
        clickDownload(712, bUrl, queued)
        // 713 keeps running and the waiting 711 is appended after it.
        assertEquals(listOf(713L, 711L), DownloadTaskQueue.downloadingList.map { it.adDownloadModel.id })
        // The resume asks the host for a range starting at the reached byte instead of starting
        // over.
        idleUntil { "bytes=$reached-" in host.ranges }

        // a fourth ad sends the oldest running one (c) to wait; when the running ones end, c goes on, the paused b does not
        val d = clickDownload(714, host.put("d.apk", Random(6).nextBytes(400_000)), queued)
        // c (713) waits first, followed by the user-paused b (712).
        assertEquals(listOf(713L, 712L), DownloadTaskQueue.waitingList.map { it.adDownloadModel.id })
        idleUntil { engineRecord(c).status == EngineRecord.STATUS_PAUSED && !Downloader.getInstance().isDownloading(engineRecord(c).id) }
        // Removing the delay lets the remaining downloads finish.
        host.delayPerBlockMillis = 0
        idleUntil { listOf(a, c, d).all { engineRecord(it).status == EngineRecord.STATUS_SUCCEEDED } }
        assertArrayEquals(first, File(engineRecord(a).savePath, "a.apk").readBytes())
        // b stays paused, because a download the user paused is not resumed by the queue.
        assertEquals(EngineRecord.STATUS_PAUSED, engineRecord(b).status)
        assertEquals(listOf(712L), DownloadTaskQueue.waitingList.map { it.adDownloadModel.id })
        idleUntil { DownloadTaskQueue.downloadingList.isEmpty() }
    }

    @Test
    fun aPausedDownloadContinuedWhileTwoRunTakesTheOldestOnesPlace() {
        startWithTheQueueOn()
        val queued = JSONObject().put("download_task_queue_opt_open", 1)
        host.delayPerBlockMillis = 40
        val a = clickDownload(731, host.put("a.apk", Random(7).nextBytes(400_000)), queued)
        val bUrl = host.put("b.apk", Random(8).nextBytes(400_000))
        val b = clickDownload(732, bUrl, queued)
        idleUntil { engineRecord(b).curBytes > 20_000 }
        // A second click on a running ad pauses it.
        clickDownload(732, bUrl, queued)
        idleUntil { engineRecord(b).status == EngineRecord.STATUS_PAUSED && !Downloader.getInstance().isDownloading(engineRecord(b).id) }
        // c starts while a is running and b is paused.
        val c = clickDownload(733, host.put("c.apk", Random(9).nextBytes(400_000)), queued)

        // the user goes on with b while two run: b runs in the oldest one's place, which waits
        clickDownload(732, bUrl, queued)
        // b takes the place of a, the oldest running download, so the order becomes 733 then 732.
        assertEquals(listOf(733L, 732L), DownloadTaskQueue.downloadingList.map { it.adDownloadModel.id })
        assertEquals(listOf(731L), DownloadTaskQueue.waitingList.map { it.adDownloadModel.id })
        idleUntil { engineRecord(a).status == EngineRecord.STATUS_PAUSED && !Downloader.getInstance().isDownloading(engineRecord(a).id) }
        host.delayPerBlockMillis = 0
        idleUntil { listOf(a, b, c).all { engineRecord(it).status == EngineRecord.STATUS_SUCCEEDED } }
    }

    @Test
    fun theQueuesInitTakesBackTheQueuedDownloadsKeepingTheNewestRunning() {
        // Only the concurrency limit is set here, and the init task is run directly instead of
        // through a start-up poll.
        TTAdSdk.downloadSettings.put("max_concurrency_thread_count", 2)
        host.delayPerBlockMillis = 40
        val queued = JSONObject().put("download_task_queue_opt_open", 1)
        // three queued ads downloading (the queue was off while they started), newest last
        val tasks = (1..3).map { n ->
            clickDownload(720L + n, host.put("q$n.apk", Random(n).nextBytes(200_000)), queued).also {
                (it.downloadModel as DownloadInfo).apply { queueTime = n * 1000L; downloadStartDate = n * 1000L }
            }
        }
        // All three have received bytes before the init task takes them over.
        idleUntil { tasks.all { engineRecord(it).curBytes > 0 } }

        // The init task runs synchronously on the test thread.
        TaskQueueInitTask(DownloadManagerHolder(DownloadTaskQueue.getInstance())).run()

        // With a limit of 2, the newest two (723 and 722) keep running, and 721 is sent to wait
        // and paused.
        assertEquals(listOf(723L, 722L), DownloadTaskQueue.downloadingList.map { it.adDownloadModel.id })
        assertEquals(listOf(721L), DownloadTaskQueue.waitingList.map { it.adDownloadModel.id })
        idleUntil { engineRecord(tasks[0]).status == EngineRecord.STATUS_PAUSED }
        assertEquals(EngineRecord.STATUS_RUNNING, engineRecord(tasks[2]).status)
        host.delayPerBlockMillis = 0
    }

    @Test
    fun theEngineRunsThreeAtOnceAndStartsTheWaitingOneWhenARunEnds() {
        host.delayPerBlockMillis = 40
        val files = (1..4).map { Random(10 + it).nextBytes(100_000) }
        // Without the queue settings, ids 730 to 733 go straight to the engine.
        val tasks = files.mapIndexed { n, bytes -> clickDownload(730L + n, host.put("e$n.apk", bytes)) }
        val engine = Downloader.getInstance()
        // Exactly three download at once, and the fourth stays pending in the engine until one of
        // them ends.
        idleUntil { tasks.count { engine.isDownloading(engineRecord(it).id) } == 3 }
        assertEquals(EngineRecord.STATUS_PENDING, engineRecord(tasks[3]).status)

        host.delayPerBlockMillis = 0
        idleUntil { tasks.all { engineRecord(it).status == EngineRecord.STATUS_SUCCEEDED } }
        // Each saved file is compared with the bytes it was served from.
        tasks.forEachIndexed { n, task -> assertArrayEquals(files[n], File(engineRecord(task).savePath, "e$n.apk").readBytes()) }
    }
}
