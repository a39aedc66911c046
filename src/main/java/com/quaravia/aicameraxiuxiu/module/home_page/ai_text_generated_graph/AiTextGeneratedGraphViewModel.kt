/*
 * Holds the state of the text-to-image settings screen: LiveData for the prompt and its length,
 * the style prompt, the chosen size and three numeric generation parameters, plus the fixed hint,
 * style and size lists that the fragment shows in grids. The defaults are kept consistent with
 * each other: the first style and the first size are pre-selected, defaultStylePrompt equals the
 * first style's desc, and selectedSize starts as sizeList[0]. The optional bundle supplies only
 * imageUrl.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.quaravia.aicameraxiuxiu.data.bean.DesignBean
import com.quaravia.aicameraxiuxiu.data.bean.SizeBean
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel

class AiTextGeneratedGraphViewModel(app: Application, bundle: Bundle?) : MYBaseViewModel(app) {
    val promptText = MutableLiveData<String>()

    /**
     * This is not derived from promptText here; the fragment's prompt observer sets it.
     */
    val promptLength = MutableLiveData(0)

    val defaultStylePrompt = MutableLiveData("by Makoto")

    /**
     * Each entry's desc is a full sample prompt, and its icon and style are empty strings.
     */
    val hintDesigns = listOf(
        DesignBean(
            iconName = "",
            style = "",
            desc = "废土末日，一个衣衫褴褛的流浪者，在躲避丧尸的袭击，她面露恐惧，小心翼翼的躲在天台"
        ),
        DesignBean(
            iconName = "",
            style = "",
            desc = "阳光海滩，一个清纯甜美的少女，身穿泳装在海滩晒日光浴"
        ),
        DesignBean(
            iconName = "",
            style = "",
            desc = "一个男生，灰色中分微卷发型，深蓝衬衫，双肩背带裤，手持篮球放在右腰间，自信微笑，背景：大屏幕显示“偶像练习生”"
        ),
    )

    /**
     * The second argument is the label shown to the user, and desc holds the prompt text for that
     * style.
     */
    val styleList = listOf(
        DesignBean(
            "ai_text_generate_graph_style_ic1",
            "宫崎骏漫画风",
            desc = "by Makoto"
        ).apply { isSelect.set(true) },
        DesignBean("ai_text_generate_graph_style_ic2", "中国水彩", desc = "watercolor painting"),
        DesignBean("ai_text_generate_graph_style_ic3", "经典古风", desc = "anime,ancient Chinese"),
        DesignBean("ai_text_generate_graph_style_ic4", "赛博朋克", desc = "cyberpunk style"),
        DesignBean("ai_text_generate_graph_style_ic5", "版画", desc = "block print"),
        DesignBean("ai_text_generate_graph_style_ic6", "剪纸", desc = "papercutting"),
        DesignBean("ai_text_generate_graph_style_ic7", "浮生绘", desc = "Ukiyo-e"),
        DesignBean("ai_text_generate_graph_style_ic8", "3D风", desc = "3D,CG"),
        DesignBean("ai_text_generate_graph_style_ic9", "儿童插画", desc = "children's illustrations"),
    )

    /**
     * The second and third entries use the same two numbers in reverse order.
     */
    val sizeList = listOf(
        SizeBean("ai_text_generate_graph_size_ic_1", 1024, 1024).apply { isSelect.set(true) },
        SizeBean("ai_text_generate_graph_size_ic_4", 768, 1365),
        SizeBean("ai_text_generate_graph_size_ic_5", 1365, 768),
    )

    val selectedSize = MutableLiveData(sizeList[0])

    /**
     * Null when there is no bundle or it has no "img_url" entry.
     */
    val imageUrl: String? = bundle?.getString("img_url")


    val strength = MutableLiveData(0.5)
    val guidanceScale = MutableLiveData(7.0)
    val steps = MutableLiveData(20L)


}
