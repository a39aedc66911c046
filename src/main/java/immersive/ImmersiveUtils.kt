package immersive

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity

/** Status bar styles of the screens. */
object ImmersiveUtils {

    /** Lays the screen out under a transparent status bar. */
    @Suppress("DEPRECATION")
    fun applyImmersive(activity: FragmentActivity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status bar icons, for the light screens. */
    @Suppress("DEPRECATION")
    fun applyStatusBarStyle(activity: FragmentActivity?) {
        val decorView = activity?.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
