/*
 * Declares a deprecated annotation, applicable only to annotation classes, that carries a Level;
 * its ReplaceWith points to androidx.annotation.RequiresOptIn.
 */
package app.optin

/**
 * Opt-in requirement marker, replaced by [RequiresOptIn].
 */
@Deprecated(
    message = "This annotation has been replaced by `@RequiresOptIn`",
    replaceWith = ReplaceWith(
        expression = "RequiresOptIn",
        imports = arrayOf("androidx.annotation.RequiresOptIn")
    )
)
@Suppress("DEPRECATION")
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class OptInRequirement(val level: Level = Level.ERROR) {
    // When a use does not specify level, the default is ERROR.
    enum class Level {
        WARNING,

        ERROR
    }
}
