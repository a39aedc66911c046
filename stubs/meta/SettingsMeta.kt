// Stand-in for the settings framework's meta annotation (com.bytedance.news.common.settings), which
// no registry here serves: the namespace and key a settings interface is stored under.
package meta

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsMeta(val namespace: String, val key: String)
