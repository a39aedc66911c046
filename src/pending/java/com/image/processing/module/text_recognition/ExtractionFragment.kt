package com.image.processing.module.text_recognition

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import camera.ImageSaveTask
import camera.PictureCallback
import com.welsalia.base.arch.BaseVMFragment
import com.image.processing.databinding.FragmentExtractionBinding
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.internal.WorkerHandler
import org.koin.android.viewmodel.ext.android.viewModel
import statusbar.ImmersiveUtils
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

    val viewModel by viewModel<ExtractionViewModel>()

    val storagePermissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)
        mBinding.viewModel = viewModel
        mBinding.page = this
        mBinding.lifecycleOwner = this

        mTopBar?.m("")

        // Ties the camera to this fragment's lifecycle, so it opens and closes with it.
        mBinding.camera.setLifecycleOwner(this)
        mBinding.camera.s.add(object : PictureCallback {
            override fun onPictureTaken(result: PictureResult) {
                // May return null; createTempFile then falls back to the default temp directory.
                val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // A fixed locale keeps the digits stable. createTempFile adds a random part, so
                // two shots in the same second still get distinct files.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
                val photoFile = File.createTempFile(timeStamp + "_", ".jpg", storageDir)
                // 在后台线程写入图片文件
                val saveTask = ImageSaveTask(result.a, photoFile, Handler()) { file ->
                    if (file != null) {
                        // Navigation happens only after a successful save; a null file leaves the
                        // user on this screen.
                        CropImageFragment.CropImageNavigator.start(this@ExtractionFragment, file.absolutePath)
                    }
                }
                // Writing on the worker thread keeps disk work off the caller's thread.
                WorkerHandler.get("FallbackCameraThread").c.post(saveTask)
            }

        })

    }


    override fun provideViewModel() = viewModel

    override fun useDefaultStatusBar() = false
}
