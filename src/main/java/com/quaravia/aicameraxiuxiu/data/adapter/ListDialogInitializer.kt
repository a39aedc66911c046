/*
 * Sets up a CommonBindDialog with the list layout, width scale 1 and bottom gravity, and hands it
 * a ListDialogBinder as bindAction carrying the activity, list and confirm callback.
 */
package com.quaravia.aicameraxiuxiu.data.adapter

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.data.bean.DialogBean
import com.quaravia.aicameraxiuxiu.databinding.DialogListLayoutBinding
import com.rainy.dialog.CommonBindDialog

class ListDialogInitializer(
    private val fragmentActivity: FragmentActivity,
    private val list: List<DialogBean>,
    private val onClickNotarize:(selectIndex:Int)->Unit
) :
    Function1<CommonBindDialog<DialogListLayoutBinding>, Unit> {
    /**
     * The title is fixed here rather than passed in, so every dialog built this way shows the same
     * heading.
     */
    private val title = "列表选择框"
    override fun invoke(commonBindDialog: CommonBindDialog<DialogListLayoutBinding>) {
        commonBindDialog.apply {
            layoutId = R.layout.dialog_list_layout
            this.setWidthScale(1f)
            this.setGravity(Gravity.BOTTOM)
            bindAction = ListDialogBinder(fragmentActivity = fragmentActivity,title = title,list = list,onClickNotarize = onClickNotarize)
        }
    }
}
