/*
 * Starts the picture picker's crop step: the picked source is turned into a file path and a
 * container activity is opened showing CroppingFragment with that single picture. The activity is
 * started from the picker's fragment with the picker's request code, so the answer returns to that
 * fragment.
 */
package crop

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.picture.PictureRequest
import com.image.processing.data.bean.ImageBean
import com.image.processing.module.image_segmentation.CroppingFragment
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.welsalia.base.util.FragmentContainerActivity

/**
 * The picker's crop step: the picked picture opens in the crop page, which hands the cropped file
 * back as the picker's crop result.
 */
class RequestCropHandler(private val request: PictureRequest) : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val context = fragment.requireContext()
        // A file uri already holds a usable path; any other scheme, such as content, is first
        // copied into the app sandbox along with its MIME type.
        val path = if (srcUri.scheme == "file") srcUri.path
        else SandboxTransformUtils.copyPathToSandbox(context, srcUri.toString(), context.contentResolver.getType(srcUri))
        // The extras name the fragment to host, a one-item picture list and the back_status flag
        // the crop page reads.
        val intent = Intent(context, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT_CLASS, CroppingFragment::class.java.name)
            .putParcelableArrayListExtra("INTENT_PUZZLE_IMAGEBEAN_LIST", arrayListOf(ImageBean(path)))
            .putExtra("back_status", true)
        // The request code is the picker's own, so the result reaches the picker fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode)
    }
}
