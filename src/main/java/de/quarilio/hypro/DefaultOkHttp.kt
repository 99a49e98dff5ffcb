/*
 * Qualifier selecting the client with user-agent and Chucker interceptors.
 */
package de.quarilio.hypro

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultOkHttp
