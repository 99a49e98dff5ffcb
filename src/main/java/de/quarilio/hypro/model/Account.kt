/*
 * Pairs an email with a TokenSet, and userId reads the id from that set on each access.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonClass
import gmbh.wapp.specs.hypro.models.TokenSet

@JsonClass(generateAdapter = true)
data class Account(
    val email: String,
    val tokenSet: TokenSet
) {
    val userId get() = tokenSet.id
}
