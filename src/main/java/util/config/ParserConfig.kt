/*
 * Holds a regex capturing the digits after "rit":, a zero default and a five-entry LRU cache.
 */
package util.config

import androidx.collection.LruCache

object ParserConfig {
    val rit: Regex = """"rit":(\d+)""".toRegex()
    @JvmField
    val defaultValue: Int = 0
    val regexMatcher: LruCache<String,String> = LruCache(5)
}
