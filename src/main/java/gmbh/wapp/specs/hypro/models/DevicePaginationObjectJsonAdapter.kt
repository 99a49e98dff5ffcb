/*
 * Converts between JSON objects and DevicePaginationObject values through Moshi. fromJson requires
 * data, draw, recordsFiltered and recordsTotal, and it tracks in a bit mask whether error
 * appeared. It then builds the result through a cached reflective constructor that applies error's
 * default when error was absent. toJson writes all five fields in a fixed order, and nested
 * devices go through whatever adapter Moshi resolves for Device.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json generated adapter for [DevicePaginationObject]
 */
class DevicePaginationObjectJsonAdapter(moshi: Moshi) : JsonAdapter<DevicePaginationObject>() {
    /**
     * Index order here matches the when branches, the mask bit positions and the constructor
     * argument order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "draw", "error", "recordsFiltered", "recordsTotal")
    private val listOfDeviceAdapter: JsonAdapter<List<Device>> = moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java), emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "draw")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "recordsFiltered")

    @Volatile
    private var constructorRef: Constructor<DevicePaginationObject>? = null

    /**
     * 44 is the exact length of "GeneratedJsonAdapter(DevicePaginationObject)": 21 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DevicePaginationObject").append(')')
    }

    override fun fromJson(reader: JsonReader): DevicePaginationObject {
        var data: List<Device>? = null
        var draw: Int? = null
        var error: String? = null
        var recordsFiltered: Long? = null
        var recordsTotal: Long? = null
        // Only bit 2, for error, is ever cleared, because required fields are enforced by null
        // checks instead. Example: with "error" present, -1 and 0xfffffffb gives -5, so the read
        // value is used, even a JSON null. Without "error", bit 2 stays set and the declared
        // default null applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field fails at once with unexpectedNull; an
                // absent one fails only at construction, with missingProperty.
                0 -> data = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                1 -> draw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("draw", "draw", reader)
                2 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> recordsFiltered = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordsFiltered", "recordsFiltered", reader)
                4 -> recordsTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordsTotal", "recordsTotal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the five properties followed by the Int mask and the marker of Kotlin's
        // defaults constructor, and it must track the data class's parameter list.
        val localConstructor: Constructor<DevicePaginationObject> = this.constructorRef ?:
                DevicePaginationObject::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required properties are checked in argument order, so when several are missing, data is
        // reported first.
        return localConstructor.newInstance(
            data ?: throw Util.missingProperty("data", "data", reader),
            draw ?: throw Util.missingProperty("draw", "draw", reader),
            error,
            recordsFiltered ?: throw Util.missingProperty("recordsFiltered", "recordsFiltered", reader),
            recordsTotal ?: throw Util.missingProperty("recordsTotal", "recordsTotal", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DevicePaginationObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null error is emitted or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("data")
        listOfDeviceAdapter.toJson(writer, value.`data`)
        writer.name("draw")
        intAdapter.toJson(writer, value.draw)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("recordsFiltered")
        longAdapter.toJson(writer, value.recordsFiltered)
        writer.name("recordsTotal")
        longAdapter.toJson(writer, value.recordsTotal)
        writer.endObject()
    }
}
