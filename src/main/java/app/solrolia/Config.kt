package app.solrolia

/**
 * 通用配置类
 */
data class Config(
    var baseUrl: String = "",
    var connectTime: TimeConfig = TimeConfig(),
    var writeTime: TimeConfig = TimeConfig(),
    var readTime: TimeConfig = TimeConfig(),
    val heard: HashMap<String, String> = hashMapOf(),
    val debug: Boolean = true
)
