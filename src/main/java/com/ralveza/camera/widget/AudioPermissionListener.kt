/*
 * Click handler that requests microphone permission for the preview, with rationale and denial
 * text taken from string resources. On success it runs a PermissionsRefreshRetry built from the
 * same preview.
 */
package com.ralveza.camera.widget

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.permission.PermissionRequester.requestPermission
import com.ralveza.camera.R

/**
 * 录音权限
 */
internal class AudioPermissionListener(private val preview: Preview) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no activity the click does nothing and no request is made.
        val activity = preview.getActivity() as FragmentActivity?
        if (activity != null) {
            activity.requestPermission(
                permission = Manifest.permission.RECORD_AUDIO,
                description = preview.context.getString(R.string.permission_desc_audio),
                failMsg = preview.context.getString(R.string.permission_denied_audio_toast),
                success = PermissionsRefreshRetry(preview)
            )
        }
    }
}
