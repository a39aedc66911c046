/*
 * Drives one run of the app as a first-time user would, inside Robolectric with native graphics so
 * views really draw. Control passes from start() to follow(), which picks up the activity the
 * current one launched, and then to show(), which idles the main looper, prints the texts from
 * texts() and writes a PNG. Nothing is shared between screens except the running app, which
 * tearDown stops after the test.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaravia.aicameraxiuxiu.module.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import testing.stopApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (see README): launches the manifest's launcher activity in Robolectric as a new
 * user would, taps through the guide, and for each screen reached prints its visible texts and saves
 * a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @After
    fun tearDown() = stopApp()

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // If the splash screen started no activity, the run ends here without failing.
        var screen = follow(launcher) ?: return
        show(screen, "guide")
        repeat(3) {
            // Each tap goes to the first child of the guide's content view, and the one-second
            // idle after it lets posted work run.
            screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        screen = follow(screen) ?: return
        show(screen, "home")
    }

    /** The activity that [from] started, created and shown. */
    private fun follow(from: Activity): Activity? {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: return null
        // Only an explicit intent with a component works here; an implicit one makes this line
        // throw.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun show(activity: Activity, name: String) {
        // Posted layout and data work must run before the texts and pixels are read.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }

        // createBitmap throws on a zero size, so an unmeasured decor view still gives a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view and all of its children are left out.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // Texts come depth first, in child order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
