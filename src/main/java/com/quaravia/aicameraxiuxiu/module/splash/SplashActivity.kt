package com.quaravia.aicameraxiuxiu.module.splash

import android.content.Intent
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideFragment
import com.rainy.ktx.isFlagMarked
import com.welsalia.base.util.ActivityIntentBuilder
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity

/** The launcher: the splash ad, then the guide on the first start, the home tabs once the guide has been seen. */
class SplashActivity : GroMoreSplashAdActivity() {
    override val placementId = "YOUR_AD_PLACEMENT_ID"

    override fun onSplashEnd() {
        if (isFlagMarked("guide_show")) {
            startActivity(Intent(this, HomeTabActivity::class.java))
        } else {
            ActivityIntentBuilder(this).startFragment(GuideFragment::class.java)
        }
        finish()
    }
}
