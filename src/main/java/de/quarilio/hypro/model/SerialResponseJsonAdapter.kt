/*
 * Converts SerialResponse to and from a JSON object with one required string field, "serial".
 * fromJson walks the object once, matches each name against a prebuilt options table, skips
 * unknown keys, and builds the result only after endObject. toJson writes that single field back.
 * Both directions share one String adapter taken from the Moshi instance at construction.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SerialResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SerialResponse>() {
    /**
     * selectName returns 0 for "serial" because it is at index 0 here, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serial")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "serial")

    /**
     * The capacity is exact: "GeneratedJsonAdapter(" has 21 characters, "SerialResponse" has 14
     * and ")" has 1, which makes 36.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SerialResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SerialResponse {
        var serial: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once rather than leaving serial unset, so a null value and
                // a missing key give different errors.
                0 -> serial = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serial",
                        "serial", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, serial is still null here and missingProperty throws.
        return SerialResponse(
            serial = serial ?: throw Util.missingProperty("serial", "serial", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SerialResponse?) {
        // Only non-null values are written; nullSafe wraps this adapter to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serial")
        stringAdapter.toJson(writer, value.serial)
        writer.endObject()
    }
}
