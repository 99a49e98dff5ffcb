package de.quarilio.hypro

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier that marks the OkHttpClient with the disk cache used for images.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ImageOkHttp
