/*
 * Decodes the result's Base64 text into the test image, then hides loading.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.ResultFilterBean

internal suspend fun FilterListFragment.ShowTestImageCoroutine(bean: ResultFilterBean?) {
    // A null bean clears the image; a bean with a null result throws here, before hideLoading
    // runs.
    binding.testImg.setImageBitmap(bean?.let { FilterListViewModel.decodeBase64ToBitmap(it.result!!) })
    viewModel.hideLoading()
}
