package com.ralveza.camera.widget

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.permission.PermissionRequester
import com.ralveza.camera.R

/**
 * 录音权限
 */
internal class AudioPermissionListener(private val preview: Preview) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing if the preview is not attached to an activity.
        val activity = preview.getActivity() as FragmentActivity?
        if (activity != null) {
            // Unlike the camera listener, this requests only RECORD_AUDIO, with its own rationale
            // and toast.
            PermissionRequester.requestPermission(
                activity = activity,
                permission = Manifest.permission.RECORD_AUDIO,
                rationale = preview.context.getString(R.string.permission_desc_audio),
                deniedToast = preview.context.getString(R.string.permission_denied_audio_toast),
                onPermissionsRefresh = PermissionsRefreshRetry(preview)
            )
        }
    }
}
