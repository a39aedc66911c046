package com.quaravia.aicameraxiuxiu.module.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideFragment
import com.rainy.ktx.isFlagMarked
import com.welsalia.base.util.ActivityIntentBuilder

/** The launcher: the guide on the first start, the home tabs once the guide has been seen. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFlagMarked("guide_show")) {
            startActivity(Intent(this, HomeTabActivity::class.java))
        } else {
            ActivityIntentBuilder(this).startFragment(GuideFragment::class.java)
        }
        finish()
    }
}
