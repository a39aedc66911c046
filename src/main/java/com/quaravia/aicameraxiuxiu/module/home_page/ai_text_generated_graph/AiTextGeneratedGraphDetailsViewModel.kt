/*
 * Holds the screen's state as LiveData, seeded from the PhotoAlbumItem in the bundle. promptWords
 * and promptHInt both start from the item's prompt. The length starts at 0 until the fragment sets
 * it, and strength, guidance scale and steps start at 0.5, 7.0 and 20.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel

class AiTextGeneratedGraphDetailsViewModel(app: Application, bundle: Bundle) :
    MYBaseViewModel(app) {
    /**
     * getParcelable gives null when the key is absent, so the prompt values start as null.
     */
    val photoAlbumItem = bundle.getParcelable<PhotoAlbumItem>("photo_album")

    //用户输入的提示词
    val promptInput = MutableLiveData<String>()

    //推荐的提示词
    val promptWords = MutableLiveData<String>(photoAlbumItem?.promptWords)

    //输入框为空时的提示(上次的提示词),再次生成时作为默认提示词
    val promptHInt = MutableLiveData<String>(photoAlbumItem?.promptWords)

    //提示词长度
    val promptLength = MutableLiveData<Int>(0)

    //指定AI程度
    val strength = MutableLiveData<Double>(0.5)

    //图片变化范围
    val guidanceScale = MutableLiveData<Double>(7.0)

    //调整精度
    val ddimSteps = MutableLiveData<Long>(20)
}
