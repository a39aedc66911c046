/*
 * Click handler on the preview that asks for the camera permission through requestPermission. The
 * rationale and denial toast texts come from the camera module's strings. A
 * PermissionsRefreshOnBind built on the same preview is passed as the success callback.
 */
package com.ralveza.camera.widget

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralveza.camera.R
import com.welsalia.permission.PermissionRequester.requestPermission

/**
 * 拍照权限
 */
internal class PermissionRequestListener(private val preview: Preview) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing is requested when the preview has no hosting activity.
        val activity = preview.getActivity() as FragmentActivity?
        if (activity != null) {
            activity.requestPermission(
                permission = Manifest.permission.CAMERA,
                description = preview.context.getString(R.string.permission_desc_camera),
                failMsg = preview.context.getString(R.string.permission_denied_camera_toast),
                success = PermissionsRefreshOnBind(preview)
            )
        }
    }
}
