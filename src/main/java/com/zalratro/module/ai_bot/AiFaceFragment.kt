/*
 * Hosts the SDK face-swap page. initView loads six drawable templates and encodes each as base64
 * PNG. It pairs each one with a fixed popularity label and gives the list, with a
 * FaceSwapListener, to the widget factory. The resulting fragment replaces the content of
 * fragment_container_ai_bot through the activity's fragment manager, as in AiBotFragment.
 * botLoading and filingInfo are copied once from BotLauncher for the layout bound through
 * binding.page, and onResume hands BotLauncher an empty block.
 */
package com.zalratro.module.ai_bot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.module.base.AhzyViewModel
import com.zalratro.R
import com.zalratro.databinding.FragmentAiFaceBinding
import com.bytedance.sdk.pai.IPAIWidgetFactory
import com.bytedance.sdk.pai.PAISdk
import com.bytedance.sdk.pai.model.PAIFaceSwapTplCfg
import com.bytedance.sdk.pai.model.PAIWidgetFaceSwapParams
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BotLauncher
import java.io.ByteArrayOutputStream
import java.io.InputStream

class AiFaceFragment : BaseVMFragment<FragmentAiFaceBinding, AhzyViewModel>() {
    override val viewModel: AhzyViewModel by viewModel()

    val botLoading = MutableLiveData(BotLauncher.loading.value ?: false)
    val filingInfo = MutableLiveData(BotLauncher.filingInfo.value ?: "")

    override fun hasTopBar() = false

    companion object {
        @JvmStatic
        fun encodeImageToBase64(resourceId: Int, context: Context): String {
            // 1. 读取资源图片
            val inputStream: InputStream =
                context.resources.openRawResource(resourceId)
            // decodeStream returns null when the data cannot be decoded, and the compress call
            // below then throws a NullPointerException.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            // 2. 压缩为字节数组
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray = stream.toByteArray()
            stream.close()
            // 3. Base64 编码
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.page = this
        binding.lifecycleOwner = this@AiFaceFragment.viewLifecycleOwner
        topBar?.setTitle("")

        ImmersiveUtils.applyStatusBarStyle(requireActivity())
        ImmersiveUtils.applyImmersive(activity)

        // 创建挂件
        val factory: IPAIWidgetFactory = PAISdk.factory()

        // All six images are read and encoded one after another on the thread running initView.
        // The popularity labels are passed as plain strings, for example "33k", and are not
        // parsed.
        val widgetList: List<PAIFaceSwapTplCfg> = listOf(
            PAIFaceSwapTplCfg.Builder()
                .base64Tpl(
                    encodeImageToBase64(
                        R.drawable.face_tpl_1,
                        requireContext()
                    )
                )
                .popularity("33k")
                .build(),

            PAIFaceSwapTplCfg.Builder()
                .base64Tpl(
                    encodeImageToBase64(
                        R.drawable.face_tpl_2,
                        requireContext()
                    )
                )
                .popularity("28k")
                .build(),
            PAIFaceSwapTplCfg.Builder()
                .base64Tpl(
                    encodeImageToBase64(
                        R.drawable.face_tpl_3,
                        requireContext()
                    )
                ) // 模板Base64
                .popularity("27k")
                .build(),
            PAIFaceSwapTplCfg.Builder()
                .base64Tpl(
                    encodeImageToBase64(
                        R.drawable.face_tpl_4,
                        requireContext()
                    )
                ) // 模板Base64
                .popularity("15k")
                .build(),
            PAIFaceSwapTplCfg.Builder()
                .base64Tpl(
                    encodeImageToBase64(
                        R.drawable.face_tpl_5,
                        requireContext()
                    )
                ) // 模板Base64
                .popularity("12k")
                .build(),
            PAIFaceSwapTplCfg.Builder()
                .base64Tpl(
                    encodeImageToBase64(
                        R.drawable.face_tpl_6,
                        requireContext()
                    )
                ) // 模板Base64
                .popularity("10k")
                .build()
        )

        val faceSwapParams = PAIWidgetFaceSwapParams(widgetList)
        // The listener is set before the factory creates the page from these params.
        faceSwapParams.setListener(FaceSwapListener())

        val widget = factory.createFaceSwapPage(faceSwapParams)

        // 添加Fragment到Activity
        requireActivity().getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_container_ai_bot, widget.fragment)
            .commit()



    }

    override fun onResume() {
        super.onResume()
        // Same as AiBotFragment: the block given to runWhenSdkReady does nothing.
        BotLauncher.runWhenSdkReady {

        }
    }

}
