/*
 * Holds the crop screen's state: the image path from the fragment arguments and a LiveData for
 * result text.
 */
package com.image.processing.module.text_recognition

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel

class CropImageViewModel(app: Application) : BaseViewModel(app) {

    val resultText = MutableLiveData<String>()

    //终端图片的存放路径
    var imgPath = ""

    override fun handleArguments(savedInstanceState: Bundle?) {
        // A missing bundle or key yields the text "null", because toString on a null String?
        // returns that rather than keeping the empty default.
        imgPath = savedInstanceState?.getString("img_path").toString()
    }
}
