/*
 * On any activity result, the held fragment is cast to InvisibleFragment and given a new i_2 built
 * from that same fragment. The result itself is not read, and any other fragment type fails the
 * cast.
 */
package com.image.processing.module.text_recognition

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.request.InvisibleFragment

class PermissionRequestCallback(val fragment: Fragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult?) {
        val invisibleFragment = fragment as InvisibleFragment
        invisibleFragment.a(com.permissionx.guolindev.request.i_2(invisibleFragment))
    }
}
