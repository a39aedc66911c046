/*
 * Holds four constant string keys, one each for the base URL and for the connect, read and write
 * timeouts.
 */
package app.solrolia

object DynamicHeadKeys {
    const val baseUrlKey="Android_Rainy_Headcom.rainy.moya.config.DynamicHead.baseurl"
    const val connectTimeKey="Android_Rainy_Headcom.rainy.moya.config.DynamicHead.connectTime"
    const val readTimeKey="Android_Rainy_Headcom.rainy.moya.config.DynamicHead.readTime"
    const val writeTimeKey="Android_Rainy_Headcom.rainy.moya.config.DynamicHead.writeTime"
}
