/*
 * Runs the camera capture screen. initView applies immersive styling, binds the view model and
 * page to the layout, and ties the camera view to this fragment's lifecycle. Each taken picture is
 * written to a new timestamped JPEG in the app's external pictures directory. Once the write
 * succeeds, the file's absolute path goes to CropImageNavigator to open CropImageFragment.
 */
package com.image.processing.module.text_recognition

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentExtractionBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 提取_UI入口
 *
 */
class ExtractionFragment :
    BaseVMFragment<FragmentExtractionBinding, ExtractionViewModel>() {

    override val viewModel by viewModel<ExtractionViewModel>()

    val storagePermissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this

        topBar?.setTitle("")

        // Lets the camera view open and close along with this fragment's lifecycle, instead of
        // being managed by hand.
        binding.camera.setLifecycleOwner(this)
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // This can be null when external storage is unavailable; createTempFile then falls
                // back to the system temp directory.
                val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
                // createTempFile inserts a unique part between the prefix and the suffix, so two
                // shots in the same second get different files.
                val photoFile = File.createTempFile(timeStamp + "_", ".jpg", storageDir)
                // 在后台线程写入图片文件 (the camera library's worker thread; the callback comes
                // back on the main thread)
                result.toFile(photoFile) { file ->
                    if (file != null) {
                        // A null file means the write failed, so the crop screen is not opened.
                        CropImageFragment.CropImageNavigator.start(this@ExtractionFragment, file.absolutePath)
                    }
                }
            }

        })

    }



    override fun useDefaultStatusBar() = false
}
