/*
 * Reads and writes WifiItem as a JSON object with five required fields. fromJson keeps one
 * nullable local per field and fills them as names arrive, in any order. It skips unknown keys and
 * builds the WifiItem only after endObject, failing on the first field that is still unset. A JSON
 * null for any field fails immediately. toJson writes the five fields in a fixed order, and the
 * Int and String adapters are each shared by two fields.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WifiItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WifiItem>() {
    /**
     * selectName returns the position in this list, from 0 for rssi to 4 for secure, and the when
     * branches below depend on those indexes, so reordering the list means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rssi", "ssid", "bssid",
        "channel", "secure")

    /**
     * Serves both rssi and channel.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "rssi")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "ssid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "secure")

    /**
     * The capacity is exact: 21 characters for "GeneratedJsonAdapter(", 8 for "WifiItem" and 1 for
     * ")", which makes 30.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("WifiItem").append(')')
    }

    override fun fromJson(reader: JsonReader): WifiItem {
        // Null marks a field not yet seen, which is why the Int and Boolean locals are nullable
        // too.
        var rssi: Int? = null
        var ssid: String? = null
        var bssid: String? = null
        var channel: Int? = null
        var secure: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // In unexpectedNull and missingProperty, the name pair is the property name and
                // the JSON name, and the two are identical for every field here.
                0 -> rssi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rssi",
                        "rssi", reader)
                1 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid",
                        "ssid", reader)
                2 -> bssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bssid",
                        "bssid", reader)
                3 -> channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channel", reader)
                4 -> secure = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secure",
                        "secure", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ssid":"x","rssi":-60} reaches here with bssid null, so rssi and ssid pass and
        // missingProperty throws for bssid.
        return WifiItem(
            rssi = rssi ?: throw Util.missingProperty("rssi", "rssi", reader),
            ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
            bssid = bssid ?: throw Util.missingProperty("bssid", "bssid", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            secure = secure ?: throw Util.missingProperty("secure", "secure", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WifiItem?) {
        // Only non-null values are written; nullSafe wraps this adapter to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is fixed, whatever order fromJson accepted on input.
        writer.beginObject()
        writer.name("rssi")
        intAdapter.toJson(writer, value.rssi)
        writer.name("ssid")
        stringAdapter.toJson(writer, value.ssid)
        writer.name("bssid")
        stringAdapter.toJson(writer, value.bssid)
        writer.name("channel")
        intAdapter.toJson(writer, value.channel)
        writer.name("secure")
        booleanAdapter.toJson(writer, value.secure)
        writer.endObject()
    }
}
