/*
 * Covers the AI pages reached from the album page on the home tab: the prompt page for
 * text-to-image and image-to-image, and the details page opened after generation. follow() waits
 * for the page an activity starts, because the SDK start and generation run off the main thread,
 * then builds that page from the intent. generate() taps generate and checks the loading dialog is
 * shown while generating and gone once details opened. Results are checked as files by path, size
 * and pixels, and saved rows are read back through LitePal.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import testing.tap
import testing.withText
import java.io.File

/** Text-to-image, image-to-image and the result's details, from the home entries (AI SDK stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiGraphTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The prompt expected after choosing the second suggestion.
     */
    private val beach = "阳光海滩，一个清纯甜美的少女，身穿泳装在海滩晒日光浴"

    @After
    fun tearDown() = stopApp()

    private fun home(): Pair<HomeTabActivity, PhotoAlbumListFragment> {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        return home to home.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumListFragment>().single()
    }

    /** The page [from] opens (the AI SDK starts first, off the main thread). */
    private inline fun <reified T> follow(from: Activity): Pair<FragmentContainerActivity, T> {
        // peekNextStartedActivity does not consume the intent, so the next line still reads it.
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun item(list: RecyclerView, position: Int) =
        list.apply { measure(0, 0); layout(0, 0, 1000, 1000) }.findViewHolderForAdapterPosition(position)!!.itemView

    /** Generates and follows the result to its details page. */
    private fun generate(activity: FragmentContainerActivity, page: AiTextGeneratedGraphFragment): Pair<FragmentContainerActivity, AiTextGeneratedGraphDetailsFragment> {
        tap(page.requireView().withText(app.getString(R.string.ai_generate)))
        // The dialog is already showing right after the tap, before generation ends.
        assertTrue(page.loadingDialog!!.isShowing)
        val details = follow<AiTextGeneratedGraphDetailsFragment>(activity)
        // By the time the details page was started, the dialog is dismissed.
        assertFalse(page.loadingDialog!!.isShowing)
        return details
    }

    private val FragmentContainerActivity.details get() = supportFragmentManager.fragments.single() as AiTextGeneratedGraphDetailsFragment

    @Test
    fun textToImageDrawsTheSuggestedPromptInTheChosenStyleAndSizeThenOpensTheDetails() {
        val (home, album) = home()
        tap(album.requireView().withText(app.getString(R.string.home_text_to_image)))
        val (activity, page) = follow<AiTextGeneratedGraphFragment>(home)
        // a suggestion replaces the prompt once confirmed
        tap(item(page.binding.recyclerHint, 1))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The prompt view updates on the main looper, so it is idled before reading its text.
        ShadowLooper.idleMainLooper()
        assertEquals(beach, page.binding.tvTitle.text.toString())
        // Style 1 and size 1 are chosen; they show up below as "watercolor painting" and a
        // 768×1365 picture.
        tap(item(page.binding.recyclerStyle, 1))
        tap(item(page.binding.recyclerSize, 1))
        val (_, details) = generate(activity, page)
        val result = details.viewModel.photoAlbumItem!!
        assertEquals("watercolor painting", result.style)
        assertEquals(beach, result.promptWords)
        // A fresh result is kept in cacheDir/Pictures, not in the app album, until it is saved.
        assertEquals(File(app.cacheDir, "Pictures"), File(result.photoUrl).parentFile)
        val picture = BitmapFactory.decodeFile(result.photoUrl)
        assertEquals(768 to 1365, picture.width to picture.height)
    }

    @Test
    fun aPromptIsCutToAHundredCharacters() {
        val (home, album) = home()
        tap(album.requireView().withText(app.getString(R.string.home_text_to_image)))
        val (_, page) = follow<AiTextGeneratedGraphFragment>(home)
        // 130 characters are entered, 30 over the limit.
        page.binding.tvTitle.setText("字".repeat(130))
        assertEquals("提示词最多不超过100个字欧~", ShadowToast.getTextOfLatestToast())
        // The view model keeps only the first 100 characters.
        assertEquals(100, page.viewModel.promptText.value!!.length)
        ShadowLooper.idleMainLooper()
        // The counter must read 100 of 100 once the looper has run.
        page.requireView().withText("100/100字")
    }

    /** The picker ignores an opening within 600 ms of its last one, and each test starts the clock anew. */
    private fun allowPickerToOpen() =
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)

    @Test
    fun eachAiEntryIsFreeOnceThenBehindLoginAndVip() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        allowPickerToOpen()
        val (home, album) = home()
        // Each of the four entries is checked the same way: once free, then blocked.
        for (entry in listOf(R.string.home_text_to_image, R.string.home_image_to_image, R.string.home_bot, R.string.home_face_swap)) {
            tap(album.requireView().withText(app.getString(entry)))
            // The first tap on an entry starts a page and consumes that intent.
            idleUntil { shadowOf(home).nextStartedActivity != null }
            // Clearing toasts makes the wait below end only on a toast raised by the second tap.
            ShadowToast.reset()
            tap(album.requireView().withText(app.getString(entry)))
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
            // The blocked second tap starts nothing.
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun imageToImageSendsThePickedPictureWithTheChosenStrength() {
        // A solid blue 300×300 picture, so any change made by generation would show in its pixels.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        allowPickerToOpen()
        val (home, album) = home()
        tap(album.requireView().withText(app.getString(R.string.home_image_to_image)))
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        // The first tap opens the PictureSelector activity; the user's choice is then fed in
        // through its result callback.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // the user's choice in the picker, as PictureSelector hands it over
        val media = LocalMedia.generateLocalMedia(app, picked.path).apply { realPath = picked.path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        val (activity, page) = follow<AiTextGeneratedGraphFragment>(home)
        assertEquals(picked.path, page.viewModel.imageUrl)
        page.requireView().withText(app.getString(R.string.home_image_to_image))
        // strength 0 keeps the sent picture as it is
        page.binding.strengthSeekBar.progress = 0
        // Progress 0 maps to a strength of exactly 0.0.
        assertEquals(0.0, page.viewModel.strength.value)
        val (_, details) = generate(activity, page)
        val result = BitmapFactory.decodeFile(details.viewModel.photoAlbumItem!!.photoUrl)
        val pixel = result.getPixel(5, 5)
        // Near pure blue within 8 per channel, with the pixel's hex as the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 8 && Color.green(pixel) < 8 && Color.blue(pixel) > 247)
    }

    @Test
    fun detailsShareSaveToGalleryAndAlbumAndRegenerate() {
        val (home, album) = home()
        tap(album.requireView().withText(app.getString(R.string.home_text_to_image)))
        val (first, page) = follow<AiTextGeneratedGraphFragment>(home)
        // The prompt is typed directly rather than picked from the suggestions.
        page.binding.tvTitle.setText("海边的灯塔")
        val (activity, details) = generate(first, page)
        val view = details.requireView()

        tap(view.withText(app.getString(R.string.ai_share)))
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.packageName, send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(view.withText(app.getString(R.string.ai_save_gallery)))
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name))
        idleUntil { gallery.listFiles()?.isNotEmpty() == true }
        // The gallery holds one file of the same byte length as the result, i.e. a copy of it.
        assertEquals(File(details.viewModel.photoAlbumItem!!.photoUrl).length(), gallery.listFiles()!!.single().length())

        tap(view.withText(app.getString(R.string.ai_save_album)))
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val row = LitePal.findAll(PhotoAlbumItem::class.java).single()
        // The saved row keeps the typed prompt and the result's path.
        assertEquals("海边的灯塔" to details.viewModel.photoAlbumItem!!.photoUrl, row.promptWords to row.photoUrl)

        // cleared, the prompt falls back to the last one; the new picture opens in new details
        tap(view.withText(app.getString(R.string.ai_prompt_clear)))
        assertEquals("", details.viewModel.promptWords.value)
        tap(view.withText(app.getString(R.string.ai_regenerate)))
        assertTrue(details.loadingDialog!!.isShowing)
        val (_, again) = follow<AiTextGeneratedGraphDetailsFragment>(activity)
        assertFalse(details.loadingDialog!!.isShowing)
        val regenerated = again.viewModel.photoAlbumItem!!
        // With the prompt cleared, regeneration reuses the last prompt, yet writes a new file at a
        // different path.
        assertEquals("海边的灯塔", regenerated.promptWords)
        assertTrue(regenerated.photoUrl != row.photoUrl && File(regenerated.photoUrl).exists())
    }
}
