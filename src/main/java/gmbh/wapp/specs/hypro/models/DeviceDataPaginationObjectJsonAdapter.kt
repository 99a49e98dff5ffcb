/*
 * Reads and writes DeviceDataPaginationObject as a JSON object with keys data, draw, error,
 * recordsFiltered and recordsTotal. fromJson collects the values into nullable locals. After the
 * object closes, it checks that the four required ones were seen. It then builds the result
 * through the cached defaults constructor, so an absent error takes its default. Each list element
 * is parsed by whatever adapter the Moshi instance resolves for DeviceData.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceDataPaginationObjectJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDataPaginationObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "draw", "error",
            "recordsFiltered", "recordsTotal")

    /**
     * Built with Types.newParameterizedType because a Class object alone cannot carry the list's
     * element type.
     */
    private val listOfDeviceDataAdapter: JsonAdapter<List<DeviceData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DeviceData::class.java),
            emptySet(), "data")

    /**
     * Primitive-type adapters serve draw and the two Long counts; a JSON null for any of these
     * fails the read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "draw")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "error")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "recordsFiltered")

    /**
     * Caches the reflectively found constructor after the first fromJson; Volatile makes it
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceDataPaginationObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceDataPaginationObject)"

    override fun fromJson(reader: JsonReader): DeviceDataPaginationObject {
        var data: List<DeviceData>? = null
        var draw: Int? = null
        var error: String? = null
        var recordsFiltered: Long? = null
        var recordsTotal: Long? = null
        // Only bit 2, for error, is ever cleared, because error is the only parameter with a
        // default; the other set bits have no default to select. With error present mask0 ends as
        // 0xfffffffb; without it, mask0 stays -1 and error becomes null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key throws unexpectedNull immediately, naming the
                    // key and the reader's path.
                    data = listOfDeviceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data", "data", reader)
                }
                1 -> {
                    draw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("draw", "draw", reader)
                }
                2 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    recordsFiltered = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordsFiltered", "recordsFiltered", reader)
                }
                4 -> {
                    recordsTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordsTotal", "recordsTotal", reader)
                }
            }
        }
        reader.endObject()
        // The signature is the five property types in declaration order, then the int mask and the
        // marker type; it must follow any change to the data class's properties.
        val localConstructor: Constructor<DeviceDataPaginationObject> =
                this.constructorRef ?:
                DeviceDataPaginationObject::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
                }
        // A required key that never appeared is still null here and throws missingProperty. The
        // checks run in argument order, so when several keys are missing, the first of data, draw,
        // recordsFiltered and recordsTotal is the one reported.
        return localConstructor.newInstance(
                data ?: throw Util.missingProperty("data", "data", reader),
                draw ?: throw Util.missingProperty("draw", "draw", reader),
                error,
                recordsFiltered ?: throw Util.missingProperty("recordsFiltered",
                        "recordsFiltered", reader),
                recordsTotal ?: throw Util.missingProperty("recordsTotal", "recordsTotal", reader),
                mask0,
                null
        )
    }

    /**
     * Always writes all five keys. A null error goes through the nullable adapter, so whether it
     * is written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DeviceDataPaginationObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfDeviceDataAdapter.toJson(writer, value.data)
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
