// Stand-in for the settings framework's declaration annotation (com.bytedance.news.common.settings),
// which no registry here serves: the manager a settings interface belongs to.
package settingsannotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsDeclaration(val managerId: String = "")
