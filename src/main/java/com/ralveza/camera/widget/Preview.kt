/*
 * Hosts a CameraX preview inside a ConstraintLayout and switches between a photo setup (one
 * ImageCapture) and a video setup (ImageCapture plus VideoCapture), rebinding the camera whenever
 * that setup changes. The ratio, flash and lens setters rebuild useCases and call bindCamera,
 * which binds them later on the main executor together with a fresh Preview use case and only then
 * fills currentCamera and cameraControl. The white balance, frame rate, stabilization and exposure
 * setters store their values in LiveData and push all of them at once through Camera2 interop.
 * setupPermissionViews overlays at most one of three inflated prompts, chosen by mode and by which
 * permission is denied. captureAndSave runs an optional countdown and an optional front-screen
 * flash, then writes a JPEG to a temp file and posts the result back to the main thread.
 */
package com.ralveza.camera.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.hardware.camera2.CaptureRequest
import android.provider.Settings
import android.util.AttributeSet
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.welsalia.ocr.CameraToolbarHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralveza.camera.R

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext

@SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
class Preview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each listener gets onRatioChanged when aspectRatio is set and onReady after every rebind
     * done by applyPhotoRatio or by the video branch of frontCamera.
     */
    private val listeners = ArrayList<RetainHelper>()

    val preview: PreviewView = PreviewView(context, attrs)

    /**
     * The main-thread executor, so the camera-provider listener in bindCamera can touch views and
     * lifecycle-bound state.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(context)

    var aspectRatio: Int = 0
        set(value) {
            field = value
            // RatioRunnable is posted, so it runs on the UI thread after the current message; the
            // listeners below are notified right away, before it runs.
            post(RatioRunnable(this, value))
            for (listener in listeners)
                listener.onRatioChanged()
        }

    lateinit var photoPermissionView: View
    lateinit var videoPermissionView: View
    lateinit var videoAudioPermissionView: View

    var photoRatio: Int = 0
        set(value) {
            field = value
            applyPhotoRatio()
        }

    @FlashMode
    var flashMode: Int = ImageCapture.FLASH_MODE_OFF
        set(value) {
            field = value
            // In video mode any mode other than OFF just turns the torch on, and ImageCapture's
            // own flash mode is left unchanged.
            if (hasVideoCapture())
                (useCases.firstOrNull { it is VideoCapture<*> } as VideoCapture<*>).camera
                    ?.cameraControl?.enableTorch(value != ImageCapture.FLASH_MODE_OFF)
            else
                (useCases.firstOrNull { it is ImageCapture } as ImageCapture).apply {
                    // Mode 3 keeps the torch on instead of using the capture flash
                    camera?.cameraControl?.enableTorch(value == 3)
                    // Inside apply, flashMode resolves to ImageCapture's property rather than this
                    // setter, so this does not recurse; mode 3 leaves the capture flash at its
                    // previous setting.
                    if (value != 3)
                        flashMode = value
                }
        }

    var frontCamera: Boolean = false
        set(value) {
            field = value
            // Only the selector changes here; the new lens takes effect through the bindCamera
            // call that both branches reach.
            cameraSelector = when (value) {
                true -> CameraSelector.DEFAULT_FRONT_CAMERA
                false -> CameraSelector.DEFAULT_BACK_CAMERA
            }
            if (hasVideoCapture()) {
                // Set before videoUseCases is read, because that getter builds a new ImageCapture
                // from the current aspectRatio, so the image use case also targets 16:9.
                aspectRatio = AspectRatio.RATIO_16_9
                useCases = videoUseCases
                with(preview.layoutParams as LayoutParams) {
                    dimensionRatio = "9:16"
                    preview.layoutParams = this
                }
                bindCamera()
                // Resets the flash for the new lens; the torch call is skipped while VideoCapture
                // has no camera, and binding finishes only later.
                flashMode = ImageCapture.FLASH_MODE_OFF
                setupPermissionViews()
                for (listener in listeners)
                    listener.onReady()
            } else {
                // In photo mode the whole photo setup is rebuilt, and that rebuild also rebinds
                // with the new selector.
                applyPhotoRatio()
            }
        }

    /**
     * A new ImageCapture and a new HD Recorder-backed VideoCapture on every read, so assigning
     * this replaces the old use cases rather than reusing them.
     */
    private val videoUseCases: Array<UseCase>
        get() = photoUseCases[0].let { imageCapture ->
            arrayOf(imageCapture, VideoCapture.withOutput(Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HD)).build()))
        }

    /**
     * Reads aspectRatio on every access, so callers must set aspectRatio first, as applyPhotoRatio
     * does.
     */
    private val photoUseCases: Array<ImageCapture>
        get() = arrayOf(ImageCapture.Builder().setTargetAspectRatio(aspectRatio).build())

    val oAwbMode = MutableLiveData(CaptureRequest.CONTROL_AWB_MODE_AUTO)
    val oFps = MutableLiveData<Range<Int>>(Range(30, 30))
    val oAntiBanding = MutableLiveData(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF)
    /**
     * Camera2 exposure time is in nanoseconds, so this default is about 1/30 s, matching the 30
     * fps default range above.
     */
    val oShutterSpeed = MutableLiveData(33333333L)
    val oISO = MutableLiveData(200)
    /**
     * Becomes true on the first shutter or ISO change and is never cleared here, so auto-exposure
     * stays off from then on.
     */
    private var manualExposure = false

    val oZoom = MutableLiveData(1.0f)

    private fun applyCameraOptions() {
        // Every call sends all five stored values together, so each setter must update its
        // LiveData before calling this; cameraControl exists only after the first bind completes,
        // and calling earlier throws.
        cameraControl.setCaptureRequestOptions(
            CaptureRequestOptions.Builder()
                .setCaptureRequestOption(CaptureRequest.CONTROL_AWB_MODE, oAwbMode.value!!)
                .setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, oFps.value!!)
                .setCaptureRequestOption(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    oAntiBanding.value!!)
                .setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, oShutterSpeed.value!!)
                .setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, oISO.value!!)
                .apply { if (manualExposure) setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF) }
                .build()
        )
    }

    /**
     * 设置WB
     */
    fun setWhiteBalance(awbMode: Int) {
        oAwbMode.value = awbMode
        applyCameraOptions()
    }

    /**
     * 设置FPS
     */
    fun setFps(fps: Int) {
        // A fixed range; for example 60 gives [60, 60], asking auto-exposure to hold exactly 60
        // fps.
        oFps.value = Range(fps, fps)
        applyCameraOptions()
    }

    /**
     * 设置变焦
     */
    fun setZoom(zoom: Float) {
        // Goes through CameraX directly rather than the Camera2 options, so it does not touch
        // oZoom.
        currentCamera.cameraControl.setZoomRatio(zoom)
    }

    /**
     * 设置防抖
     */
    fun setAntiBanding(antiBanding: Int) {
        oAntiBanding.value = antiBanding
        applyCameraOptions()
    }

    /**
     * 设置快门速度
     */
    fun setShutterSpeed(shutterSpeed: Long) {
        oShutterSpeed.value = shutterSpeed
        manualExposure = true
        applyCameraOptions()
    }

    /**
     * 设置ISO
     */
    fun setISO(iso: Int) {
        oISO.value = iso
        manualExposure = true
        applyCameraOptions()
    }

    /**
     * 设置焦点
     */
    fun setFocus(zoom: Float) {
        val factory = preview.meteringPointFactory
        // The point is the view size divided by the argument; for example a 1080x1920 view with
        // 2.0 meters at (540, 960), the centre.
        val point = factory.createPoint(preview.width / zoom, preview.height / zoom)
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
        currentCamera.cameraControl.startFocusAndMetering(action)
    }

    fun setupPermissionViews() {
        // All three prompts are removed first, so at most one is attached after this call, and
        // each call re-evaluates from scratch.
        removeView(videoPermissionView)
        removeView(videoAudioPermissionView)
        removeView(photoPermissionView)
        videoPermissionView.setOnClickListener(CameraPermissionListener(this))
        videoAudioPermissionView.setOnClickListener(AudioPermissionListener(this))
        photoPermissionView.setOnClickListener(PermissionRequestListener(this))
        // Four parent constraints with wrap-content size centre the prompt over the preview.
        val preLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        preLayoutParams.startToStart = LayoutParams.PARENT_ID
        preLayoutParams.topToTop = LayoutParams.PARENT_ID
        preLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
        preLayoutParams.endToEnd = LayoutParams.PARENT_ID
        // In the layout editor no permissions can be checked, so the photo prompt is always shown
        // there.
        if (isInEditMode) {
            addView(photoPermissionView, preLayoutParams)
        } else if (hasVideoCapture()) {
            // Camera is checked before audio, so with both denied only the camera prompt appears;
            // the audio prompt shows once camera access is granted.
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PermissionChecker.PERMISSION_DENIED) {
                // addView throws if the view already has a parent, and this one was only removed
                // from this layout.
                if (videoPermissionView.parent == null)
                    addView(videoPermissionView, preLayoutParams)
            } else if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PermissionChecker.PERMISSION_DENIED) {
                if (videoAudioPermissionView.parent == null)
                    addView(videoAudioPermissionView, preLayoutParams)
            }
        } else if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA)
            == PermissionChecker.PERMISSION_DENIED) {
            if (photoPermissionView.parent == null)
                addView(photoPermissionView, preLayoutParams)
        }
    }

    fun bindCamera() {
        // CameraX cannot run in the layout editor.
        if (isInEditMode)
            return
        ProcessCameraProvider.getInstance(context).apply {
            addListener({
                val cameraProvider = get()
                val previewUseCase = androidx.camera.core.Preview.Builder().build()
                previewUseCase.setSurfaceProvider(preview.surfaceProvider)
                // Unbinding first releases the previous use cases, so switching modes never leaves
                // old ones bound alongside the new ones.
                cameraProvider.unbindAll()
                // Throws ClassCastException if the context is not a LifecycleOwner; the binding
                // follows that owner's lifecycle.
                currentCamera = cameraProvider.bindToLifecycle(
                    context as LifecycleOwner, cameraSelector, previewUseCase, *useCases)
                cameraControl = Camera2CameraControl.from(currentCamera.cameraControl)
            }, executor)
        }
    }

    private fun applyPhotoRatio() {
        // aspectRatio must be set before photoUseCases is read below; photoRatio 0 equals
        // AspectRatio.RATIO_4_3, which matches the 3:4 portrait preview frame chosen below.
        aspectRatio = photoRatio
        useCases = photoUseCases
        // Re-applies the current flash mode to the ImageCapture just created, which otherwise
        // starts from its builder default.
        flashMode = flashMode
        with(preview.layoutParams as LayoutParams) {
            // Height comes from this ratio, since the preview is added with height 0 and a
            // full-width constraint; any non-zero photoRatio gives 9:16.
            dimensionRatio = if (photoRatio == 0) "3:4" else "9:16"
            preview.layoutParams = this
        }
        bindCamera()
        setupPermissionViews()
        for (listener in listeners)
            listener.onReady()
    }

    /**
     * 设置分辨率
     */
    fun setResolution(resolution: Int) {
        // Values 0 and anything outside 0..2 both request 2160x3840.
        val imageCapture = when (resolution) {
            0 -> ImageCapture.Builder().setTargetResolution(Size(2160, 3840))
            1 -> ImageCapture.Builder().setTargetResolution(Size(1080, 1920))
            2 -> ImageCapture.Builder().setTargetResolution(Size(480, 500))
            else -> ImageCapture.Builder().setTargetResolution(Size(2160, 3840))
        }
            .build()
        val videoCapture =   VideoCapture.withOutput(Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.HD)).build())
        // Always installs a video pair, so afterwards hasVideoCapture is true and the video rules
        // for flash and countdown apply.
        useCases =   arrayOf(imageCapture, videoCapture)
        bindCamera()
    }
    /**
     * 设置拍摄倒计时
     */
    var captureDelay: CountdownViewList? = null
        set(value) {
            field = value
        }

    private var enableFlashOnFront = true

    /**
     * 设置前置时是否打开屏幕光源补光
     */
    fun setEnableFlashOnFront(value: Boolean) {
        enableFlashOnFront = value
    }

    /**
     * Starts as one ImageCapture built with aspectRatio 0; init replaces it through
     * applyPhotoRatio.
     */
    var useCases: Array<out UseCase> = photoUseCases

    lateinit var imageCapture: ImageCapture

    fun getActivity(): Activity? {
        var context = context
        // Walks the wrapper chain until it hits an Activity; returns null when the base context is
        // not one.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Restores the window brightness and removes the white overlay added for front flash.
     */
    fun restoreScreenBrightness(screenBrightnessInfo: Pair<Int, View>?) {
        if (screenBrightnessInfo != null) {
            // -1 skips the brightness restore; the overlay is still removed. The value is 0..255,
            // so 128 becomes about 0.50 of full window brightness.
            if (screenBrightnessInfo.first != -1) {
                getActivity()?.window?.let { window ->
                    val attributes = window.attributes
                    attributes.screenBrightness = screenBrightnessInfo.first / 255.0f
                    window.attributes = attributes
                }
            }
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .removeView(screenBrightnessInfo.second)
        }
    }

    /**
     * This is the only test for video mode throughout the class; it depends on useCases, not on
     * any separate flag.
     */
    fun hasVideoCapture() = useCases.any { it is VideoCapture<*> }
    /**
     * Assigned only when a bind completes in bindCamera, so applyCameraOptions throws before then.
     */
    private lateinit var cameraControl: Camera2CameraControl

    lateinit var currentCamera: Camera

    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    suspend fun captureAndSave(result: (Result<Pair<Any?, File>>) -> Unit, tag: Any?) {
        // A second call made while a countdown runs returns from playCountdown at once with the
        // tag still set, so the check below drops that capture.
        playCountdown()
        if (getTag(R.id.key_tag_on_count_down) != null)
            return
        var screenBrightnessInfo: Pair<Int, View>? = null
        if (enableFlashOnFront && frontCamera && flashMode != ImageCapture.FLASH_MODE_OFF) {
            // Light the face with a full-brightness white overlay
            val brightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            getActivity()?.window?.let { window ->
                val attributes = window.attributes
                attributes.screenBrightness = 255 / 255.0f
                window.attributes = attributes
            }
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val view = View(context)
            view.setBackgroundColor(Color.WHITE)
            // Default WindowManager.LayoutParams fill the window, so the white view covers the
            // whole screen.
            windowManager.addView(view, WindowManager.LayoutParams())
            screenBrightnessInfo = brightness to view
        }
        preview.visibility = INVISIBLE
        // Hiding the preview for 20 ms gives a brief blink as shutter feedback.
        postDelayed({ preview.visibility = VISIBLE }, 20)
        // withContext returns once takePicture has been issued, not when the image is saved; the
        // outcome arrives only through result, posted to the main thread.
        withContext(Dispatchers.IO) {
            val tempFile = File.createTempFile("shemcamera", ".tmp")
            val imageCaptureMetadata = ImageCapture.Metadata()
            // Asks CameraX to mirror front-camera shots horizontally.
            imageCaptureMetadata.isReversedHorizontal = frontCamera
            val outputFileOptions = ImageCapture.OutputFileOptions.Builder(tempFile)
                .setMetadata(imageCaptureMetadata).build()
            (useCases.firstOrNull { it is ImageCapture } as ImageCapture).takePicture(
                outputFileOptions,
                Dispatchers.IO.asExecutor(),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exception: ImageCaptureException) {
                        // The error runnable also receives the overlay info, so the front flash
                        // can be undone on failure as well.
                        post(
                            CaptureErrorRunnable(
                                result,
                                exception,
                                screenBrightnessInfo,
                                this@Preview)
                        )
                    }

                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // Blocking get is allowed because this callback runs on the IO executor;
                        // the bitmap is then written back as quality-100 JPEG into the same temp
                        // file, replacing the camera's output.
                        Glide.with(this@Preview).asBitmap().load(tempFile).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .submit()
                            .get()!!.let { bitmap ->
                                FileOutputStream(tempFile).use {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                }
                            }
                        post(
                            CaptureSuccessRunnable(
                                result,
                                tag,
                                tempFile,
                                screenBrightnessInfo,
                                this@Preview)
                        )
                    }
                })
        }
    }

    private suspend fun playCountdown() {
        val captureViewList = this.captureDelay
        // No countdown in video mode or with an empty or missing list; the capture then goes ahead
        // at once.
        if (captureViewList == null || captureViewList.size() == 0 || hasVideoCapture())
            return
        if (getTag(R.id.key_tag_on_count_down) != null)
            return
        // The tag marks a running countdown; captureAndSave reads it to refuse overlapping
        // captures.
        setTag(R.id.key_tag_on_count_down, Any())
        try {
        for (index in 0 until captureViewList.size()) {
            // Counts down from the list size, so a size of 3 shows views for 3, 2 and 1.
            val nowValue = captureViewList.size() - index
            val view = captureViewList.createView(nowValue, context).apply {
                val countdownParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                countdownParams.startToStart = LayoutParams.PARENT_ID
                countdownParams.topToTop = LayoutParams.PARENT_ID
                countdownParams.bottomToBottom = LayoutParams.PARENT_ID
                countdownParams.endToEnd = LayoutParams.PARENT_ID
                addView(this, countdownParams)
            }
            val animationSet = AnimationSet(true).apply {
                addAnimation(ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
                addAnimation(AlphaAnimation(1.0f, 0.2f))
                // The 900 ms animation ends just before the 1000 ms delay below, so each number is
                // gone before the next appears; fillAfter keeps it enlarged and faded until
                // removed.
                duration = 900
                fillAfter = true
                setAnimationListener(RemoveViewOnAnimationEnd(this@Preview, view))
            }
            view.startAnimation(animationSet)
            kotlinx.coroutines.delay(1000)
        }
        } finally {
        // In finally, so cancelling the coroutine mid-countdown still clears the tag and later
        // captures are not blocked.
        setTag(R.id.key_tag_on_count_down, null)
        }
    }

    private val menuHelper = FlashMenu(this)
    var toolbar: Toolbar? = null

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun setSupportToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.setOnMenuItemClickListener(CameraToolbarHandler(menuHelper, toolbar))
        // Clears the background of each menu item's view in the toolbar.
        for (index in 0 until toolbar.menu.size()) {
            toolbar.findViewById<View>(toolbar.menu.getItem(index).itemId)
                .setBackgroundResource(android.R.color.transparent)
        }
        // getNavButtonView is not public, so it is reached by reflection; the declared exceptions
        // propagate to the caller.
        val method = Toolbar::class.java.getDeclaredMethod("getNavButtonView")
        method.isAccessible = true
        val view = method.invoke(toolbar) as View
        view.setBackgroundResource(0)
    }

    init {
        // Height 0 with only a top constraint lets dimensionRatio, set later, decide the preview
        // height from its full width.
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
            topToTop = LayoutParams.PARENT_ID
        })
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Preview, defStyleAttr, defStyleRes)
        photoPermissionView = LayoutInflater.from(context).inflate(
            typedArray.getResourceId(R.styleable.Preview_photoPermissionView,
                R.layout.camera_view_photo_permission), null)
        videoPermissionView = LayoutInflater.from(context).inflate(
            typedArray.getResourceId(R.styleable.Preview_videoPermissionView,
                R.layout.camera_view_video_permission), null)
        videoAudioPermissionView = LayoutInflater.from(context).inflate(
            typedArray.getResourceId(R.styleable.Preview_videoAudioPermissionView,
                R.layout.camera_view_video_audio_permission), null)
        // The views above must be inflated first, because the photoRatio and frontCamera setters
        // call setupPermissionViews, which reads these lateinit views.
        flashMode = typedArray.getInt(R.styleable.Preview_flashMode, flashMode)
        photoRatio = typedArray.getInt(R.styleable.Preview_photoRatio, photoRatio)
        // Runs after photoRatio, so a front-camera attribute triggers a second rebuild and bind
        // with the front selector.
        frontCamera = typedArray.getBoolean(R.styleable.Preview_isFrontCamera, frontCamera)
        enableFlashOnFront = typedArray.getBoolean(R.styleable.Preview_isEnableFlashOnFront, enableFlashOnFront)
        typedArray.recycle()
        if (context is LifecycleOwner) {
            // Re-check permissions whenever the host comes back to the foreground
            context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    // Picks up permissions granted outside the app, so a stale prompt goes away
                    // when the user returns.
                    setupPermissionViews()
                }
            })
        }
    }

}
