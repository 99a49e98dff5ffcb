package dev.zacsweers.moshix.sealed.annotations

/**
 * An annotation for overriding the type value of a sealed subtype.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TypeLabel(val value: String)
