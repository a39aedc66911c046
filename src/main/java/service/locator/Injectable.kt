package service.locator

/**
 * Runtime retention is needed, because ServiceContainer reads this annotation by reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Injectable(
    val className: String,
    /**
     * whether the provider class creates a singleton instance.
     */
    val singleton: Boolean = true
)
