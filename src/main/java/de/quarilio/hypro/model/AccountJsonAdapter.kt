/*
 * Converts Account to and from a JSON object with the keys email and tokenSet, passing each value
 * to an adapter taken from the Moshi instance once at construction. Reading stores each value in a
 * nullable local as its name arrives, so keys may come in any order, and skips unknown names. It
 * builds the Account only after the object closes. Writing always emits both keys in the same
 * fixed order.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import gmbh.wapp.specs.hypro.models.TokenSet

internal class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    /**
     * selectName returns the index of the matched name in this list, so 0 means email and 1 means
     * tokenSet; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("email", "tokenSet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val tokenSetAdapter: JsonAdapter<TokenSet> = moshi.adapter(TokenSet::class.java, emptySet(),
            "tokenSet")

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Account").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Account {
        var email: String? = null
        var tokenSet: TokenSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, while an absent key is caught
                    // only after endObject.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                1 -> {
                    tokenSet = tokenSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenSet",
                            "tokenSet", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here. A duplicate key keeps its last value, because each match
        // overwrites the local.
        return Account(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                tokenSet = tokenSet ?: throw Util.missingProperty("tokenSet", "tokenSet",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Account?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("tokenSet")
        tokenSetAdapter.toJson(writer, value.tokenSet)
        writer.endObject()
    }
}
