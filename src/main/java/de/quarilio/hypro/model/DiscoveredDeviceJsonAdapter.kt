/*
 * Reads and writes DiscoveredDevice as a JSON object, matching keys by index against a fixed
 * option list and passing values to adapters fetched from Moshi once at construction. Names may
 * come in any order. Unknown names are skipped together with their values. The object is built
 * only after endObject, so a missing required field is reported there rather than while reading.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DiscoveredDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveredDevice>() {
    /**
     * Indexes 0 to 3 in this list drive the when branches in fromJson, so reordering these names
     * requires reordering those branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("serial", "type", "setup_token", "token_avail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serial")

    /**
     * javaObjectType requests the adapter for the boxed Long, which lets a JSON null become a
     * Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "setupToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tokenAvailable")

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("DiscoveredDevice").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DiscoveredDevice {
        var serial: String? = null
        var type: String? = null
        var setupToken: Long? = null
        var tokenAvailable: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serial = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serial",
                            "serial", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                // Unlike serial and type, these two fields accept a JSON null and keep their null
                // default when the key is absent, so {"serial":"A1","type":"x"} yields setupToken
                // = null.
                2 -> setupToken = nullableLongAdapter.fromJson(reader)
                3 -> tokenAvailable = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscoveredDevice(
                serial = serial ?: throw Util.missingProperty("serial", "serial", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                setupToken = setupToken,
                tokenAvailable = tokenAvailable
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoveredDevice?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serial")
        stringAdapter.toJson(writer, value.serial)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("setup_token")
        // Null optional fields are still written by name; whether they appear as null or are
        // dropped depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.setupToken)
        writer.name("token_avail")
        nullableStringAdapter.toJson(writer, value.tokenAvailable)
        writer.endObject()
    }
}
