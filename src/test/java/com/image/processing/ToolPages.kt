package com.image.processing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.image.processing.util.PhotoSelectorUtil.PhotoSelectorResult
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A picture in the phone's storage as the picker hands it over: a PNG of [width]x[height], of one [color] or else varied pixels. */
fun pickedImage(width: Int = 400, height: Int = 300, color: Int? = null, name: String = "picked_${width}x${height}_$color.png"): String {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (x in 0 until width) for (y in 0 until height)
        bitmap.setPixel(x, y, color ?: Color.rgb(x * 255 / width, y * 255 / height, (x * 31 + y * 17) % 256))
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.path
}

/** What the picker reports for [paths] when nothing was compressed. */
fun picked(vararg paths: String) = paths.map { PhotoSelectorResult(File(it).name, it, null, it) }

/** Opens the page that [from] started (a launcher's or a page's startFragment), as the system would. */
inline fun <reified T : Fragment> followPage(from: android.app.Activity): Pair<FragmentContainerActivity, T> {
    val intent: Intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
    return openPage(intent)
}

inline fun <reified T : Fragment> openPage(intent: Intent): Pair<FragmentContainerActivity, T> {
    val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
    return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/** An activity the launchers start from. */
fun hostActivity(): FragmentContainerActivity =
    Robolectric.buildActivity(FragmentContainerActivity::class.java, Intent().putExtra(FragmentContainerActivity.FRAGMENT_CLASS, Fragment::class.java.name)).setup().get()

fun decodeSize(path: String): Pair<Int, Int> =
    BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }.let { it.outWidth to it.outHeight }

/** The picker ignores an opening within 600 ms of the clock's last one, and each test starts the clock anew. */
fun allowPickerToOpen() =
    com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)

/** The user's choice in the opened picker, as PictureSelector hands it to the listener it was opened with. */
fun pickInPicker(vararg paths: String) {
    val app = RuntimeEnvironment.getApplication()
    val media = paths.map { LocalMedia.generateLocalMedia(app, it).apply { realPath = it } }
    SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(media))
}
