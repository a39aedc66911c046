package com.welsalia.common.module.mine.shortcut

import android.view.View
import androidx.fragment.app.Fragment
import app.tabevent.ChangeTabEvent
import org.greenrobot.eventbus.EventBus

/** A shortcut button: switches the home screen to the tab at tabPosition. */
class ShortcutClickListener(private val fragment: Fragment, private val tabPosition: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded) EventBus.getDefault().post(ChangeTabEvent(tabPosition))
    }
}
