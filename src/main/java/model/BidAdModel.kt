package model

import api.AdModel
import com.bytedance.sdk.pai.idl.model.Ad

/** An ad won in the ad service's auction, with the query it was asked for. */
class BidAdModel(val ad: Ad, val query: String?) : AdModel
