/*
 * Converts FlowData to and from a JSON object with one key, using a string adapter taken from
 * Moshi at construction. Reading accepts the flow key anywhere in the object and skips other keys
 * together with their values. It throws if flow is null or missing.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FlowDataJsonAdapter(moshi: Moshi) : JsonAdapter<FlowData>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("flow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "flow")

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("FlowData").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): FlowData {
        var flow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value fails here immediately, while a missing key is detected only
                    // when the object is built below, after endObject has consumed the closing
                    // brace.
                    flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the next selectName would
                    // read the value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlowData(
                flow = flow ?: throw Util.missingProperty("flow", "flow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FlowData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        stringAdapter.toJson(writer, value.flow)
        writer.endObject()
    }
}
