/*
 * Handles QQ login outcomes for the owning QqLogin. On success it fills the owner's loginInfo from
 * the JSON response and reports through owner.callback with code 10000. A cancel reports code
 * 10003, and an error passes on the AuthError code and message.
 */
package app.qqlogin

import app.logger.Logger
import auth.AuthError
import com.welsalia.common.data.bean.QqLoginInfoBean
import org.json.JSONObject

class QqLoginListener(val owner: QqLogin) : QqLogin.BaseListener() {

    override fun onComplete(p0: Any?) {
        Logger.instance.info("onComplete, p0: $p0")
        try {
            // A null or non-JSONObject response throws here, and the catch below reports it as a
            // failure with code 10000.
            val response = p0 as JSONObject
            owner.loginInfo.value.apply {
                this.nickname = response.getString("nickname")
                this.figureurl_qq = response.getString("figureurl_qq")
                appId = owner.appId
            }

            owner.callback?.invoke(true, owner.loginInfo.value, 10000, null)
        } catch (e: Exception) {
            owner.callback?.invoke(false, null, 10000, e)
        }
    }

    override fun onCancel() {
        Logger.instance.info("onCancel")
        owner.callback?.invoke(false, null, 10003, Throwable("user cancel"))
    }

    override fun onError(p0: AuthError?) {
        Logger.instance.error("onError, p0: $p0")
        owner.callback?.invoke(false, null, p0!!.errorCode, Throwable(p0.errorMessage))
    }
}
