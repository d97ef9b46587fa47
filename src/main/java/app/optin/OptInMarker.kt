/*
 * Declares a deprecated annotation that names the opt-in marker annotation classes a declaration
 * accepts; its ReplaceWith lets the IDE swap a usage for androidx.annotation.OptIn.
 */
package app.optin

import kotlin.reflect.KClass

@Deprecated(
    message = "This annotation has been replaced by `@OptIn`",
    replaceWith = ReplaceWith(
        expression = "OptIn",
        imports = arrayOf("androidx.annotation.OptIn")
    )
)
/**
 * BINARY retention keeps the annotation in compiled class files but out of runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.FILE,
    AnnotationTarget.TYPEALIAS,
)
public annotation class OptInMarker(
    val markerClass: Array<out KClass<out Annotation>>
)
