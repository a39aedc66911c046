/*
 * Click handler that requests camera and microphone permission together for the preview, with one
 * rationale and one denial message from string resources.
 */
package com.ralveza.camera.widget

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.permission.PermissionRequester.requestPermissionsFromActivity
import com.ralveza.camera.R

/**
 * 相机权限
 */
internal class CameraPermissionListener(private val preview: Preview) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = preview.getActivity() as FragmentActivity?
        if (activity != null) {
            // Both permissions are asked for at once, so one grant covers capturing video with
            // sound.
            val permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            // The final argument is a PermissionsRefreshAction built from the preview.
            activity.requestPermissionsFromActivity(
                permissions,
                preview.context.getString(R.string.permission_desc_video_audio),
                preview.context.getString(R.string.permission_denied_camera_toast),
                null,
                null,
                PermissionsRefreshAction(preview)
            )
        }
    }
}
