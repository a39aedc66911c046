package callbacks

import com.welsalia.topon.TopOnGlobalCallBack

/** The app's global ad callback, if it set one. */
object GlobalCallbackHolder {
    var instance: TopOnGlobalCallBack? = null
}
